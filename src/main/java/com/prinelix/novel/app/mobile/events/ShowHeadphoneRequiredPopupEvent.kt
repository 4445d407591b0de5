/*
 * Pairs a mutable show flag with a nullable StoryModel, using data-class equality.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class ShowHeadphoneRequiredPopupEvent(var show: Boolean, var storyModel: StoryModel?)
