/*
 * Gson request body that acknowledges a watched video, sending the user, the asset, the action,
 * the offered coins and the device.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The uid and deviceId fields are var, so they can be set after construction, while the other
 * fields stay fixed.
 */
data class WatchVideoAckRequest(
    @SerializedName("uid")
    var uid: String?,
    @SerializedName("client_asset")
    val clientAsset: String,
    @SerializedName("client_asset_action")
    val clientAssetAction: String,
    @SerializedName("coins_offered")
    val coinsOffered: String,
    @SerializedName("action_type")
    val actionType: String?,
    @SerializedName("device_id")
    var deviceId: String
)
