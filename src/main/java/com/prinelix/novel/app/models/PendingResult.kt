/*
 * Pairs a Notification list with two Long values, interval_delay and pn_time.
 */
package com.prinelix.novel.app.models

data class PendingResult(
    val interval_delay: Long,
    val notification: List<Notification>,
    val pn_time: Long
)
