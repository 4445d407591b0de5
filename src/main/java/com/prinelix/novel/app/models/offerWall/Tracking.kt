/*
 * Holds the optional view_click and screen_load tracking payloads Gson maps from one JSON object.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tracking(
    @SerializedName("view_click")
    val viewClick: ViewClick? = null,
    @SerializedName("screen_load")
    val screenLoad: ScreenLoad? = null
)
