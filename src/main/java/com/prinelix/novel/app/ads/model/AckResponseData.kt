package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.c_2

/**
 * Both fields are nullable, so a missing token or client hash arrives as null.
 */
@Keep
data class AckResponseData(
    @c_2("token") val token: String?,
    @c_2("client_hash") val clientHash: String?,
)
