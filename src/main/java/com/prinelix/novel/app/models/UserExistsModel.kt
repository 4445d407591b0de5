/*
 * Parses a response that says whether a user exists, with a message and nested UserDetails.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * user_details has no default, so Gson cannot call a no-argument constructor, and fields missing
 * from the JSON end up null or false.
 */
data class UserExistsModel(
    @SerializedName(value = "email")
    val email: String? = "",
    @SerializedName(value = "message")
    val message: String? = "",
    @SerializedName(value = "user_details")
    val user_details: UserDetails,
    @SerializedName(value = "user_exists")
    val user_exists: Boolean = false
)
