package com.prinelix.novel.app.models

import bd.c_2

/**
 * show and topImage are both nullable, so either may be absent on its own.
 */
data class PlayerFeedBookReviewModel (
    @c_2("show") val show: StoryModel?,
    @c_2("top_image") val topImage: String?,
): Data()
