package app.dialogs

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object ThreadPoster {
    // Using lazy initialization for all Looper/Handler setup
    private val workerThread: HandlerThread by lazy {
        HandlerThread("ApplicationStartUpThread").apply { start() }
    }

    private val workerHandler: Handler by lazy {
        // Handler for the single worker thread
        Handler(workerThread.looper)
    }

    private val mainHandler: Handler by lazy {
        // Handler for the main looper
        Handler(Looper.getMainLooper())
    }

    // Posts the action to the worker thread
    fun post(action: () -> Unit) {
        // Actions run one at a time, in post order, on the single worker thread.
        workerHandler.post { action() }
    }
}
