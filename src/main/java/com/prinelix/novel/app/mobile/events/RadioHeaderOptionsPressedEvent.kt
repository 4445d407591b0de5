/*
 * Carries the pressed header button as a String that is not checked.
 */
package com.prinelix.novel.app.mobile.events

data class RadioHeaderOptionsPressedEvent(
    var whichButton: String
)
