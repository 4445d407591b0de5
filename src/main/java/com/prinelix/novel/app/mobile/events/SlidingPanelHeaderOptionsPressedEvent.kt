/*
 * Mutable data class bundling a button label, two nullable story models and a source string.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class SlidingPanelHeaderOptionsPressedEvent(var whichButton: String, var currentShowModel: StoryModel?, var storyModel: StoryModel?, var source:String?)
