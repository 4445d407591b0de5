package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * tabValue is tagged content_type; isSelected has no tag and starts false.
 */
data class LibraryContentFilterModel(
    @SerializedName("tab_title")
    val tabTitle: String,

    @SerializedName("content_type")
    val tabValue: String,

    var isSelected: Boolean = false
)
