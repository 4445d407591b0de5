package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep

import json.JsonKey

import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest

/**
 * Both fields are nullable, so either key may be absent from the payload.
 */
@Keep
data class RewardedAdModel(

    @JsonKey("rewarded_video")
    val rewardedVideo: RewardedVideoAdModel?,

    @JsonKey("rewarded_ack_model")
    val watchVideoAckRequest: WatchVideoAckRequest?

)
