/*
 * Wraps one mutable Boolean reset that can be changed after construction.
 */
package com.prinelix.novel.app.mobile.events

data class ResetToolbarEvent(var reset: Boolean)
