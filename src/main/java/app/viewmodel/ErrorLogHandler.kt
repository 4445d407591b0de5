/*
 * Coroutine context element, registered under the key the caller passes in, that handles uncaught
 * coroutine exceptions by handing each one to printStackTraceIf with true.
 */
package app.viewmodel

import app.share.printStackTraceIf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorLogHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTraceIf(true)
    }
}
