/*
 * Unwraps a response's result key into a nested model with one deep_link string; either level may
 * be null.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class InstallDeeplinkResponseWrapper(
    @SerializedName("result") val installDeeplinkModel: InstallDeeplinkModel?

) {
    @StabilityInferred(parameters = 1)
    data class InstallDeeplinkModel(
        @SerializedName("deep_link") val deepLink: String?
    )
}
