/*
 * Event payload pairing a mutable StoryModel with an optional BookModel that defaults to null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel

data class OpenReadAllReviewsFragment(
    var showModel: StoryModel?,
    val bookModel: BookModel? = null
)
