package com.prinelix.novel.app.models

/**
 * Only user_details has no default; user_exists falls back to false.
 */
data class UserExistsModel(
    @bd.c_2(value = "email")
    val email: String? = "",
    @bd.c_2(value = "message")
    val message: String? = "",
    @bd.c_2(value = "user_details")
    val user_details: UserDetails,
    @bd.c_2(value = "user_exists")
    val user_exists: Boolean = false
)
