package com.prinelix.novel.app.models

import bd.c_2

/**
 * Entities is nullable, so a wrapper may carry no story list at all.
 */
data class PlayerFeedRecommendationWrapper(
    @c_2("entities")
    val entities : List<StoryModel>?
)
