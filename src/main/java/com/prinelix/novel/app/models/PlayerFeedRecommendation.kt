package com.prinelix.novel.app.models

import bd.c_2

/**
 * Each wrapper in the recommendation list may be null, so consumers must skip null entries.
 */
data class PlayerFeedRecommendation(
    @c_2("recommendations")
    var recommendation: List<PlayerFeedRecommendationWrapper?>,
    @c_2("header_text")
    val headerText: String,
    @c_2("layout_info")
    val layoutInfo: LayoutInfo,
) : Data()
