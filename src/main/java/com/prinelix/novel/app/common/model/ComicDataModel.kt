/*
 * One comic frame image as a list item, with view type 31 by default and a hand-written hash.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class ComicDataModel(
    val bookId: String,
    val imageUrl: String,
    val episodePosition: Int,
    val episodeId: String,
    val frameNo: Int,
    val entityType: String? = "episode",
    val isPreview: Boolean? = false,
    override val viewType: Int = 31
) : ViewTypeItem {

    // isPreview is not part of the hash; a missing entityType counts as 2
    override fun hashCode(): Int {
        // Each field folds in by multiplying by 31, so field order changes the result, and Int
        // overflow wraps silently.
        val partial = (((frameNo * 31 + episodePosition) * 31 + viewType) * 31 + imageUrl.hashCode()) * 31
        return ((partial + (entityType?.hashCode() ?: 2)) * 31 + bookId.hashCode()) * 31 +
            episodeId.hashCode()
    }
}
