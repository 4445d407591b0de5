/*
 * Immutable event grouping show and story ids with a count; both entity fields may be null.
 */
package com.prinelix.novel.app.wallet.event

data class UnlockSheetOpenEvent(
    val showId: String,
    val storyId: String,
    val count: Int,
    val entityId: String?,
    val entityType: String?
)
