/*
 * Playback snapshot of current, total and buffered positions, each as a Long.
 */
package com.prinelix.novel.app.player.model

data class MediaProgressEvent(
    val currentProgress: Long,
    val totalDuration: Long,
    val bufferedPosition: Long,
)
