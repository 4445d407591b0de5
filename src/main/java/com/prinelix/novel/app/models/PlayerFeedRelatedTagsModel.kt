package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both the tag list and each tag inside it may be null.
 */
data class PlayerFeedRelatedTagsModel (
    @c_2("tags")
    val listOfTags: List<RelatedTagModel?>?,
    @c_2("header_text")
    val headerText : String?
): Data()
