/*
 * Coroutine exception handler that reports uncaught failures to Crashlytics, logs them and clears
 * the bound LiveData.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CoroutineErrorHandler(key:CoroutineExceptionHandler.Key,val liveData:MutableLiveData<Any?>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Each failure is wrapped under one fixed label, keeping the original as its cause.
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("UpdateOrderStatusException", exception)
        )
        Timber.tag("coroutine-exception").i(exception.toString())
        // postValue, since the handler may run off the main thread.
        liveData.postValue(null)
    }
}
