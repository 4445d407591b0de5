/*
 * Maps one hierarchical feed entry from JSON through Gson's serialized keys: entity id and type,
 * image and header image URLs, and topic title.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class HierarchicalFeedWidgetModel(
    @SerializedName("entity_id")
    val entityId : String,
    @SerializedName("entity_type")
    val entityType : String,
    @SerializedName("image_url")
    val imageUrl : String,
    @SerializedName("header_image_url")
    val headerImageUrl : String,
    @SerializedName("topic_title")
    val topicTitle : String
)
