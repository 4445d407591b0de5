/*
 * Gson maps one page of community posts from JSON, along with its next_ptr and total_count values.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class CommunityUpdatesResponseWrapper(
    @SerializedName("next_ptr")
    var nextPtr: Int,
    @SerializedName("result")
    var result: List<BasePostModel<*>>,
    @SerializedName("total_count")
    val totalCount:Int
)
