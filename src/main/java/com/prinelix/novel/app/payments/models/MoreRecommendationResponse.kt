/*
 * Gson target for one page of recommended books: result holds the BookModel list, while next_url
 * and prev_url are typed Any.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.models.BookModel

data class MoreRecommendationResponse(
        @field:SerializedName("next_url")
        val nextUrl: Any,

        @field:SerializedName("prev_url")
        val prevUrl: Any,

        @field:SerializedName("result")
        val result: List<BookModel>
)
