/*
 * Manages Android audio focus for the attached player. A duck cuts the volume to 0.2. Regaining
 * focus restores full volume and resumes playback through the callbacks handler. requestAudioFocus
 * creates the AudioManager and listener on first use and records whether the request was granted,
 * and abandonAudioFocus releases focus only while it is held.
 */
package app.galvizo

import android.content.Context
import android.media.AudioManager
import com.byteplus.playerkit.utils.Logger
import app.playback.AdCallbacksHandler
import layer.BasePlayerPlugin

class AudioFocusLayer(private val callbacksHandler: AdCallbacksHandler) : BasePlayerPlugin() {

    override fun tag(): String = "AudioFocusLayer"

    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    private var audioManager: AudioManager? = null

    private var hasAudioFocus = false

    /**
     * Only ducking and gain are handled. A full or transient loss changes neither volume nor
     * playback, and nothing happens while no player is attached.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        getPlayer()?.let {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    it.setVolume(0.2f, 0.2f)
                }

                AudioManager.AUDIOFOCUS_GAIN -> {
                    it.setVolume(1f, 1f)
                    callbacksHandler.play()
                }
            }
        }
    }

    fun requestAudioFocus() {
        try {
            if (audioManager == null) {
                audioManager = getContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            }
        } catch (e: Exception) {
            // A failed lookup leaves audioManager null, so the request below yields null and
            // hasAudioFocus ends up false.
            audioManager = null
        }
        if (focusListener == null) {
            focusListener = AudioManager.OnAudioFocusChangeListener {
                onAudioFocusChange(it)
            }
        }
        val result =
            audioManager?.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        // A null result, when there is no AudioManager, is not equal to GRANTED, so the flag stays
        // false.
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        // Abandoning is skipped unless an earlier request was granted, so repeated calls are
        // harmless.
        if (audioManager != null && hasAudioFocus) {
            audioManager?.abandonAudioFocus(focusListener)
            hasAudioFocus = false
            Logger.log(this, tag(), "Audio focus abandoned")
        }
    }
}
