package com.prinelix.novel.app.onboarding.model

import serialization.JsonKey

/**
 * Serialized under the key session_id. sessionId may be null.
 */
data class DeviceUpdateInstallRequest(
    @field:JsonKey("session_id") val sessionId: String?
)
