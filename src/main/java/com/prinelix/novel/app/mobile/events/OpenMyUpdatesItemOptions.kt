/*
 * Carries one post's id, two nullable Data parts, type, position and item together; postId, item
 * and fromTimeline can be reassigned.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BasePostModel
import com.prinelix.novel.app.models.Data

data class OpenMyUpdatesItemOptions(
    var postId: String?,
    val basePostModel: Data?,
    val additionalData: Data?,
    val type: String?,
    val specialArg: String?,
    val position: Int,
    var item: BasePostModel<*>,
    var fromTimeline: Boolean
)
