/*
 * Holds one nullable showActionStrip flag, which has no default and must always be passed.
 */
package com.prinelix.novel.app.mobile.events

data class ShowActionStripEvent(
    val showActionStrip: Boolean?
)
