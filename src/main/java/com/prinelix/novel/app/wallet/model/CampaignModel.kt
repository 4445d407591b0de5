package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

/**
 * In Kotlin calls, only media (null) and isAutoSlide (true) have defaults. Every other field must
 * be passed, even as null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class CampaignModel(
    val id: String?,
    @c_2("campaign_id")
    val campaignId: String?,
    val name: String?,
    @c_2("screen_name")
    val screenName: String?,
    val cta: String?,
    @c_2(value = "banner_image", alternate = ["banner_url", "img_url", "thumbnail_image"])
    val banner: String?,
    @c_2(value = "cta_desc", alternate = ["cta_text"])
    val ctaDesc: String?,
    @c_2("aspect_ratio")
    val aspectRatio: String?,
    @c_2("expiry_text")
    val expiryText: String?,
    @c_2("expiry_time")
    val expiryTime: Long?,
    @c_2("promotion_type")
    val promotionType: String?,
    @c_2("media_type")
    val mediaType: String?,
    @c_2("media_urls")
    val mediaUrls: String?,
    val media: List<Banner>? = null,
    @c_2("is_auto_slide")
    val isAutoSlide: Boolean = true,
    @c_2("auto_slide_interval")
    val autoSlideInterval: Long?,
    @c_2("data")
    val data: NudgeModel?,
    @c_2("event_props")
    val eventProps: Map<String, String>?
)
