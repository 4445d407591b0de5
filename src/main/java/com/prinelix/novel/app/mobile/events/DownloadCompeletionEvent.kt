/*
 * Data class wrapping a download ID that can be reassigned after creation.
 */
package com.prinelix.novel.app.mobile.events

data class DownloadCompeletionEvent(var downloadId: Long)
