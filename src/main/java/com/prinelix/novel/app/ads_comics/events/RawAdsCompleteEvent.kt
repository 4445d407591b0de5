/*
 * Ad result event holding success, started and failed flags plus text labels; most fields are var,
 * so holders can change them.
 */
package com.prinelix.novel.app.ads_comics.events

data class RawAdsCompleteEvent(
    var isSuccess: Boolean,
    var isStarted: Boolean,
    val source: String?,
    val isFromRewardedInterstitial: Boolean = false,
    var ctaSource: String? = null,
    var screenName: String? = null,
    var adServer: String? = null,
    var isFailed: Boolean? = false,
    var adType: String? = "",
    var rewardedFlowType: String? = null
)
