/*
 * Holds one coin gift to an author for a book chapter, with an optional tier badge URL; Gson reads
 * and writes it under the snake_case keys in each annotation, and every field is nullable and
 * mutable.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SendGiftModel(
    @SerializedName("author_id") var authorId: String? = null,
    @SerializedName("chapter_id") var chapterId: String? = null,
    @SerializedName("book_id") var bookId: String? = null,
    @SerializedName("coins_donated") var coinsDonated: Int? = null,
    @SerializedName("author_tier_badge_url") var authorTierBadgeUrl: String? = null,
) : Serializable
