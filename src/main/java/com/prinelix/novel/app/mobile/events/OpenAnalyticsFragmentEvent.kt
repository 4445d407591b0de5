/*
 * Wraps one mutable StoryModel; data-class equality delegates to StoryModel's own equals.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class OpenAnalyticsFragmentEvent(
   var storyModel: StoryModel
)
