package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

@Keep
data class SendGiftModel(
    @c_2("author_id") var authorId: String? = null,
    @c_2("chapter_id") var chapterId: String? = null,
    @c_2("book_id") var bookId: String? = null,
    @c_2("coins_donated") var coinsDonated: Int? = null,
    @c_2("author_tier_badge_url") var authorTierBadgeUrl: String? = null,
) : Serializable
