/*
 * Event payload carrying one mutable open flag.
 */
package com.prinelix.novel.app.mobile.events

data class OpenScheduleMakerFragment(var open: Boolean)
