/*
 * Bundles what the player screen shows into one snapshot: artwork, titles, three button states,
 * progress and buffering.
 */
package com.prinelix.novel.app.player.model

import androidx.compose.runtime.Stable
import com.prinelix.novel.app.models.ImageButtonHolder

@Stable
data class PlayerUIState(
    val imgUrl: String? = "",
    val showName: String = "",
    val episodeName: String = "",
    val playPauseButtonState: ImageButtonHolder,
    val playerProgressData: PlayerProgressData,
    val rewindButtonState: ImageButtonHolder,
    val playNextButtonState: ImageButtonHolder,
    val isBuffering: Boolean = false
)
