/*
 * Immutable event payload holding only a story id, so equality compares that id alone.
 */
package com.prinelix.novel.app.wallet.event

data class AutoUnlockedEvent(
    val storyId: String
)
