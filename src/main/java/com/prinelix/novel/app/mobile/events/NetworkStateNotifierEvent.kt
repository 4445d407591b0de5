package com.prinelix.novel.app.mobile.events

import payment.bridge.Availability

/**
 * Pairs a mutable Availability value with a read-only Boolean mode flag.
 */
data class NetworkStateNotifierEvent(
    var availibility: Availability,
    val mode: Boolean
)
