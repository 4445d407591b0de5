package com.prinelix.novel.app.folioreader.model

import json.JsonKey

/**
 * sdk_version is required. model_name may be absent or null.
 */
data class RestrictedDevices(
    @JsonKey("sdk_version")
    val sdkVersion: Int,
    @JsonKey("model_name")
    val modelName: String?,
)
