package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * All five fields are non-null Strings with no defaults, so every instance must supply each one.
 */
data class HierarchicalFeedWidgetModel(
    @JsonKey("entity_id")
    val entityId : String,
    @JsonKey("entity_type")
    val entityType : String,
    @JsonKey("image_url")
    val imageUrl : String,
    @JsonKey("header_image_url")
    val headerImageUrl : String,
    @JsonKey("topic_title")
    val topicTitle : String
)
