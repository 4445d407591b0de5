/*
 * Carries two nullable StoryModel values, a required source string, and a book that defaults to
 * null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel

data class OpenUniversalShareSheetEvent(
    var showModel: StoryModel?,
    var storyModel: StoryModel?,
    val source: String,
    val bookModel: BookModel? = null
)
