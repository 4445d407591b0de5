// Stand-in for the MoEngage push module (not served here): tells MoEngage payloads from others by their push_from
// key; payloads and notification clicks are recorded in the log (tag MoEngage), nothing is shown or sent.
package com.moengage.pushbase

import android.content.Context
import android.content.Intent
import android.util.Log

class MoEPushHelper private constructor() {

    fun isFromMoEngagePlatform(payload: Map<String, String>): Boolean = payload["push_from"] == "moengage"

    fun handlePushPayload(context: Context, payload: Map<String, String>) {
        Log.i("MoEngage", "push payload $payload")
    }

    fun logNotificationClick(context: Context, intent: Intent) {
        Log.i("MoEngage", "notification click ${intent.extras?.keySet()}")
    }

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
