/*
 * Groups a message, an integer status and a list of PendingResult entries.
 */
package com.prinelix.novel.app.models

data class PendingNotificationModel(
    val message: String,
    val result: List<PendingResult>,
    val status: Int
)
