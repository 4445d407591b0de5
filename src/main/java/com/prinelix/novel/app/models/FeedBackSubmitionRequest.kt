package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

/**
 * Both fields are non-null, and rating has no range check here.
 */
@Keep
data class FeedBackSubmitionRequest(
    @field:c_2("rating")
    val rating: Int,

    @field:c_2("review")
    val review: String
)
