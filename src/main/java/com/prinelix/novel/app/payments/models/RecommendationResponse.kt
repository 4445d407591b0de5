/*
 * One page of recommendation results with links to the neighbouring pages.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Typed Any, nextUrl and prevUrl hold whatever Gson parses: a String, number, map or null.
 */
data class RecommendationResponse(
        @SerializedName("next_url")
        val nextUrl: Any,
        @SerializedName("prev_url")
        val prevUrl: Any,
        @SerializedName("result")
        val result: List<Result>
)
