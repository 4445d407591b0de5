package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only uid and deviceId can be reassigned; coinsOffered is a String.
 */
data class WatchVideoAckRequest(
    @c_2("uid")
    var uid: String?,
    @c_2("client_asset")
    val clientAsset: String,
    @c_2("client_asset_action")
    val clientAssetAction: String,
    @c_2("coins_offered")
    val coinsOffered: String,
    @c_2("action_type")
    val actionType: String?,
    @c_2("device_id")
    var deviceId: String
)
