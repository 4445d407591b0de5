package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Every field has a default, so a request can be built from only the known values. isFirstAd
 * defaults to false rather than null, and contentType is sent as "ad_type".
 */
data class InstreamAcknowledgementRequest(
    @field:JsonKey("ad_id")
    val adId: String? = null,
    @field:JsonKey("ad_uuid")
    val adUuid: String? = null,
    @field:JsonKey("comic_id")
    val comicId: String? = null,
    @field:JsonKey("episode_id")
    val episodeId: String? = null,
    @field:JsonKey("is_first_ad")
    val isFirstAd: Boolean? = false,
    @field:JsonKey("ad_format")
    val adFormat: String? = null,
    @field:JsonKey("ad_type")
    val contentType: String? = null,
    @field:JsonKey("ad_duration")
    val adDuration: Long? = null,
    @field:JsonKey("ad_url")
    val adUrl: String? = null
)
