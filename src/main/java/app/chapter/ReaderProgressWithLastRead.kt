/*
 * Pairs a last-read chapter id with chapter progress; either may be null.
 */
package app.chapter

data class ReaderProgressWithLastRead(
    val lastReadChapterId: String?,
    val progress: List<ChapterProgressState>?
)
