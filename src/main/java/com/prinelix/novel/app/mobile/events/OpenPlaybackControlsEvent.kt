/*
 * Holds a single reassignable open flag, compared by its current value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenPlaybackControlsEvent(var open: Boolean)
