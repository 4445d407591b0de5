/*
 * Holds a nullable isSet flag, which is false when none is passed.
 */
package com.prinelix.novel.app.mobile.events

data class SetInfoLightThemeImageEvent(
    val isSet:Boolean? = false,
)
