/*
 * Explore list rows: a named Header or a Body of novels, each passing its moduleId up as id.
 */
package com.prinelix.novel.app.implicitplaylist.model

sealed class ExploreBook(
    val id: String
) {
    data class Body(
        val chapter: List<Novel>,
        val moduleId: String
    ): ExploreBook(moduleId)

    data class Header(
        val name: String,
        val moduleId: String
    ): ExploreBook(moduleId)
}
