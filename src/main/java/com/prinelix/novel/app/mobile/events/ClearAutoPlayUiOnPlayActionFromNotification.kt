/*
 * Carries one mutable flag; as a data class, equality compares it.
 */
package com.prinelix.novel.app.mobile.events

data class ClearAutoPlayUiOnPlayActionFromNotification(
    var clear: Boolean
)
