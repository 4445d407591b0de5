/*
 * Gson-mapped wrapper around a single mutable, nullable id string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class DeviceInstallData(
    @SerializedName("id")
    var id: String?
)
