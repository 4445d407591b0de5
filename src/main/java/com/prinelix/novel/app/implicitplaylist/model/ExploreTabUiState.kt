/*
 * Immutable state holding carousels, novels and an optional position, all defaulting to empty.
 */
package com.prinelix.novel.app.implicitplaylist.model

data class ExploreTabUiState(
    val exploreBooks: List<ExploreNovelCarousel.BookCarousel> = emptyList(),
    val exploreBook: List<Novel> = emptyList(),
    val position: Int? = null
)
