/*
 * Two tag kinds: nullable view and rating strings, or a text label whose background, border and
 * text colours are strings.
 */
package com.prinelix.novel.app.implicitplaylist.model

sealed class NovelTag {
    data class NovelStats(
        val numberOfViews: String? = null,
        val ratings: String? = null
    ) : NovelTag()

    data class BookTag(val color: Color, val text: String) : NovelTag() {
        data class Color(
            val backGroundColor: String,
            val borderColor: String,
            val textColor: String
        )
    }
}
