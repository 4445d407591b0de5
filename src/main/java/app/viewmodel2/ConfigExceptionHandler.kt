/*
 * Coroutine exception handler for the config request: it records the failure to Crashlytics with
 * the exception message, then posts null to the supplied LiveData so observers see that the
 * request ended without a value.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ConfigExceptionHandler(private val data: MutableLiveData<Any?>) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(Throwable("getconfig -> ApiException-----> \$${exception.message}"))
        // postValue is used instead of setting value because the handler may run off the main
        // thread.
        data.postValue(null)
    }

}
