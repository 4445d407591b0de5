/*
 * Gson model of the device registration response. The profile fields are non-null Kotlin types,
 * while uid, show_onb_screen and created are nullable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class DeviceRegisterResponseModel(
    @SerializedName("fullname")
    var fullName: String,

    @SerializedName("language")
    var language: String,

    @SerializedName("gender")
    var gender: String,

    @SerializedName("dob")
    var dob: String,

    @SerializedName("create_time")
    var createTime: Long,

    @SerializedName("uid")
    val uid: String?,

    @SerializedName("show_onb_screen")
    val showOnbScreen: Boolean?,

    @SerializedName("created")
    val created: Int?
)
