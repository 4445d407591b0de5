/*
 * Event payload with one nullable book ID, which every caller must pass because it has no default.
 */
package com.prinelix.novel.app.mobile.events

data class OpenRechargeSheetEvent(
    val bookID: String?,
)
