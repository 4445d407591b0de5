/*
 * Body of the password reset call: the new password and the email, plus a token that may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestModel(
    @SerializedName("password") val password: String,
    @SerializedName("email") val email: String,
    @SerializedName("token") val token: String?
)
