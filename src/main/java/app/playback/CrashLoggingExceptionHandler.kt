/*
 * Coroutine exception handler that passes each uncaught exception to printStackTraceIf with a
 * false flag. When it is installed in a context, it takes the place of the default
 * uncaught-exception handling.
 */
package app.playback

import app.share.printStackTraceIf
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashLoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        printStackTraceIf(exception, false)
    }
}
