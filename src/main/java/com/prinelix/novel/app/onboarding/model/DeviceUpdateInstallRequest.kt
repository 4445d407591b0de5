/*
 * Request body whose nullable session id is written by Gson under the key session_id.
 */
package com.prinelix.novel.app.onboarding.model

import com.google.gson.annotations.SerializedName

data class DeviceUpdateInstallRequest(
    @field:SerializedName("session_id") val sessionId: String?
)
