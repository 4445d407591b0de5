/*
 * Carries one required, non-null story model for a receiver to start from.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class OpenDailyScheduleMakerFragment(val preSelectedShow: StoryModel)
