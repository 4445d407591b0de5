package app.dialogs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLaunchers {

private val ioDispatcher = Dispatchers.IO
private val defaultDispatcher = Dispatchers.Default
private val mainDispatcher = Dispatchers.Main

/**
 * Runs the block on the IO dispatcher with the given handler added to this launch's context, so
 * uncaught failures from this job reach it.
 */
fun CoroutineScope.launchWithExceptionHandler(
    coroutineExceptionHandler: CoroutineExceptionHandler,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(ioDispatcher + coroutineExceptionHandler) {
    block()
}

/**
 * Returns the Job so callers can cancel. No handler is attached.
 */
fun CoroutineScope.launchOnIo(
    block: suspend CoroutineScope.() -> Unit
): Job = launch(ioDispatcher) {
    block()
}

fun CoroutineScope.launchOnMain(
    block: suspend CoroutineScope.() -> Unit
): Job = launch(mainDispatcher) {
    block()
}
}
