/*
 * Holds an optional default tag, an optional mutable tag list and a required source string.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.RelatedTagModel

data class OpenTagFeedFragment(var defaultTag: String?, var listOfTags: MutableList<RelatedTagModel>?, val source: String)
