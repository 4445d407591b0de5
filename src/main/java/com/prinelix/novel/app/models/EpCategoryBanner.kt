/*
 * Gson-parsed category banner: heading and sub-heading are BannerText, and info may be null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping this class, which Gson fills by reflection.
 */
@Keep
data class EpCategoryBanner(
    @SerializedName("category")
    val category: String,
    @SerializedName("heading")
    val heading: BannerText,
    @SerializedName("sub_heading")
    val subHeading: BannerText,
    @SerializedName("info")
    val info: String?,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("gradient_img_url")
    val gradientImgUrl: String
)
