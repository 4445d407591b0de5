/*
 * Request body that Gson writes as an integer rating and a review string, both non-null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackSubmitionRequest(
    @field:SerializedName("rating")
    val rating: Int,

    @field:SerializedName("review")
    val review: String
)
