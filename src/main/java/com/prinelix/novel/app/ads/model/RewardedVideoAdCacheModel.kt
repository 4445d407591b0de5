/*
 * Pairs a nullable count with a nullable ad configuration as one Gson-mapped prefetch cache entry.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName

data class RewardedVideoAdCacheModel(
    @field:SerializedName("count")
    var count: Int?,

    @field:SerializedName("rewarded_ad_model")
    var rewardedAdModel: RewardedVideoAdModel?
)
