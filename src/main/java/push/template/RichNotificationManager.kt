/*
 * Wraps an optional rich notification handler that is created once, when the object initializes.
 * Callers can check isHandlerAvailable. Without a handler, buildRichPushTemplate returns a default
 * RichPushTemplateState, isTemplateSupported returns false and the other calls do nothing.
 */
package push.template

import android.content.Context
import android.os.Bundle
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.model.NotificationMetaData
import com.moengage.pushbase.internal.model.RichPushTemplateState
import com.moengage.pushbase.internal.richnotification.RichNotificationHandler
import com.moengage.pushbase.model.NotificationPayload
import com.moengage.richnotification.internal.RichNotificationHandlerImpl
import logging.Logger3

internal object RichNotificationManager {

    private var handler: RichNotificationHandler? = null

    fun buildRichPushTemplate(
        context: Context,
        metaData: NotificationMetaData,
        sdkInstance: SdkInstance
    ): RichPushTemplateState {
        return handler?.buildTemplate(context, metaData, sdkInstance) ?: RichPushTemplateState()
    }

    fun isHandlerAvailable(): Boolean {
        return handler != null
    }

    fun isTemplateSupported(
        context: Context,
        notificationPayload: NotificationPayload,
        sdkInstance: SdkInstance
    ): Boolean {
        return handler?.isTemplateSupported(context, notificationPayload, sdkInstance) ?: false
    }

    fun onLogout(context: Context, sdkInstance: SdkInstance) {
        handler?.onLogout(context, sdkInstance)
    }

    fun onNotificationDismissed(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
        handler?.onNotificationDismissed(context, payload, sdkInstance)
    }

    /**
     * Kotlin runs property initializers and init blocks in text order. This block must stay below
     * the handler declaration, or the null initializer would overwrite the loaded handler.
     */
    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            handler = RichNotificationHandlerImpl::class.java.newInstance() as RichNotificationHandler
        } catch (t: Throwable) {
            Logger3.log(3) {
                "PushBase_6.5.6_RichNotificationManager loadHandler() : RichNotification module not found."
            }
        }
    }
}
