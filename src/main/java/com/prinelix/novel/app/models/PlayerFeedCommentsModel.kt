package com.prinelix.novel.app.models

import bd.c_2

/**
 * count is stored apart from listOfComments, so it need not match its size.
 */
data class PlayerFeedCommentsModel(
    @c_2("comments") var listOfComments: List<CommentModel>?,
    @c_2("count") var count: Int,
    @c_2("creator_details") var userDetails: Map<String, UserDetail>,
    @c_2("user_given_review") val hasUserGivenRating: Boolean,
    @c_2("avg_rating") val avgRating: Double? = 0.0,
): Data()
