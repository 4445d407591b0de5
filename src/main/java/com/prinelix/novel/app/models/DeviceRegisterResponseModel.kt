package com.prinelix.novel.app.models

import bd.c_2

/**
 * The first five fields are mutable and non-null; uid, showOnbScreen and created may be null.
 */
data class DeviceRegisterResponseModel(
    @c_2("fullname")
    var fullName: String,

    @c_2("language")
    var language: String,

    @c_2("gender")
    var gender: String,

    @c_2("dob")
    var dob: String,

    @c_2("create_time")
    var createTime: Long,

    @c_2("uid")
    val uid: String?,

    @c_2("show_onb_screen")
    val showOnbScreen: Boolean?,

    @c_2("created")
    val created: Int?
)
