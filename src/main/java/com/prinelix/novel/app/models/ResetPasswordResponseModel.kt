package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * status and password are filled in by the client: the HTTP code and the password just set.
 */
data class ResetPasswordResponseModel(
    @SerializedName("status") var status: Int,
    @SerializedName("email") var email: String?,
    @SerializedName("password") var password: String?,
    @SerializedName("message") var message: String?
)
