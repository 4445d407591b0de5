package com.prinelix.novel.app.models

import bd.c_2

/**
 * Holds a non-null list of ShowInfo; it has no default, so it must always be passed.
 */
data class ShowCreationResponseModel(
    @c_2("result")
    var storyInfo: List<ShowInfo>,
)
