package com.prinelix.novel.app.models

import bd.JsonKey

/**
 * A null list is distinct from an empty one, so callers must handle both.
 */
data class HomeFeedCreatorModelWrapper(
    @JsonKey("entities")
    var listOfEntities: List<BaseEntity<*>>?
) : Data()
