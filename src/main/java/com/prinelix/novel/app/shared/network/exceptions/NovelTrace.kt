/*
 * Records one book or chapter request with its host, network details and start and end times, and
 * turns it into a Bundle under fixed snake_case keys.
 */
package com.prinelix.novel.app.shared.network.exceptions

import android.os.Bundle
import androidx.core.os.bundleOf

data class NovelTrace(
    val bookId: String?,
    val chapterId: String?,
    val host: String?,
    val networkType: String?,
    val networkMode: String?,
    val startTime: Long,
    val endTime: Long = 0L
) {

    companion object {
        private const val BOOK_ID = "book_id"
        private const val CHAPTER_ID = "chapter_id"
        private const val HOST = "host"
        private const val NETWORK_TYPE = "network_type"
        private const val NETWORK_MODE = "network_mode"
        private const val DURATION = "duration"
    }

    /**
     * Null string fields go in as null values, and duration is endTime minus startTime, so start
     * 1000 and end 1500 give 500.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            BOOK_ID to bookId,
            CHAPTER_ID to chapterId,
            HOST to host,
            NETWORK_TYPE to networkType,
            NETWORK_MODE to networkMode,
            DURATION to (endTime - startTime)
        )
    }

}
