/*
 * Load state for one book chapter; only isChapterLoaded can change after creation.
 */
package com.prinelix.novel.app.common.model

data class ComicLoadingModel(
    val isImagesPreload: Boolean,
    var isChapterLoaded: Boolean,
    val episodeNumber: Int,
    val chapterId: String,
    val bookId: String
)
