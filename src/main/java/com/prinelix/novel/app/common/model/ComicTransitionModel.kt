/*
 * Describes one comic-episode transition item in a view-type list, using view type 32 by default.
 */
package com.prinelix.novel.app.common.model

import androidx.compose.runtime.internal.StabilityInferred

import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * Only hashCode is overridden; the generated equals still compares all five properties, so equal
 * items hash alike.
 */
@StabilityInferred(parameters = 1)
data class ComicTransitionModel(
    val episodeTitle: String,
    val comicTitle: String,
    val bookId: String,
    val episodeId: String,
    override val viewType: Int = 32
) : ViewTypeItem {
    // View type is mixed in first, ahead of the text fields
    override fun hashCode(): Int =
        (((viewType * 31 + episodeTitle.hashCode()) * 31 + comicTitle.hashCode()) * 31 + bookId.hashCode()) *
            31 + episodeId.hashCode()
}
