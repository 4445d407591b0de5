/*
 * Gson model of an OAuth access-token reply; only access_token is mapped to a camel-case name.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and field names through shrinking, since Gson matches unannotated fields like
 * expires_in by name.
 */
@Keep
data class OAuthAccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    val expires_in: Int,
    val scope: String,
    val token_type: String
)
