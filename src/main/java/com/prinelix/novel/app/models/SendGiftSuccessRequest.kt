package com.prinelix.novel.app.models

import androidx.annotation.Keep

import bd.c_2

@Keep
data class SendGiftSuccessRequest(
    @c_2(value = "author_id")
    val authorId: String,

    @c_2(alternate = ["ep_id"], value = "chapter_id")
    val chapterId: String,

    @c_2(alternate = ["comic_id"], value = "book_id")
    val bookId: String,

    @c_2(value = "coins_donated")
    val coinsDonated: Int
)
