package com.prinelix.novel.app.common.base

/**
 * Receives the lifecycle events that LifecycleForwarder relays.
 */
interface LifecycleHandler {
    fun onCreated() {}
    fun onDestroyed() {}
    fun onPaused()
    fun onResumed()
}
