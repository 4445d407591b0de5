package com.prinelix.novel.app.ads.model

import bd.JsonKey

/**
 * Both fields are nullable, so an entry may lack a count or a model.
 */
data class RewardedVideoAdCacheModel(
    @field:JsonKey("count")
    var count: Int?,

    @field:JsonKey("rewarded_ad_model")
    var rewardedAdModel: RewardedVideoAdModel?
)
