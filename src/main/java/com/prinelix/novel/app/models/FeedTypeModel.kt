package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Only category may be null; title, api and isExplore are always set.
 */
data class FeedTypeModel(
    @field:JsonKey("title") var title: String,
    @field:JsonKey("api_type") var api: String,
    @field:JsonKey("category") var category: String?,
    val isExplore: Boolean
)
