/*
 * Groups the stories of one recommendation; entities stays null when its key is absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedRecommendationWrapper(
    @SerializedName("entities")
    val entities : List<StoryModel>?
)
