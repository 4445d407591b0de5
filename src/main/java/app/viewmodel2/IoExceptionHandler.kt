/*
 * Coroutine exception handler that wraps any uncaught exception in a CoroutinesIOException
 * labelled "DefaultDataSource" and records it to Crashlytics. It also logs the exception at info
 * level under the "coroutine-exception" Timber tag, and it neither rethrows nor updates any
 * LiveData.
 */
package app.viewmodel2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IoExceptionHandler : CoroutineExceptionHandler,AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("DefaultDataSource", exception))
        Timber.tag("coroutine-exception").i("$exception")
    }
}
