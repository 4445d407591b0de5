package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Every field may be null, including the nested button.
 */
@Keep
data class FeedBackSubmitionResponse(

    @field:c_2("button")
    val button: Button?,

    @field:c_2("description")
    val description: String?,

    @field:c_2("subtitle")
    val subtitle: String?,

    @field:c_2("title")
    val title: String?,

    @field:c_2("url")
    val url: String?
) {
    @Keep
    data class Button(

        @field:c_2("color")
        val color: String?,

        @field:c_2("text")
        val text: String?
    )
}
