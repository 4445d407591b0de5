package app.playback

import com.prinelix.novel.app.models.ChapterModel

/** An episode in the reel player's list, with whether it may be played. */
data class ChapterInfo(val chapter: ChapterModel, var isUnlocked: Boolean) {
    /** The episode's natural sequence number. */
    val index: Long
        get() = chapter.index
}

val ChapterModel.index: Long
    get() = naturalSequenceNumber.toLong()
