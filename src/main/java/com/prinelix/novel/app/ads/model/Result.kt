/*
 * Groups a data payload with a message and an integer status.
 */
package com.prinelix.novel.app.ads.model

data class Result(
    val data: Data,
    val message: String,
    val status: Int
)
