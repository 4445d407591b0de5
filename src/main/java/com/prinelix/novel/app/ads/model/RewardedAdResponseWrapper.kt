package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import serialization.JsonKey
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest

@Keep
data class RewardedAdResponseWrapper(
    @JsonKey("rewarded_prefetch_ad") val rewardedPrefetchAdModel: RewardedPrefetchAdModel?,
    @JsonKey("rewarded_ack_model") val watchVideoAckRequest: WatchVideoAckRequest?,
    @JsonKey("instream_interstitial_fallback") val instreamInterstitialFallback: Boolean? = false,
    @JsonKey("interstitial_impression_ad_id") val interstitialImpressionAdId: String? = null,
    @JsonKey("uuid") val uuid: String? = null,
    @JsonKey("rewarded_video_timeout") val rvTimeOut: AdsTimeout? = null,
    @JsonKey("rewarded_interstitial_timeout") val rewardedInterstitialTimeOut: AdsTimeout? = null,
    @JsonKey("interstitial_timeout") val interstitialTimeOut: AdsTimeout? = null,
    @JsonKey("parallel_load_allowed") val parallelLoadAllowed: Int? = 0,
    @JsonKey("is_rv_cta_header_sticky") val isRvCtaHeaderSticky: Boolean? = null,
    @JsonKey("custom_params") val customParams: Map<String, String>? = null
)
