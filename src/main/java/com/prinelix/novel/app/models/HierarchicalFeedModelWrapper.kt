package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Holds one HierarchicalFeedModel per element of the JSON "result" array.
 */
data class HierarchicalFeedModelWrapper(
    @JsonKey("result")
    val listOfHierarchicalFeedModel: List<HierarchicalFeedModel>
)
