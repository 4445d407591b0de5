/*
 * Wraps one mutable Boolean, completed, with data-class equality and copy.
 */
package com.prinelix.novel.app.mobile.events

data class SleepTimerCompletedEvent(var completed: Boolean)
