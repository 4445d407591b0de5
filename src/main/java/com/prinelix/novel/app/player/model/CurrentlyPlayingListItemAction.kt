/*
 * Row actions: play a chapter, or signal a locked one.
 */
package com.prinelix.novel.app.player.model

import com.prinelix.novel.app.models.ChapterModel

sealed class CurrentlyPlayingListItemAction{
    data class PlayEpisode(val media: ChapterModel) : CurrentlyPlayingListItemAction()
    /**
     * The chapter is optional and the toast flag defaults to false.
     */
    data class LockedEpisode(val info: ChapterModel? = null, val showToast : Boolean = false) : CurrentlyPlayingListItemAction()
}
