/*
 * Gson-mapped notification title and time, both nullable, with Kotlin defaults including 10.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class NotificationConfig(
    @SerializedName("title")
    val title:String? = "Continue reading 👀",

    @SerializedName("time")
    val time:Long? = 10
)
