/*
 * Holds one non-null title string; any text, even empty, is accepted.
 */
package com.prinelix.novel.app.mobile.events

data class ChangeToolbarTitlePreferencesEvent(
    var title: String
)
