/*
 * Announcement model whose nullable text and icon strings map to same-named JSON keys and default
 * to null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class Announcement(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
):Serializable
