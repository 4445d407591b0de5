/*
 * Pairs a nullable story model with an end duration held as a Long.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class AudioBookCompletetionEvent(
    var showModel: StoryModel?,
    var endDuration: Long
)
