/*
 * Wraps one nullable story model, so receivers must handle null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class AudioBookCompletionFirebaseEvent(
    var showModel: StoryModel?
)
