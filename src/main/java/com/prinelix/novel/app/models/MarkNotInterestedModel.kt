/*
 * Gson maps this not-interested mark to and from JSON: entity id and required type, nullable topic
 * and creator ids, and a flag for removal from the library.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class MarkNotInterestedModel(
        @SerializedName("entity_id")
        var entityId: String?,
        @SerializedName("entity_type")
        var entityType: String,
        @SerializedName("topic_id")
        var topicId: String?,
        @SerializedName("created_by")
        var createdBy: String?,
        @SerializedName("remove_from_library")
        var removeFromLibrary: Boolean
)
