/*
 * Carries a visibility flag plus an animation flag that defaults to false.
 */
package com.prinelix.novel.app.mobile.events

data class BottomNavigationVisibilityEvent(
    var visibility: Boolean,
    var isAnimated: Boolean = false
)
