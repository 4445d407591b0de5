package com.prinelix.novel.app.shared

/** State of this run of the app that several screens read: the subscription and debug flags. */
object AppState {
    @JvmField
    var isSubscribed: Boolean = false

    @JvmField
    var isDebug: Boolean = false
}
