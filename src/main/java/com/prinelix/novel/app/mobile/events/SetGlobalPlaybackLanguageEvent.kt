/*
 * Holds a nullable integer language id, which is null when none is passed.
 */
package com.prinelix.novel.app.mobile.events

data class SetGlobalPlaybackLanguageEvent(
    val languageId:Int? = null,
)
