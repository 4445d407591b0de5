/*
 * Maps an image_url banner string and a nullable shows list of stories into one Data subtype.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedCityTrendingModel(
    @SerializedName("image_url") val bannerImage: String?,
    @SerializedName("shows") val listOfShows: List<StoryModel>?
): Data()
