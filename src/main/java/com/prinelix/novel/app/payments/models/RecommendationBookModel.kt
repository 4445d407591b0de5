package com.prinelix.novel.app.payments.models

import ib.c_2

/**
 * Every field is non-null; data-class equality also compares the nested stats.
 */
data class RecommendationBookModel(
    @field:c_2("book_id") val bookId: String,
    @field:c_2("book_title") val bookTitle: String,
    @field:c_2("image_url") val imageUrl: String,
    @field:c_2("stats") val stats: Stats,
)
