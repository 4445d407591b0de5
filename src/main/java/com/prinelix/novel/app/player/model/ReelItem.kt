/*
 * Holds one reel's metadata together with its mutable playback position. The getters forward to
 * the nullable ComicReelInfo and return null when it is absent, while updateCurrent replaces the
 * playing chapter and episode.
 */
package com.prinelix.novel.app.player.model

import com.prinelix.novel.app.models.ChapterModel

data class ReelItem(
    val reelItem: ComicReelInfo?,
    var currentEpisodeNumber: Int = -1,
    var currentItem: ChapterModel? = null,
    var listOfEpisodes: List<ChapterModel>? = null,
) {
    fun getCoverUrl(): String? {
        return reelItem?.reelCoverUrl
    }

    fun getReelId(): String? {
        return reelItem?.reelId
    }

    fun getReelTitle(): String? {
        return reelItem?.reelTitle
    }

    fun getTotalEpisodeNumber(): Int? {
        return reelItem?.totalEpisodeNumber
    }

    /** Sets the current item and episode number, returning the previous episode number. */
    fun updateCurrent(item: ChapterModel?, episodeNumber: Int): Int {
        currentItem = item
        val old = currentEpisodeNumber
        currentEpisodeNumber = episodeNumber

        return old
    }
}
