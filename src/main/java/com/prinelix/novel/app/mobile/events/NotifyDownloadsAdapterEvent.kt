package com.prinelix.novel.app.mobile.events

/**
 * Wraps a single mutable Boolean flag that data-class equality compares by value.
 */
data class NotifyDownloadsAdapterEvent(var notify: Boolean)
