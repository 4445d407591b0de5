/*
 * Gson maps the JSON "devices" array into a list of entries.
 */
package com.prinelix.novel.app.folioreader.model

import com.google.gson.annotations.SerializedName

data class RestrictedDeviceData(
    @SerializedName("devices")
    val devices: List<RestrictedDevices>
    )
