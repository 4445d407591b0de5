package com.prinelix.novel.app.models

import json.JsonKey
import java.io.Serializable

/**
 * Serializable as a whole only if every track in musicList is too; BackgroundTrackListModel is.
 */
data class BackgroundTrackCategoryModel(
    @JsonKey("topic_name")
    val title: String,
    @JsonKey("image_url")
    val iconURL: String,
    @JsonKey("music_list")
    val musicList: ArrayList<BackgroundTrackListModel>,
) : Serializable
