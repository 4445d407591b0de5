/*
 * Coroutine exception handler for page prefetching. On any uncaught failure it prints the stack
 * trace, marks the view model as having no more pages, and republishes the current list.
 */
package app.playback

import app.share.printStackTraceIf
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrefetchErrorHandler(
    private val viewModel: ReelPlayerViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        printStackTraceIf(exception, false)
        viewModel.setHasMorePages(false)
        viewModel.publishCurrentListFor()
    }
}
