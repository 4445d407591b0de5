package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * status 1 means the reset mail was sent; on an error the HTTP code and the server's message.
 */
data class ForgetPasswordResponseModel(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?
)
