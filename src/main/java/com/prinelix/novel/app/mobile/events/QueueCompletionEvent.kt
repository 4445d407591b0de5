/*
 * Carries a completion flag with nullable next-to-autoplay and previous StoryModel references.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class QueueCompletionEvent(
    var complete:Boolean,
    var nextShowToAutoPlay:StoryModel?,
    var oldModel:StoryModel?
)
