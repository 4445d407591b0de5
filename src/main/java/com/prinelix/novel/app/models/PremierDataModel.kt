/*
 * Holds premier display text and one image address, all nullable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The release text defaults to null only when the class is built in Kotlin without that argument.
 */
data class PremierDataModel(
        @SerializedName("vip_premier_launch_date") val vipPremierReleaseText: String? = null,
        @SerializedName("img1_url") val image1Url: String?,
        @SerializedName("text") val text: String?
)
