/*
 * Holds one non-null story model, and data class equality compares only that model.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class AudioBookPopupCloseEvent(
    var showModel: StoryModel
)
