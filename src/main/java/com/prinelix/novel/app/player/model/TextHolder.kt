package com.prinelix.novel.app.player.model

/**
 * A label's text: a server string, a string resource (res) used where the text is missing or
 * cut off, and a colour.
 */
data class TextHolder @JvmOverloads constructor(
    val text: String? = null,
    val res: Int = 0,
    val textColor: String? = null
) {
    val textResId: Int
        get() = res
}
