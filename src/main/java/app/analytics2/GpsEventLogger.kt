package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

/**
 * Logs only the events whose names start with "gps", and only for a random 0.01% of app instances.
 */
class GpsEventLogger(context: Context) {
    private val logger = InternalAppEventsLogger(context)

    /**
     * A null name never matches, so null events are always dropped.
     */
    private fun isGpsEvent(eventName: String?): Boolean {
        return eventName?.startsWith("gps") == true
    }

    fun logEvent(eventName: String?, bundle: Bundle?) {
        // The per-process sample is checked first, so unsampled instances drop every event.
        if (gpsLoggingEnabled && isGpsEvent(eventName)) {
            logger.logEventImplicitly(eventName, bundle)
        }
    }

    companion object {
        /**
         * Drawn once per process, so each app instance is either always or never in the sample.
         */
        private val gpsLoggingEnabled: Boolean =
            Random.Default.nextDouble() <= 0.0001
    }
}
