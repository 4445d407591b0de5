package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A comic's play and rating counts.
 */
@Parcelize
data class ComicStats(
    @SerializedName("total_plays") val totalPlays: Long? = null,
    @SerializedName("avg_rating") val avgRating: Double? = null,
    @SerializedName("rating_count") val ratingCount: Int? = null
) : Parcelable
