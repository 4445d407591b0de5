/*
 * Records a book's latest chapter and, optionally, its last-read frame.
 */
package com.prinelix.novel.app.models

data class BookProgress (
    val book_id: String,
    val latest_chap_id: String,
    val latest_chap_title: String,
    val last_read_frame: Int?
)
