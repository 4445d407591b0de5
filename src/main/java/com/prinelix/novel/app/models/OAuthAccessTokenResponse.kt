package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

@Keep
data class OAuthAccessTokenResponse(
    @c_2("access_token")
    val accessToken: String,
    val expires_in: Int,
    val scope: String,
    val token_type: String
)
