/*
 * Reports to its implementer a comments update, a selected position and a near-bottom change.
 */
package com.prinelix.novel.app.mobile.adapters

import com.prinelix.novel.app.models.CommentModelWrapper

interface EpisodeCallback {
    fun onCommentsUpdated(response: CommentModelWrapper)

    fun onPositionSelected(position: Int)

    fun onNearBottomChanged(isNearBottom: Boolean)
}
