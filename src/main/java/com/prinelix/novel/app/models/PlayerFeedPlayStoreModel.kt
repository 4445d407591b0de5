/*
 * Gson-mapped feed entry for a promotional card: an image, a heading and subheading,
 * call-to-action text and a deep link, all declared non-nullable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedPlayStoreModel(
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("sub_heading")
    val subHeading: String,
    @SerializedName("cta")
    val ctaText: String,
    @SerializedName("deep_link")
    val deepLink: String
) : Data()
