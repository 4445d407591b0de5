/*
 * Carries one required, read-only story model for a receiver to act on.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class OpenEditStoryFragmentEvent(val storyModel: StoryModel)
