/*
 * Sends throwables to Firebase Crashlytics; reporting starts on, and setEnabled(false) makes
 * recordThrowable return without sending anything.
 */
package app.dialogs

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    private var enabled: Boolean = true

    fun recordThrowable(throwable: Throwable) {
        if (!enabled) return
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
