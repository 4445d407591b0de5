package com.prinelix.novel.app.mobile.models

import com.prinelix.novel.app.models.WidgetModel

/**
 * Represents the states of the feed screen
 */
sealed class FeedState {

    // Feed is empty
    object Empty : FeedState()

    // Feed is loading
    object Loading : FeedState()

    // Success case
    data class Success(
        val widgets: List<WidgetModel>,
        // Whether the widgets were loaded from cache
        val isFromCache: Boolean = false
    ) : FeedState()

    // Failure case
    data class Error (
        val message: String,
        val throwable: Throwable? = null
    ) : FeedState()
}
