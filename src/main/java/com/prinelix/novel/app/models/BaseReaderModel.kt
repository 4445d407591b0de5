/*
 * Mutable reader state holding an optional book and chapter, position counters, neighbour URLs and
 * a source.
 */
package com.prinelix.novel.app.models

data class BaseReaderModel(
    var bookModel: BookModel?,
    var chapterModel: ChapterModel?,
    var chapterId: String,
    var lastSequenceNumber: Int,
    var currentChapterPosition: Int,
    var nextUrl: String?,
    var prevUrl: String?,
    var source: String?,
)
