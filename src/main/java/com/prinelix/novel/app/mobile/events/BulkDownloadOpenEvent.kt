/*
 * Pairs an optional story with a flag marking the default case.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class BulkDownloadOpenEvent(
    var storyModel: StoryModel?,
    var isDefault: Boolean
)
