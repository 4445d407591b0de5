/*
 * Gson-mapped screen_load tracking record; all three strings are nullable, so absent JSON keys
 * leave null.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScreenLoad(
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("props")
    val props: String? = null,
    @SerializedName("screen_name")
    val screenName: String? = null
)
