/*
 * Forwards the app's analytics events and user attributes to MoEngage through the static
 * MoEAnalyticsHelper calls. Every entry point is a @JvmStatic companion function, so Java callers
 * need no instance. Event parameters are copied into a MoEngage Properties object, and an
 * attribute whose value is null is dropped before it reaches the SDK.
 */
package tracking

import android.content.Context
import app.analytics.EventParams
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.model.AppStatus

/** Hands the app's engagement events and user attributes to MoEngage. */
class MoEngageTracker {

    companion object {

        @JvmStatic
        fun trackEvent(context: Context, eventName: String, params: EventParams?) {
            val properties = Properties()
            // A null params still sends the event, only with no attributes, which is how
            // trackInstall sends app_install.
            params?.values?.forEach { (key, value) -> properties.addAttribute(key, value) }
            MoEAnalyticsHelper.trackEvent(context, eventName, properties)
        }

        @JvmStatic
        fun setUserAttribute(context: Context, name: String, value: Any?) {
            if (value != null) MoEAnalyticsHelper.setUserAttribute(context, name, value)
        }

        @JvmStatic
        fun setAndroidId(context: Context, androidId: String?) = setUserAttribute(context, "android_id", androidId)

        @JvmStatic
        fun trackAppStatus(context: Context, status: AppStatus) = MoEAnalyticsHelper.setAppStatus(context, status)

        @JvmStatic
        fun trackInstall(context: Context) = trackEvent(context, "app_install", null)
    }
}
