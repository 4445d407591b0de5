package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only entityType is non-null. The other three identifiers may be null.
 */
data class MarkNotInterestedModel(
        @c_2("entity_id")
        var entityId: String?,
        @c_2("entity_type")
        var entityType: String,
        @c_2("topic_id")
        var topicId: String?,
        @c_2("created_by")
        var createdBy: String?,
        @c_2("remove_from_library")
        var removeFromLibrary: Boolean
)
