/*
 * Pairs a tag name with its tag id, read by Gson and Serializable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RelatedTagModel(
    @field:SerializedName("tag_name")
    var tagName: String,
    @field:SerializedName("tag_id")
    var tagId: String
) : Serializable
