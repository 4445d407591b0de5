/*
 * Parameters for paging comments; by default they start at pointer 0 with no last comment id.
 */
package com.prinelix.novel.app.models

data class FetchCommentsRequest(
    val episodeId: String?,
    val entityType: String?,
    val nextPtr: Int = 0,
    val lastCommentId: String? = null
)
