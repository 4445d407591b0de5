package com.prinelix.novel.app.models

import bd.c_2

/**
 * Wraps one non-null ShowInfoModel; this is the element type of ShowCreationResponseModel's list.
 */
data class ShowInfo(
    @c_2("show_info")
    var storyModel: ShowInfoModel,
)
