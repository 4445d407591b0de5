package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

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
    @c_2("text")
    val text: String? = null,
    @c_2("text_color")
    val textColor: String? = null,
    @c_2("icon")
    val icon: String? = null,
    @c_2("bg_color")
    val bgColor: List<String>? = null
) {
    /**
     * A tag is considered empty when it contains neither text nor an icon keyword.
     */
    val isEmpty: Boolean
        get() = text.isNullOrEmpty() && icon.isNullOrEmpty()
}
