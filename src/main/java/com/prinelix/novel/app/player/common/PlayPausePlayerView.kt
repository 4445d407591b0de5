package com.prinelix.novel.app.player.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.prinelix.toons.R

class PlayPausePlayerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    // Tracks which icon is currently shown: true while the pause icon is set
    private var playing = false

    /**
     * Reflects only the last icon set through showPlayIcon or showPauseIcon, not the player's real
     * state; a direct setImageResource leaves it stale.
     */
    fun isPlaying(): Boolean {
        return playing
    }
    fun showPlayIcon() {
        setImageResource(R.drawable.ic_play)
        playing = false
    }
    fun showPauseIcon() {
        setImageResource(R.drawable.ic_pause)
        playing = true
    }
}
