/*
 * Rows of the currently playing list: a loading placeholder, or one chapter.
 */
package com.prinelix.novel.app.player.model

import com.prinelix.novel.app.models.ChapterModel

sealed class CurrentlyPlayingListItem {

    data object Loading : CurrentlyPlayingListItem()
    data class MediaItem(val playableMedia: ChapterModel) : CurrentlyPlayingListItem()
}
