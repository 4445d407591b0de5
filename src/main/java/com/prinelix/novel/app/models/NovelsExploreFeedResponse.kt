package com.prinelix.novel.app.models

import json.JsonKey
import java.util.ArrayList

/**
 * Both fields are mutable; result may be null even when isEligibleForFeed is true.
 */
data class NovelsExploreFeedResponse(
    @JsonKey("is_eligible_for_feed")
    var isEligibleForFeed: Boolean,

    @JsonKey("result")
    var result: ArrayList<BookModel>?
)
