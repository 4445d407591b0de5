/*
 * Holds a topic tag's text, color, click and icon URLs and type; @Keep shields it from code
 * shrinking.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ComicsTopicTag(
    val text: String?,
    val color: ComicsTagColor?,
    val click_url: String?,
    val icon_url: String?,
    val type: String?
):Data(), Serializable
