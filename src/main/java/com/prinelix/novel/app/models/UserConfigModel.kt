/*
 * Reads the list of strings under ads_sdk_to_init from a config response, or null when the key is
 * missing.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class UserConfigModel(
    @SerializedName(value = "ads_sdk_to_init")
    val adsSdkToInitList: List<String>? = null
)
