/*
 * Pairs an update text with the URL of its icon.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UpdateDetails(
    val update: String,
    val icon_url: String
)
