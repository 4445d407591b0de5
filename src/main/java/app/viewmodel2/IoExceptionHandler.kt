package app.viewmodel2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import i00.a_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Records and logs only; no LiveData is updated, unlike ConfigExceptionHandler.
 */
class IoExceptionHandler : CoroutineExceptionHandler,AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("DefaultDataSource", exception))
        // The exception's string form includes its class name and message.
        a_2.f("coroutine-exception").c("$exception")
    }
}
