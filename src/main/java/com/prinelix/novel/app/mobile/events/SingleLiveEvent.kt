package com.prinelix.novel.app.mobile.events

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that can be used for events that should only be received once.
 * 
 * @param <T> The type of data to be delivered through this event
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    /**
     * Observers that subscribe again see no stale value, because delivery clears the pending flag.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.tag(TAG).d("Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only when a value set since the last delivery is pending
        super.observe(owner, Observer<T> { newValue ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(newValue)
            }
        })
    }

    @MainThread
    fun call() {
        setValue(null)
    }

    /**
     * postValue later runs setValue on the main thread, which raises the pending flag.
     */
    fun postCall() {
        postValue(null)
    }

    @MainThread
    override fun setValue(value: T?) {
        // Must be set before super.setValue, which notifies observers at once; otherwise the value
        // would be dropped.
        pending.set(true)
        super.setValue(value)
    }
}
