/*
 * Gson model for a related-tags section, where the tag list, each tag and the header may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedRelatedTagsModel (
    @SerializedName("tags")
    val listOfTags: List<RelatedTagModel?>?,
    @SerializedName("header_text")
    val headerText : String?
): Data()
