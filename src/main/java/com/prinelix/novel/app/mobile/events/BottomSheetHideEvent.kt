/*
 * Holds one flag saying whether a bottom sheet should hide.
 */
package com.prinelix.novel.app.mobile.events

data class BottomSheetHideEvent(
    var hide: Boolean
)
