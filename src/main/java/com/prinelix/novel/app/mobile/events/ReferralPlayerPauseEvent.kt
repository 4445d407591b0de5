/*
 * Wraps one mutable pause flag in a data class that compares by value.
 */
package com.prinelix.novel.app.mobile.events

data class ReferralPlayerPauseEvent(
    var pause: Boolean
)
