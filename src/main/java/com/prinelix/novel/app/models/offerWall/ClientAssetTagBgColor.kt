/*
 * Holds the start_color and end_color strings of one JSON object; Gson fills them by
 * @SerializedName, and keys that are absent stay null.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class ClientAssetTagBgColor(
    @SerializedName("end_color")
    val endColor: String? = null,
    @SerializedName("start_color")
    val startColor: String? = null
)
