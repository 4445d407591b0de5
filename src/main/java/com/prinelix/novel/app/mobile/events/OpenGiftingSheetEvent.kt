/*
 * Groups three nullable identifiers; only the first can be reassigned after construction.
 */
package com.prinelix.novel.app.mobile.events

data class OpenGiftingSheetEvent(
    var bookId: String?,
    val chapterId: String?,
    val authorUID: String?,
)
