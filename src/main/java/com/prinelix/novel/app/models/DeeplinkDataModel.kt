/*
 * Plain holder of a nullable book id, chapter id, sequence number and type.
 */
package com.prinelix.novel.app.models

data class DeeplinkDataModel(
    val bookId: String?,
    val chapterId: String?,
    val seqNo: Int?,
    val type: String?
)
