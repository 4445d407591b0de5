package com.prinelix.novel.app.common

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import json.JsonKey

@Keep
@StabilityInferred(parameters = 1)
data class NameValueResponse<T>(
    val name: String,
    @field:JsonKey("info_text") val infoText: String?,
    val value: T,
)
