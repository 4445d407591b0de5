/*
 * Runs a restartable one-shot countdown on the main thread. startTimeout posts a delayed task of
 * timeoutSeconds converted to milliseconds, and cancelTimeout removes it. When the task fires,
 * cleanupCallback runs before onTimeoutCallback.
 */
package ads.instream2

import android.os.Handler
import android.os.Looper
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AdTimeoutTimer(
    private val timeoutSeconds: Long,
    private val cleanupCallback: () -> Unit,
    private val onTimeoutCallback: () -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null
    private val logTag = "InstreamAdTimeout"
    private var timerActive = false

    private fun clearTimeout() {
        // Removal only works with the same Runnable instance that was posted, which is why it is
        // kept in a field.
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            Timber.tag(logTag).d("Ad timeout cancelled")
        }
        timeoutRunnable = null
        timerActive = false
    }

    private fun onTimeout() {

        Timber.tag(logTag)
            .w("Ad timeout occurred after ${timeoutSeconds}ms")

        timerActive = false

        // First cleanup resources
        cleanupCallback.invoke()

        // Then notify timeout
        onTimeoutCallback.invoke()
    }

    fun cancelTimeout() {
        clearTimeout()
    }

    fun startTimeout() {
        // Clearing first means a restart drops any earlier pending task, so only one timeout can
        // be pending.
        clearTimeout()
        timerActive = true

        timeoutRunnable = Runnable {
            onTimeout()
        }

        handler.postDelayed(
            timeoutRunnable!!,
            TimeUnit.SECONDS.toMillis(timeoutSeconds)
        )

        Timber.tag(logTag)
            .d("Ad timeout started: ${timeoutSeconds}ms")
    }
}
