package com.prinelix.novel.app.models

import bd.c_2

/**
 * Entities may be null, which callers must treat separately from an empty list.
 */
data class OnboardingCategoryFeedModelWrapper(
    @c_2("status")
    val status: Int,
    @c_2("message")
    val message: String,
    @c_2("result")
    val entities: List<ShowLikeModelEntity>?,
)
