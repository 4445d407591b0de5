/*
 * Wraps a launch-config response parsed by Gson: the LaunchConfigModel list under "result", plus
 * an optional status and message.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LaunchConfigModelWrapper(

    @SerializedName("result")
    var result: List<LaunchConfigModel> = listOf(),

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("message")
    var message: String? = null
)
