/*
 * Acknowledgement response parsed by Gson, holding a token and client hash, each possibly null.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AckResponseData(
    @SerializedName("token") val token: String?,
    @SerializedName("client_hash") val clientHash: String?,
)
