/*
 * Event requesting a rewarded ad; shouldRefresh is nullable but defaults to true.
 */
package com.prinelix.novel.app.ads.events

data class ShowRewardedAd(
    val shouldRefresh: Boolean? = true
)
