/*
 * Describes one recommended book as Gson reads it from JSON, with its figures nested in a Stats
 * object.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The annotations on the fields map the snake_case JSON keys.
 */
data class RecommendationBookModel(
    @field:SerializedName("book_id") val bookId: String,
    @field:SerializedName("book_title") val bookTitle: String,
    @field:SerializedName("image_url") val imageUrl: String,
    @field:SerializedName("stats") val stats: Stats,
)
