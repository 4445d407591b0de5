// Stand-in for the MoEngage SDK (not served here): records the events and user attributes it is given in the log
// (tag MoEngage); nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import android.util.Log
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import java.util.Locale

object MoEAnalyticsHelper {

    private fun record(what: String) {
        val appId = MoEngage.defaultInstance?.builder?.appId ?: "(not initialised)"
        Log.i("MoEngage", "$appId: $what")
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        record("event $eventName $properties")
    }

    fun setUserAttribute(context: Context, name: String, value: Any) {
        record("user attribute $name = $value")
    }

    fun setUniqueId(context: Context, uniqueId: Any?) {
        record("unique id $uniqueId")
    }

    fun setAppStatus(context: Context, status: AppStatus) {
        record("app status $status")
    }

    fun trackDeviceLocale(context: Context) {
        record("device locale ${Locale.getDefault()}")
    }
}
