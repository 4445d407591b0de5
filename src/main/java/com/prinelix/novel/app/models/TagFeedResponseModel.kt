/*
 * One page of a tag feed: its stories, the pointer for the next request, and a no-results flag.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class TagFeedResponseModel(
    @SerializedName("result") val listOfShow: List<StoryModel>?,
    @SerializedName("next_ptr") var nextPtr: Int,
    @SerializedName("no_result_found") val noResult: Boolean,
)
