package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Kept from shrinking; only info may be null, the rest are non-null.
 */
@Keep
data class EpCategoryBanner(
    @c_2("category")
    val category: String,
    @c_2("heading")
    val heading: BannerText,
    @c_2("sub_heading")
    val subHeading: BannerText,
    @c_2("info")
    val info: String?,
    @c_2("icon_url")
    val iconUrl: String,
    @c_2("gradient_img_url")
    val gradientImgUrl: String
)
