package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only the release text has a default of null. The image URL and text must be passed explicitly.
 */
data class PremierDataModel(
        @c_2("vip_premier_launch_date") val vipPremierReleaseText: String? = null,
        @c_2("img1_url") val image1Url: String?,
        @c_2("text") val text: String?
)
