/*
 * Immutable pairing of a numeric download ID with a story ID.
 */
package com.prinelix.novel.app.mobile.events

data class DownloadQueuedEvent(val downloadId: Long, val storyId: String)
