/*
 * Two carousel models with the same fields, an optional name, a module id and novels, told apart
 * only by type.
 */
package com.prinelix.novel.app.implicitplaylist.model

interface ExploreNovelCarousel {

    data class BookCarousel(
        val name: String?,
        val moduleId: String,
        val books: List<Novel>
    ): ExploreNovelCarousel

    data class VerticalBookCarousel(
        val name: String?,
        val moduleId: String,
        val books: List<Novel>
    ): ExploreNovelCarousel

}
