/*
 * Describes one campaign module as parsed by Gson, with nested media banners, nudge data and event
 * properties; getModule picks one from a list by promotionType and, when given, by id.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * banner accepts banner_image or any of three alternate keys, and ctaDesc accepts cta_desc or
 * cta_text, so payloads that name these fields differently still fill the same properties.
 */
@Keep
@StabilityInferred(parameters = 0)
data class CampaignModel(
    val id: String?,
    @SerializedName("campaign_id")
    val campaignId: String?,
    val name: String?,
    @SerializedName("screen_name")
    val screenName: String?,
    val cta: String?,
    @SerializedName(value = "banner_image", alternate = ["banner_url", "img_url", "thumbnail_image"])
    val banner: String?,
    @SerializedName(value = "cta_desc", alternate = ["cta_text"])
    val ctaDesc: String?,
    @SerializedName("aspect_ratio")
    val aspectRatio: String?,
    @SerializedName("expiry_text")
    val expiryText: String?,
    @SerializedName("expiry_time")
    val expiryTime: Long?,
    @SerializedName("promotion_type")
    val promotionType: String?,
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("media_urls")
    val mediaUrls: String?,
    val media: List<Banner>? = null,
    @SerializedName("is_auto_slide")
    val isAutoSlide: Boolean = true,
    @SerializedName("auto_slide_interval")
    val autoSlideInterval: Long?,
    @SerializedName("data")
    val data: NudgeModel?,
    @SerializedName("event_props")
    val eventProps: Map<String, String>?
)
