/*
 * Holds a list of story models and a mutable bulk flag.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

class DownloadStartEvent(val storyModel: List<StoryModel>, var bulk: Boolean)
