/*
 * Wraps one read-only boolean; equality and hashing depend only on that value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenDailyScheduleUnlockScreen(val open: Boolean)
