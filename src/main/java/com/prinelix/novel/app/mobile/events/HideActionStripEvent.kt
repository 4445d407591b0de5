/*
 * Carries one nullable Boolean, so receivers must handle null as well as true and false.
 */
package com.prinelix.novel.app.mobile.events

data class HideActionStripEvent(val hideActionStrip: Boolean?)
