package com.prinelix.novel.app.models

import androidx.room.ColumnInfo

/**
 * Room result row: the ColumnInfo name must match the query's GROUP_CONCAT(story_id) column
 * exactly to fill resString.
 */
data class TempModel(
    val show_id: String?,
    @ColumnInfo(name = "GROUP_CONCAT(story_id)")
    val resString: String,
)
