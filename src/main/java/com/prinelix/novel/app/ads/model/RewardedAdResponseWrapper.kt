/*
 * Holds the parsed rewarded-ad payload: a prefetch ad model, an acknowledgement request, a timeout
 * for each ad format, and display flags, each mapped from a snake_case JSON key. Every field is
 * nullable, so callers must handle keys that are absent.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest

/**
 * Keep stops code shrinking from removing or renaming this class, so reflection-based JSON mapping
 * still finds it.
 */
@Keep
data class RewardedAdResponseWrapper(
    @SerializedName("rewarded_prefetch_ad") val rewardedPrefetchAdModel: RewardedPrefetchAdModel?,
    @SerializedName("rewarded_ack_model") val watchVideoAckRequest: WatchVideoAckRequest?,
    @SerializedName("instream_interstitial_fallback") val instreamInterstitialFallback: Boolean? = false,
    @SerializedName("interstitial_impression_ad_id") val interstitialImpressionAdId: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("rewarded_video_timeout") val rvTimeOut: AdsTimeout? = null,
    @SerializedName("rewarded_interstitial_timeout") val rewardedInterstitialTimeOut: AdsTimeout? = null,
    @SerializedName("interstitial_timeout") val interstitialTimeOut: AdsTimeout? = null,
    @SerializedName("parallel_load_allowed") val parallelLoadAllowed: Int? = 0,
    @SerializedName("is_rv_cta_header_sticky") val isRvCtaHeaderSticky: Boolean? = null,
    @SerializedName("custom_params") val customParams: Map<String, String>? = null
)
