/*
 * Gson model for one page of the player feed: its feed items plus counters and status values.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Result holds BasePlayerFeedModel items with any type argument; nextPtr, activationStatus and
 * totalCount are plain Ints, so missing keys leave them 0.
 */
data class PlayerFeedResponseWrapper(
    @SerializedName("next_ptr")
    var nextPtr: Int,
    @SerializedName("result")
    var result: List<BasePlayerFeedModel<*>>,
    @SerializedName("last_widget_type")
    var lastWidgetType: String?,
    @SerializedName("activation_status")
    var activationStatus: Int,
    @SerializedName("total_count")
    val totalCount: Int
)
