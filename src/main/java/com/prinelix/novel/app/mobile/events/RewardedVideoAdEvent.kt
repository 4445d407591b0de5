/*
 * Holds nullable reward ad data and a mutable screen name; viewId and placement default to null
 * when omitted.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.ads.model.RewardAdDataModel

class RewardedVideoAdEvent(
    val rewardAdDataModel: RewardAdDataModel?,
    var screenName: String?,
    var viewId: String? = null,
    var placement: String? = null,
)
