package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Every field is nullable, so callers must handle a missing code, status or message.
 */
@Keep
data class ErrorResponseModel(
    @c_2("code") val code: String?,
    @c_2("status") val status: Int?,
    @c_2("message") val message: String?
)
