/*
 * A Gson-mapped payload pairing rewarded video settings with a watch-video acknowledgement
 * request. Both fields stay null when their keys are absent.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest

@Keep
data class RewardedAdModel(

    @SerializedName("rewarded_video")
    val rewardedVideo: RewardedVideoAdModel?,

    @SerializedName("rewarded_ack_model")
    val watchVideoAckRequest: WatchVideoAckRequest?

)
