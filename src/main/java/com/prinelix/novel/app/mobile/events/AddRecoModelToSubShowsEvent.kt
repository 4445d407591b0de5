/*
 * Wraps one non-null, reassignable story model as an event payload.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class AddRecoModelToSubShowsEvent(
    var showModel: StoryModel
)
