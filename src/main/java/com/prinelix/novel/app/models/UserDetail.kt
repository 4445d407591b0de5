package com.prinelix.novel.app.models

/**
 * Not a data class, so equality is by reference. Both fields start null.
 */
class UserDetail {
    @bd.c_2(value = "image_url")
    var imageURL: String? = null

    @bd.c_2(value = "fullname")
    var userName: String? = null
}
