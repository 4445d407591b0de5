package com.prinelix.novel.app.models

import json.JsonKey

/**
 * The "tag" field has no default, so every instance must supply it.
 */
data class HashTagsModel(
    @JsonKey("tag")
    val tag: String
)
