/*
 * Holds one reassignable open flag; equality and hashing follow its current value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenPlayBackSpeedContolsEvent(var open: Boolean)
