/*
 * Gson maps each device entry: an integer "sdk_version" and a nullable "model_name" string.
 */
package com.prinelix.novel.app.folioreader.model

import com.google.gson.annotations.SerializedName

data class RestrictedDevices(
    @SerializedName("sdk_version")
    val sdkVersion: Int,
    @SerializedName("model_name")
    val modelName: String?,
)
