/*
 * Ties collecting a flow to a lifecycle owner's start and stop events. Each ON_START launches a
 * coroutine in the owner's lifecycle scope that passes every emitted value to the suspend
 * callback, and each ON_STOP cancels it. A new collect call is made on every start, so a cold flow
 * runs again from its beginning each time.
 */
package app.dialogs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LifecycleCollector<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    /**
     * Holds the running collection between ON_START and ON_STOP; it is null before the first start
     * and after each stop.
     */
    private var job: Job? = null

    init {
        // Collects while started, cancels on stop
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    job = source.lifecycleScope.launch {
                        flow.collect(object : FlowCollector<T> {
                            override suspend fun emit(value: T) {
                                collector(value)
                            }
                        })
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    // Cancelling ends the suspended collect call, and clearing the field means a
                    // later stop without a new start does nothing.
                    job?.cancel()
                    job = null
                }
                else -> Unit
            }
        })
    }
}
