// Stand-in for MoEngage's Firebase messaging module (not served here): payloads and tokens handed to it are
// recorded in the log (tag MoEngage); nothing is sent.
package com.moengage.firebase

import android.content.Context
import android.util.Log

class MoEFireBaseHelper private constructor() {

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        Log.i("MoEngage", "push payload $payload")
    }

    fun passPushToken(context: Context, token: String) {
        Log.i("MoEngage", "push token $token")
    }

    companion object {
        private val instance = MoEFireBaseHelper()

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper = instance
    }
}
