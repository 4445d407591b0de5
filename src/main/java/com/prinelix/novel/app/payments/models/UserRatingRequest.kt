package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class UserRatingRequest(
    @c_2("entity_id")
    val entityId: String,
    @c_2("has_given_rating")
    val hasGivenRating: Boolean,
    @c_2("status")
    val status: Int,
    @c_2("user_id")
    val userId: String,
)
