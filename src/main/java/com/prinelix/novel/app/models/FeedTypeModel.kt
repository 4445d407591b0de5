/*
 * Gson-mapped feed type entry holding a title, an API type and an optional category; isExplore has
 * no serialized name, so Gson matches it by field name.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class FeedTypeModel(
    @field:SerializedName("title") var title: String,
    @field:SerializedName("api_type") var api: String,
    @field:SerializedName("category") var category: String?,
    val isExplore: Boolean
)
