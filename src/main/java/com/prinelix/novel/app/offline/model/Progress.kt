/*
 * Holds mutable current and total byte counts tagged with a sequence number.
 */
package com.prinelix.novel.app.offline.model

data class Progress(
    var sequenceNumber: Int,
    var currentBytes: Long,
    var totalBytes: Long
)
