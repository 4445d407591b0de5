package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel

/**
 * bookModel is nullable, so every receiver has to handle a null book; storyModel is the story
 * to remove when no book is given.
 */
data class RemoveComicFromLibraryEvent(val bookModel: BookModel?, val storyModel: StoryModel? = null)
