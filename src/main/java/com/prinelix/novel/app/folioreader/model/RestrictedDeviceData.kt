package com.prinelix.novel.app.folioreader.model

import json.JsonKey

/**
 * Parsed from the "devices" key. The list itself is non-null.
 */
data class RestrictedDeviceData(
    @JsonKey("devices")
    val devices: List<RestrictedDevices>
    )
