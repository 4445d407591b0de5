/*
 * Rating request for Gson, carrying the entity and user ids, a rating-given flag and an integer
 * status, each under a snake_case JSON key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class UserRatingRequest(
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("has_given_rating")
    val hasGivenRating: Boolean,
    @SerializedName("status")
    val status: Int,
    @SerializedName("user_id")
    val userId: String,
)
