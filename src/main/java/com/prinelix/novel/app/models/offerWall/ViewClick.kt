/*
 * Gson-mapped view_click tracking payload; coin value, required task and view id all arrive as
 * nullable strings, so any numeric use needs parsing.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ViewClick(
    @SerializedName("client_name")
    val clientName: String? = null,
    @SerializedName("coin_value")
    val coinValue: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("required_task")
    val requiredTask: String? = null,
    @SerializedName("view_id")
    val viewId: String? = null
)
