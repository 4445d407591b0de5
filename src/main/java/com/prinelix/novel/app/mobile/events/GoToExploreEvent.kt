/*
 * Mutable goto flag plus a nullable reselect flag defaulting to false.
 */
package com.prinelix.novel.app.mobile.events

data class GoToExploreEvent(var goto: Boolean, val reselectTab:Boolean? = false)
