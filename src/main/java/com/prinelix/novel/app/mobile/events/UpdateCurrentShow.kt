/*
 * Read-only holder of show details where every field, including the series flag, may be null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

class UpdateCurrentShow(
    val isSeries: Boolean?,
    val showId: String?,
    val showName: String?,
    val showModel: StoryModel?
)
