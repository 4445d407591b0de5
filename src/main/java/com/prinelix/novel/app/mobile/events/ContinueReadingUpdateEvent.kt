/*
 * Holds the result of a reading update: both flags default to false, and the four optional fields
 * default to null.
 */
package com.prinelix.novel.app.mobile.events

data class ContinueReadingUpdateEvent(
    val isUpdated:Boolean = false,
    val fromDeeplink:Boolean = false,
    val bookId: String? = null,
    val chapterId: String? = null,
    val progress: Float? = null,
    val isUnlocked: Boolean? = null
)
