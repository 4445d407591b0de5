/*
 * Reports uncaught wallet coroutine failures to Crashlytics, wrapping each throwable with the use
 * case tag.
 */
package app.wallet

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key given to the parent element decides this element's slot in a coroutine context, so
 * passing CoroutineExceptionHandler's key lets launch find this handler.
 */
class WalletExceptionHandler(handler: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(handler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException(TAG, throwable))
    }

    companion object {
        private const val TAG = "WalletUseCase"
    }
}
