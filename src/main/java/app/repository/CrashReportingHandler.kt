/*
 * Records every exception that reaches this coroutine handler with Crashlytics, wrapped in a
 * CoroutinesIOException tagged "DefaultDataRepository", as a non-fatal report.
 */
package app.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashReportingHandler(
    exceptionHandler: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(exceptionHandler), CoroutineExceptionHandler {
    /**
     * The exception is only recorded and not rethrown, so a failed coroutine does not crash the
     * app.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("DefaultDataRepository", exception))
    }
}
