/*
 * Forwards create, resume, pause and destroy events from a Lifecycle to a LifecycleHandler; start
 * and stop events are not forwarded.
 */
package com.prinelix.novel.app.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleForwarder(private val lifeCycleHandler: LifecycleHandler, lifecycle: Lifecycle) :
    LifecycleObserver {

    init {
        // Registers during construction; an observer added to a lifecycle that has already
        // advanced receives the earlier events again.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        lifeCycleHandler.onCreated()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifeCycleHandler.onDestroyed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        lifeCycleHandler.onPaused()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lifeCycleHandler.onResumed()
    }

}
