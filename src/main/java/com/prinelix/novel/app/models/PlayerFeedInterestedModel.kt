package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only showInfo is declared non-null; all three header texts may be null.
 */
data class PlayerFeedInterestedModel(
    @c_2("show_info")
    val showInfo: StoryModel,
    @c_2("header_text")
    val headerText: String?,
    @c_2("success_header_text")
    val successHeaderText: String?,
    @c_2("failure_header_text")
    val failureHeaderText: String?
) : Data()
