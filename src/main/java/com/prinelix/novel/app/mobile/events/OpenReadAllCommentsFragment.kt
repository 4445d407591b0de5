package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

/**
 * source may be omitted, which gives its default, or it may be set to null.
 */
data class OpenReadAllCommentsFragment(var showModel: StoryModel?, var source: String? = "")
