/*
 * Forwards lifecycle, logout, push and event calls to an in-app message handler that is created by
 * reflection once, when the object first initializes. If that fails, the handler stays null, every
 * forwarding call does nothing and convertToV3Meta returns null. Push payloads and events are
 * forwarded only when canShowInApp passes.
 */
package inapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.moengage.core.internal.inapp.InAppHandler
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.InAppV2Meta
import com.moengage.core.internal.model.InAppV3Meta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.InAppHandlerImpl
import logging.Logger3
import org.json.JSONException

object InAppManager {
    private var handler: InAppHandler? = null

    private fun canShowInApp(instance: SdkInstance): Boolean {
        // Returns true only when a handler is loaded and both remote config checks hold.
        return handler != null && instance.remoteConfig.e()
            .isInAppEnabled() && instance.remoteConfig.i()
    }

    private fun loadHandler() {
        try {
            // Any Exception thrown while creating the instance leaves handler null, and the
            // failure is only logged.
            handler = InAppHandlerImpl::class.java.newInstance() as InAppHandler
        } catch (e: Exception) {
            Logger3.log { "Core_InAppManager loadInAppHandler() : InApp Module not present " }
        }
    }

    @Throws(JSONException::class)
    fun convertToV3Meta(inAppV2Meta: InAppV2Meta): InAppV3Meta? {
        return handler?.b(inAppV2Meta)
    }

    fun initialiseModule(context: Context) {
        handler?.initialiseModule(context)
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        handler?.onAppOpen(context, sdkInstance)
    }

    @Throws(JSONException::class)
    fun onLogout(context: Context, sdkInstance: SdkInstance) {
        handler?.onLogout(context, sdkInstance)
    }

    fun onPause(activity: Activity) {
        handler?.onPause(activity)
    }

    fun onResume(activity: Activity) {
        handler?.onResume(activity)
    }

    fun onActivityStarted(activity: Activity) {
        handler?.d(activity)
    }

    fun onActivityStopped(activity: Activity) {
        handler?.a(activity)
    }

    fun onPushPayloadReceived(
        context: Context,
        pushPayload: Bundle,
        sdkInstance: SdkInstance
    ) {
        if (canShowInApp(sdkInstance)) {
            handler?.e(context, sdkInstance, pushPayload)
        }
    }

    fun onEvent(context: Context, action: Event, sdkInstance: SdkInstance) {
        if (canShowInApp(sdkInstance)) {
            handler?.c(context, sdkInstance, action)
        }
    }

    /**
     * This block runs after the handler property initializer, so the loaded value is not
     * overwritten.
     */
    init {
        loadHandler()
    }
}
