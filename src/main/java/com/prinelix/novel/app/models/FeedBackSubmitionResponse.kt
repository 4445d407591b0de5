/*
 * Gson-mapped reply to a feedback submission with title, subtitle, description, url and an
 * optional nested button. Every field is nullable, so any missing JSON key comes through as null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackSubmitionResponse(

    @field:SerializedName("button")
    val button: Button?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("subtitle")
    val subtitle: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("url")
    val url: String?
) {
    /**
     * Holds the nested button object's color and text, both nullable; color stays a raw string and
     * is not parsed here.
     */
    @Keep
    data class Button(

        @field:SerializedName("color")
        val color: String?,

        @field:SerializedName("text")
        val text: String?
    )
}
