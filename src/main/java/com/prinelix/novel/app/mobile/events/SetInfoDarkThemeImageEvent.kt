/*
 * Holds a nullable isSet flag, which is false when none is passed.
 */
package com.prinelix.novel.app.mobile.events

data class SetInfoDarkThemeImageEvent(
    val isSet:Boolean? = false,
)
