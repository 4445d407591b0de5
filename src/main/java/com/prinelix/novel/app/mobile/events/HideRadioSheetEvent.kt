/*
 * Wraps one mutable Boolean, and changing it after creation changes the data-class equality and
 * hash.
 */
package com.prinelix.novel.app.mobile.events

data class HideRadioSheetEvent(var hide: Boolean)
