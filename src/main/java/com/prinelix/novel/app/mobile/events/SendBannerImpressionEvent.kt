/*
 * Pairs a nullable banner model with a nullable feed type string.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BannerModel

data class SendBannerImpressionEvent(
    val bannerModel: BannerModel?,
    val feedType: String?
)
