/*
 * Carries the reading position last recorded for a book, with one property per result column named
 * in its ColumnInfo annotation, plus a derived episode progress percentage.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * Keep stops code shrinking from removing or renaming the class. For episodeProgressPercent, a
 * stored " 30 " trims to 30 and gives 70, "150" clamps to 100 and gives 0, and non-numeric text
 * such as "abc" counts as 0 and gives 100.
 */
@Keep
data class LastReadBookWithProgress(
    @ColumnInfo(name = "book_id")
    val bookId: String,
    @ColumnInfo(name = "latest_seq_no")
    val latestSeqNo: Int,
    @ColumnInfo(name = "latest_chap_id")
    val latestChapId: String?,
    @ColumnInfo(name = "latest_chap_title")
    val latestChapTitle: String?,
    @ColumnInfo(name = "ep_type")
    val epType: String,
    @ColumnInfo(name = "preference_type")
    val preferenceType: String,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long,
    @ColumnInfo(name = "latest_subtitle_id")
    val latestSubtitleId: Int?,
    @ColumnInfo(name = "latest_cover_url")
    val latestCoverUrl: String?,
    @ColumnInfo(name = "latest_comic_title")
    val latestComicTitle: String?,
    @ColumnInfo(name = "episode_last_read_frame")
    val episodeLastReadFrame: Int?,
    @ColumnInfo(name = "episode_completion_percentage")
    val episodeCompletionPercentage: String?
) {
    // 0 when no completion value is stored; otherwise 100 minus the clamped stored value
    val episodeProgressPercent: Int
        get() = episodeCompletionPercentage
            ?.trim()
            ?.let { 100 - (it.toIntOrNull()?.coerceIn(0, 100) ?: 0) }
            ?: 0
}
