package com.prinelix.novel.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * localImagePath is the only property without SerializedName or Expose and has a transient field,
 * yet it still counts toward data-class equals, hashCode and copy.
 */
data class ShowPostModel(
    @field:Expose
    @field:SerializedName("show_title")
    var storyTitle: String,
    @field:Expose
    @field:SerializedName("image_s3_unique_key")
    var imageS3UniqueKey: String,
    @field:Expose
    @field:SerializedName("tags")
    var tagModels: List<TagModel>,
    @field:Expose
    @field:SerializedName("show_desc")
    var description: String,
    @field:Expose
    @field:SerializedName("show_id")
    var showId: String,
    @field:Expose
    @field:SerializedName("hash_tags")
    var hashTags: String?,
    @field:Expose
    @field:SerializedName("language")
    var language: String?,
    @Transient
    var localImagePath: String?
)
