/*
 * Holds one mutable open flag; two instances are equal when their flags match.
 */
package com.prinelix.novel.app.mobile.events

data class OpenSleepTimerControlsEvent(var open:Boolean)
