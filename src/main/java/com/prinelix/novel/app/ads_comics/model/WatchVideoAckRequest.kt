/*
 * Defines a Gson-serializable request body: each property is written under its @SerializedName
 * key, and @Keep stops code shrinking from renaming or removing the class.
 */
package com.prinelix.novel.app.ads_comics.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.PfmAdModel

/**
 * uid, deviceId, blockReward, ctaSource and adSource are mutable after construction; blockReward
 * defaults to false.
 */
@Keep
data class WatchVideoAckRequest(
    @SerializedName("uid") var uid: String?,
    @SerializedName("client_asset") val clientAsset: String,
    @SerializedName("client_asset_action") val clientAssetAction: String,
    @SerializedName("coins_offered") val coinsOffered: String,
    @SerializedName("action_type") val actionType: String?,
    @SerializedName("device_id") var deviceId: String,
    @SerializedName("block_reward") var blockReward: Boolean? = false,
    @SerializedName("cta_source") var ctaSource: String?,
    @SerializedName("ad_source") var adSource: String?,
) : Data(), PfmAdModel
