/*
 * Reads a props object holding one cta string; both levels are nullable, so callers must
 * null-check each.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class IncentWeb(
    @SerializedName("props")
    val props: WebProps?
) {
    @StabilityInferred(parameters = 1)
    data class WebProps(
        @SerializedName("cta")
        val cta: String?
    )
}
