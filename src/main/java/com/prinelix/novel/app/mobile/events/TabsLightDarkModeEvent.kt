/*
 * Data class holding one mutable flag for dark mode on or off.
 */
package com.prinelix.novel.app.mobile.events

data class TabsLightDarkModeEvent(var darkMode:Boolean)
