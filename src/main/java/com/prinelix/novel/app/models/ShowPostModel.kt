package com.prinelix.novel.app.models

import bd.BaseViewModel
import bd.JsonKey

/**
 * localImagePath is the only property without JsonKey or BaseViewModel and has a transient field,
 * yet it still counts toward data-class equals, hashCode and copy.
 */
data class ShowPostModel(
    @field:BaseViewModel
    @field:JsonKey("show_title")
    var storyTitle: String,
    @field:BaseViewModel
    @field:JsonKey("image_s3_unique_key")
    var imageS3UniqueKey: String,
    @field:BaseViewModel
    @field:JsonKey("tags")
    var tagModels: List<TagModel>,
    @field:BaseViewModel
    @field:JsonKey("show_desc")
    var description: String,
    @field:BaseViewModel
    @field:JsonKey("show_id")
    var showId: String,
    @field:BaseViewModel
    @field:JsonKey("hash_tags")
    var hashTags: String?,
    @field:BaseViewModel
    @field:JsonKey("language")
    var language: String?,
    @Transient
    var localImagePath: String?
)
