package com.prinelix.novel.app.ads_comics.model

import androidx.annotation.Keep
import bd.c_2
import com.prinelix.novel.app.ads.model.PfmAdModel

/**
 * blockReward defaults to false when omitted, but stays nullable, so an explicit null is kept.
 */
@Keep
data class WatchVideoAckRequest(
    @c_2("uid") var uid: String?,
    @c_2("client_asset") val clientAsset: String,
    @c_2("client_asset_action") val clientAssetAction: String,
    @c_2("coins_offered") val coinsOffered: String,
    @c_2("action_type") val actionType: String?,
    @c_2("device_id") var deviceId: String,
    @c_2("block_reward") var blockReward: Boolean? = false,
    @c_2("cta_source") var ctaSource: String?,
    @c_2("ad_source") var adSource: String?,
) : Data(), PfmAdModel
