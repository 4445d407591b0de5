package com.prinelix.novel.app.payments.models

import ib.c_2

/**
 * Counts are Int, so values above 2,147,483,647 cannot be held.
 */
data class Stats(
    @field:c_2("avg_rating") val avgRating: Double,
    @field:c_2("total_plays") val totalPlays: Int,
    @field:c_2("comment_count") val commentCount: Int,
)
