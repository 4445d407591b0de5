package com.prinelix.novel.app.mobile.events

/**
 * Wraps one mutable Long identifier, and data-class equality compares that Long value.
 */
data class NotifyDownloadAdapterChangesEvent(var downloadId: Long)
