/*
 * Request body of the forgot-password call, holding only the email.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ForgetPasswordRequestModel(
    @SerializedName("email") val email: String
)
