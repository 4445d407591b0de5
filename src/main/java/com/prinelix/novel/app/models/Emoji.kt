package com.prinelix.novel.app.models

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class Emoji(
    @field:JsonKey("button")
    val button: Button?,
    @field:JsonKey("review")
    val review: Review?,
    @field:JsonKey("id")
    val id: Int?,
    @field:JsonKey("subtitle")
    val subtitle: Subtitle?,
    @field:JsonKey("title")
    val title: String?,
    @field:JsonKey("type")
    val type: String?,
    @field:JsonKey("url")
    val url: String?
) {
    @Keep
    data class Button(
        @field:JsonKey("selectedBgColor")
        val selectedBgColor: String?,
        @field:JsonKey("text")
        val text: String?,
        @field:JsonKey("unSelectedBgColor")
        val unSelectedBgColor: String?,
        @field:JsonKey("redirect_on_store")
        val redirectOnStore: Boolean?
    )

    @Keep
    data class Review(
        @field:JsonKey("title")
        val title: String?,
        @field:JsonKey("description")
        val description: String?,
        @field:JsonKey("is_review_box_enabled")
        val isReviewBoxEnable: Boolean?
    )

    @Keep
    data class Subtitle(
        @field:JsonKey("color")
        val color: String?,
        @field:JsonKey("endIndex")
        val endIndex: Int?,
        @field:JsonKey("isSpannable")
        val isSpannable: Boolean?,
        @field:JsonKey("startIndex")
        val startIndex: Int?,
        @field:JsonKey("text")
        val text: String?
    )
}
