/*
 * Holds player progress as raw Long values beside ready-made start and end time labels.
 */
package com.prinelix.novel.app.player.model

import androidx.compose.runtime.Stable

@Stable
data class PlayerProgressData(
    val maxProgress: Long,
    val currentProgress: Long,
    val startTime: String,
    val endTime: String
)
