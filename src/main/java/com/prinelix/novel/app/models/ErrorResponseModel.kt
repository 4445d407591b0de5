/*
 * Gson maps an error response with a code, an optional status number and a message into this
 * class; @Keep keeps its names unchanged through shrinking.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponseModel(
    @SerializedName("code") val code: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("message") val message: String?
)
