package com.prinelix.novel.app.models

import json.JsonKey

/**
 * JSON key "widgets" maps to listOfWidget; both fields are required and non-null.
 */
data class HierarchicalFeedModel(
    @JsonKey("title")
    val title: String,
    @JsonKey("widgets")
    val listOfWidget: List<HierarchicalFeedWidgetModel>
)
