/*
 * Holds a book's rating, play and comment figures as Gson maps them from the nested stats JSON.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The avg_rating key maps to a Double, and the two counts map to Int.
 */
data class Stats(
    @field:SerializedName("avg_rating") val avgRating: Double,
    @field:SerializedName("total_plays") val totalPlays: Int,
    @field:SerializedName("comment_count") val commentCount: Int,
)
