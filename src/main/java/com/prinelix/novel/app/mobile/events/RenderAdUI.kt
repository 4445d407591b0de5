/*
 * Pairs a StoryModel held as adModel with a Boolean named pushStoryDetailFragment.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class RenderAdUI(val adModel: StoryModel, val pushStoryDetailFragment: Boolean)
