package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * A UI helper model for rendering a tag.
 *
 * - [text]: Tag text label
 * - [bgColor]: Background colors
 * - [textColor]: Text color
 * - [icon]: Icon keyword
 */
@StabilityInferred(parameters = 0)
data class UITagModel(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("bg_color")
    val bgColor: List<String>? = null
) {
    /**
     * A tag is considered empty when it contains neither text nor an icon keyword.
     */
    val isEmpty: Boolean
        get() = text.isNullOrEmpty() && icon.isNullOrEmpty()
}
