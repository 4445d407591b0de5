/*
 * Holds a user's name, login type and uid, each defaulting to an empty string rather than null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class UserDetails
constructor(
    @SerializedName(value = "fullname")
    val fullname: String?="",
    @SerializedName(value = "login_type")
    val login_type: String?="",
    @SerializedName(value = "uid")
    val uid: String? = ""
)
