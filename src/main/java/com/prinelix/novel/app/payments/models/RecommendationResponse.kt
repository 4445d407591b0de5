package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * nextUrl and prevUrl are typed Any, so callers must type-check before use.
 */
data class RecommendationResponse(
        @c_2("next_url")
        val nextUrl: Any,
        @c_2("prev_url")
        val prevUrl: Any,
        @c_2("result")
        val result: List<Result>
)
