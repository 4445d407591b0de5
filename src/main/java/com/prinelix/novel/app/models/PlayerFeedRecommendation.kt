/*
 * Gson model for one recommendation block in the player feed, holding a header, layout details and
 * story groups keyed by snake_case JSON names.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Entries in the recommendation list may be null, and the list itself can be reassigned after
 * parsing.
 */
data class PlayerFeedRecommendation(
    @SerializedName("recommendations")
    var recommendation: List<PlayerFeedRecommendationWrapper?>,
    @SerializedName("header_text")
    val headerText: String,
    @SerializedName("layout_info")
    val layoutInfo: LayoutInfo,
) : Data()
