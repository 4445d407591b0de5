/*
 * Describes one emoji entry and its nested button, review and subtitle blocks, all filled by Gson
 * from the JSON keys named in the SerializedName annotations. Every property is nullable, so a
 * payload that leaves out a key still parses.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes and fields, which Gson finds
 * by reflection.
 */
@Keep
data class Emoji(
    @field:SerializedName("button")
    val button: Button?,
    @field:SerializedName("review")
    val review: Review?,
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("subtitle")
    val subtitle: Subtitle?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("url")
    val url: String?
) {
    /**
     * The JSON keys mix styles: the colours use camelCase keys, while redirectOnStore uses the
     * snake_case key redirect_on_store.
     */
    @Keep
    data class Button(
        @field:SerializedName("selectedBgColor")
        val selectedBgColor: String?,
        @field:SerializedName("text")
        val text: String?,
        @field:SerializedName("unSelectedBgColor")
        val unSelectedBgColor: String?,
        @field:SerializedName("redirect_on_store")
        val redirectOnStore: Boolean?
    )

    /**
     * isReviewBoxEnable is read from the is_review_box_enabled key.
     */
    @Keep
    data class Review(
        @field:SerializedName("title")
        val title: String?,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("is_review_box_enabled")
        val isReviewBoxEnable: Boolean?
    )

    /**
     * Nothing here checks startIndex and endIndex against the length of text, or against each
     * other.
     */
    @Keep
    data class Subtitle(
        @field:SerializedName("color")
        val color: String?,
        @field:SerializedName("endIndex")
        val endIndex: Int?,
        @field:SerializedName("isSpannable")
        val isSpannable: Boolean?,
        @field:SerializedName("startIndex")
        val startIndex: Int?,
        @field:SerializedName("text")
        val text: String?
    )
}
