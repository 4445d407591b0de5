/*
 * Pairs a non-null story model with a platform name string.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class AudioBookPopupShareEvent(
    var showModel: StoryModel,
    var platform: String
)
