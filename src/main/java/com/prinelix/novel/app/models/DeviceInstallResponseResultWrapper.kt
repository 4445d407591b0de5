/*
 * Gson model that unwraps device install data from a "result" key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class DeviceInstallResponseResultWrapper(
    @SerializedName("result")
    val deviceInstallData: DeviceInstallData?
)
