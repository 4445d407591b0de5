/*
 * Wraps one mutable Int timer value with data-class equality and copy.
 */
package com.prinelix.novel.app.mobile.events

data class SleepTimerChangedEvent(var timer: Int)
