/*
 * Review deeplink identifiers, all nullable and none defaulted, so each must be passed.
 */
package com.prinelix.novel.app.mobile.events

data class OpenReviewFromDeeplink(
    val bookId: String?,
    val commentId: String?,
    val replyId: String?,
    val episodeId: String?,
    val sequenceNo: Int?
)
