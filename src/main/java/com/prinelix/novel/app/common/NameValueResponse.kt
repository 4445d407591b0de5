/*
 * A name and a typed value mapped by Gson, with optional text taken from the JSON key info_text.
 */
package com.prinelix.novel.app.common

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class NameValueResponse<T>(
    val name: String,
    @field:SerializedName("info_text") val infoText: String?,
    val value: T,
)
