/*
 * Carries per-chapter playback state for a reel player; only isLocked can change after
 * construction.
 */
package com.prinelix.novel.app.player.model

data class ReelPlayerBaseData(
    val reelThumbnailUrl: String?,
    val seqNo: Int = 0,
    val chapterId: String = "",
    val videoUrl: String? = "",
    val isPlaying:Boolean = false,
    var isLocked: Boolean = false
)
