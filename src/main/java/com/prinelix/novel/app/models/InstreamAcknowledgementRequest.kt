/*
 * Request body acknowledging an in-stream ad, serialized by Gson under snake_case keys; every
 * field is optional and defaults to null, except isFirstAd, which defaults to false.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * contentType goes out under the ad_type key, not content_type.
 */
data class InstreamAcknowledgementRequest(
    @field:SerializedName("ad_id")
    val adId: String? = null,
    @field:SerializedName("ad_uuid")
    val adUuid: String? = null,
    @field:SerializedName("comic_id")
    val comicId: String? = null,
    @field:SerializedName("episode_id")
    val episodeId: String? = null,
    @field:SerializedName("is_first_ad")
    val isFirstAd: Boolean? = false,
    @field:SerializedName("ad_format")
    val adFormat: String? = null,
    @field:SerializedName("ad_type")
    val contentType: String? = null,
    @field:SerializedName("ad_duration")
    val adDuration: Long? = null,
    @field:SerializedName("ad_url")
    val adUrl: String? = null
)
