package com.prinelix.novel.app.models

/**
 * Every field defaults to an empty string, yet each type still allows null.
 */
data class UserDetails
constructor(
    @bd.c_2(value = "fullname")
    val fullname: String?="",
    @bd.c_2(value = "login_type")
    val login_type: String?="",
    @bd.c_2(value = "uid")
    val uid: String? = ""
)
