/*
 * Wraps the optional "tracking" JSON object as a nested Tracking, which stays null when the key is
 * absent.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class Meta(
    @SerializedName("tracking")
    val tracking: Tracking? = null
)
