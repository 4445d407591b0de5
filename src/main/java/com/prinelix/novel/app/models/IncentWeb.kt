package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

/**
 * props and its cta are both nullable, so reaching cta needs two checks.
 */
@StabilityInferred(parameters = 1)
data class IncentWeb(
    @c_2("props")
    val props: WebProps?
) {
    @StabilityInferred(parameters = 1)
    data class WebProps(
        @c_2("cta")
        val cta: String?
    )
}
