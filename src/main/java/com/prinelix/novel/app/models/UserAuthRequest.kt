/*
 * Carries the credentials for a sign-up or login request for Gson to serialize; the three fb_
 * fields are optional and default to null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class UserAuthRequest(
    @SerializedName(value = "email")
    val email: String,
    @SerializedName(value = "fullname")
    val fullname: String,
    @SerializedName(value = "login_type")
    val login_type: String,
    @SerializedName(value = "password")
    val password: String,
    @SerializedName(value = "typeEmail")
    val typeEmail: Boolean,
    @SerializedName(value = "type")
    val type: String,
    @SerializedName(value = "fb_id")
    @Expose val fb_id: String? = null,
    @SerializedName(value = "fb_url")
    @Expose val fb_url: String? = null,
    @SerializedName(value = "fb_token")
    @Expose val fb_token: String? = null
)
