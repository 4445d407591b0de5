/*
 * Forwards RTT lifecycle calls to an optional RttHandler that is created reflectively on first
 * access to the object. If creation throws anything, the handler stays null and every forward is a
 * no-op.
 */
package app.rtt2

import android.content.Context
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.RttHandleImpl
import logging.Logger

object RttManager {

    private var handler: RttHandler? = null

    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            // newInstance needs an accessible no-argument constructor, and a failed cast is caught
            // by the same Throwable handler.
            handler = RttHandleImpl::class.java.newInstance() as RttHandler
        } catch (e: Throwable) {
            Logger.print(3) { "Core_RttManager loadHandler() : Rtt module not found" }
        }
    }

    fun initialiseModule(context: Context) {
        handler?.initialiseModule(context)
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        handler?.onAppOpen(context, sdkInstance)
    }

    fun onLogout(context: Context, sdkInstance: SdkInstance) {
        handler?.onLogout(context, sdkInstance)
    }

    fun showTrigger(context: Context, sdkInstance: SdkInstance, event: Event) {
        // Note the argument order: the handler takes the event before the SDK instance.
        handler?.showTrigger(context, event, sdkInstance)
    }
}
