package com.prinelix.novel.app.mobile.views.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The preview player's play/pause button, shown over the video while it plays.
 */
class PlayPauseViewRedRound(context: Context, attrs: AttributeSet? = null) : PlayPauseViewModern(context, attrs) {

    fun show() {
        setPlaying()
        visibility = VISIBLE
    }

    fun hide() {
        setPaused()
        visibility = GONE
    }
}
