// Stand-in for Microsoft Clarity (not served here): starts a session that it records on this device, and uploads nothing,
// so a session has no URL to view it at.
package com.microsoft.clarity

import android.content.Context
import android.util.Log
import java.util.UUID

object Clarity {
    private var callback: ((String) -> Unit)? = null
    private var sessionId: String? = null

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        if (config.projectId.isBlank()) return false
        val id = UUID.randomUUID().toString()
        sessionId = id
        if (config.logLevel != com.microsoft.clarity.models.LogLevel.None) Log.i("Clarity", "session $id for ${config.projectId}")
        callback?.invoke(id)
        return true
    }

    @JvmStatic
    fun setOnSessionStartedCallback(callback: (String) -> Unit): Boolean {
        this.callback = callback
        return true
    }

    /** Sessions are kept on the device only, so none has a URL. */
    @JvmStatic
    fun getCurrentSessionUrl(): String? = null
}
