/*
 * Bundles a comment list, a count, creator details keyed by string, whether the user gave a
 * review, and a nullable average rating.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedCommentsModel(
    @SerializedName("comments") var listOfComments: List<CommentModel>?,
    @SerializedName("count") var count: Int,
    @SerializedName("creator_details") var userDetails: Map<String, UserDetail>,
    @SerializedName("user_given_review") val hasUserGivenRating: Boolean,
    @SerializedName("avg_rating") val avgRating: Double? = 0.0,
): Data()
