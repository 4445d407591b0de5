package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

/**
 * Wraps one StoryModel reference that can be replaced later because it is a var.
 */
data class LandingPageEvent(var showModel: StoryModel)
