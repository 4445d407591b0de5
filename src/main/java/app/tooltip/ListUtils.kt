package app.tooltip

import com.prinelix.novel.app.models.ChapterModel

/** List helpers that chapter navigation and models share. */
object ListUtils {

    /**
     * The position of the chapter to play: the one with the chapter id, else the one with the
     * sequence number, else the first.
     */
    @JvmStatic
    fun findChapterIndex(sequenceNumber: Int, chapterId: String?, chapters: List<*>?): Int {
        val list = chapters.orEmpty().map { it as? ChapterModel }
        val byId = if (chapterId.isNullOrEmpty()) -1 else list.indexOfFirst { it?.chapterId == chapterId }
        if (byId >= 0) return byId
        return list.indexOfFirst { it?.naturalSequenceNumber == sequenceNumber }.coerceAtLeast(0)
    }

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
