package com.prinelix.novel.app.payments.models

import json.JsonKey

import com.prinelix.novel.app.models.BookModel

/**
 * Paging URLs are typed Any, so callers must cast before use.
 */
data class MoreRecommendationResponse(
        @field:JsonKey("next_url")
        val nextUrl: Any,

        @field:JsonKey("prev_url")
        val prevUrl: Any,

        @field:JsonKey("result")
        val result: List<BookModel>
)
