/*
 * A closed set of novel variants, each wrapping an UpNextChapter, so exhaustive when-expressions
 * must handle all three.
 */
package com.prinelix.novel.app.implicitplaylist.model

import com.prinelix.novel.app.models.TopSourceModel

sealed class Novel {
    /**
     * This is the only variant with leaderboard fields; topSourceModel and imageUrl are required,
     * the rest nullable.
     */
    data class PocketTop50(
        val chapter: UpNextChapter,
        val topicId: String?,
        val tabText: String?,
        val requestEntityType: String?,
        val leaderBoardImage: String?,
        val topSourceModel: TopSourceModel,
        val name: String?,
        val imageUrl: String
    ) : Novel()

    data class Book(
        val chapter: UpNextChapter
    ) : Novel()

    data class Premier(val chapter: UpNextChapter) : Novel()
}
