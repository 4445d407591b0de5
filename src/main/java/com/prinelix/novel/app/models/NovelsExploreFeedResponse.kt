/*
 * Explore-feed response with a mutable eligibility flag and a nullable, mutable BookModel list
 * from "result".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NovelsExploreFeedResponse(
    @SerializedName("is_eligible_for_feed")
    var isEligibleForFeed: Boolean,

    @SerializedName("result")
    var result: ArrayList<BookModel>?
)
