package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Both fields may be null, so callers must handle a missing text or icon.
 */
@Keep
@StabilityInferred(parameters = 1)
data class Announcement(
    @bd.JsonKey("text")
    val text: String? = null,
    @bd.JsonKey("icon")
    val icon: String? = null,
):Serializable
