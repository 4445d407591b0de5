package com.prinelix.novel.app.models

import bd.c_2

/**
 * tabValue is tagged content_type; isSelected has no tag and starts false.
 */
data class LibraryContentFilterModel(
    @c_2("tab_title")
    val tabTitle: String,

    @c_2("content_type")
    val tabValue: String,

    var isSelected: Boolean = false
)
