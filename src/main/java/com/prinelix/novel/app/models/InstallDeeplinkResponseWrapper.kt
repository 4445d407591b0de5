package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

/**
 * Both result and deepLink are nullable, so a deep link may be absent.
 */
@StabilityInferred(parameters = 1)
data class InstallDeeplinkResponseWrapper(
    @c_2("result") val installDeeplinkModel: InstallDeeplinkModel?

) {
    @StabilityInferred(parameters = 1)
    data class InstallDeeplinkModel(
        @c_2("deep_link") val deepLink: String?
    )
}
