package com.prinelix.novel.app.models

import bd.a_2

/**
 * Open, so it can be subclassed. The six non-null fields have no defaults; only the three fb_
 * fields may be left out.
 */
open class UserAuthRequest(
    @bd.c_2(value = "email")
    val email: String,
    @bd.c_2(value = "fullname")
    val fullname: String,
    @bd.c_2(value = "login_type")
    val login_type: String,
    @bd.c_2(value = "password")
    val password: String,
    @bd.c_2(value = "typeEmail")
    val typeEmail: Boolean,
    @bd.c_2(value = "type")
    val type: String,
    @bd.c_2(value = "fb_id")
    @a_2 val fb_id: String? = null,
    @bd.c_2(value = "fb_url")
    @a_2 val fb_url: String? = null,
    @bd.c_2(value = "fb_token")
    @a_2 val fb_token: String? = null
)
