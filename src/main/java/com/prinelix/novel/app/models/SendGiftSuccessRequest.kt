/*
 * Request body carrying the author, chapter and book ids plus the coins donated. When Gson reads
 * it, chapter_id and book_id also accept ep_id and comic_id. When Gson writes it, the primary
 * names are used.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SendGiftSuccessRequest(
    @SerializedName(value = "author_id")
    val authorId: String,

    @SerializedName(alternate = ["ep_id"], value = "chapter_id")
    val chapterId: String,

    @SerializedName(alternate = ["comic_id"], value = "book_id")
    val bookId: String,

    @SerializedName(value = "coins_donated")
    val coinsDonated: Int
)
