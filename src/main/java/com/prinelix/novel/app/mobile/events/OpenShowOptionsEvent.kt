/*
 * Plain class holding a story model and a source model; instances are equal only when they are the
 * same object.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel

class OpenShowOptionsEvent(var storyModel: StoryModel, var topSourceModel: TopSourceModel)
