package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

/**
 * The tag id is a String rather than a number, and both fields are non-null.
 */
data class RelatedTagModel(
    @field:c_2("tag_name")
    var tagName: String,
    @field:c_2("tag_id")
    var tagId: String
) : Serializable
