/*
 * Nullable border, background and text colour strings for a tag, extending Data and Serializable.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ComicsTagColor(
    val border_color: String?,
    val background_color: String?,
    val text_color: String?
) : Data(), Serializable
