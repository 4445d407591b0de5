package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the remote config "popular_feed_config_by_language": the tabs for one language.
 */
data class PopularFeedTypeModelByLanguage(
    @SerializedName("language") val language: String,
    @SerializedName("feed_types") val popularFeedTypeModels: List<PopularFeedTypeModel>?
)
