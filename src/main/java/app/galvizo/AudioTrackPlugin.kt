/*
 * Picks the audio track that matches the user's preferred language once per plugin instance and
 * reports later language switches. The plugin listens to player events. One code refreshes the
 * cached track list from the player, and another triggers a one-time selection from that cache. An
 * InfoAudioTrackChanged event notifies audioChangeListener, may store the new language as the
 * preferred one and restarts playback after 100 ms. Selection acts only once the cache holds more
 * than one track, so the refresh event has to arrive before the selection event. Coroutines run on
 * the main dispatcher, and pending ones are cancelled when the controller is unbound.
 */
package app.galvizo

import android.content.res.Configuration
import app.config.PlayerSettings
import app.playback.ReelPlayerViewModel
import app.share.isNull
import com.byteplus.playerkit.player.event.InfoAudioTrackChanged
import com.byteplus.playerkit.player.event.StateError
import com.byteplus.playerkit.player.source.Track
import com.byteplus.playerkit.player.playback.PlaybackController
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.getBytePlusLanguageObject
import com.prinelix.toons.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layer.BasePlayerPlugin
import timber.log.Timber

class AudioTrackPlugin(
    private val viewModel: ReelPlayerViewModel
) : BasePlayerPlugin(), Dispatcher.EventListener {

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope; Main.immediate runs a
     * launch at once when already on the main thread.
     */
    private val scope = CoroutineScope(
        SupervisorJob()
            .plus(Dispatchers.Main.immediate)
    )

    /**
     * Set to true before the selection runs, even if it then returns early, so the attempt is
     * never repeated; it also suppresses change notifications until that first attempt.
     */
    private var languageApplied = false
    /**
     * Refilled from the player on each 3024 event and read only by applyPreferredAudioTrack.
     */
    private var audioTracks: MutableList<Track> = mutableListOf()

    // Invoked when the audio language changes, passes (language id, description)
    var audioChangeListener: ((Int, String) -> Unit)? = null

    // -- Lifecycle --

    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(this)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(this)
        // Drops any pending delayed restart; the scope itself stays active, so later launches on
        // it still run.
        scope.coroutineContext.cancelChildren()
    }

    override fun onConfigurationChanged(landscape: Boolean, newConfiguration: Configuration) {
        super.onConfigurationChanged(landscape, newConfiguration)
        // Only a change to landscape acts here, by hiding the plugin.
        if (landscape) {
            hide()
        }
    }

    // -- Audio language --

    private fun applyPreferredAudioTrack() {
        val tracks = audioTracks
        // With zero or one track there is nothing to choose, so the player's current track stays.
        if (tracks.size <= 1) return

        // The preferred id is the first element of secondaryStream when that is an Int, otherwise
        // getPlayerLimit(); when both are null, nothing happens.
        val preferred = PlayerSettings.secondaryStream
        val targetMediaId = preferred?.first as? Int
            ?: PlayerSettings.getPlayerLimit()

        targetMediaId ?: return

        val languageCode = getBytePlusLanguageObject(targetMediaId)?.code ?: return
        // Tracks are matched by exact equality of their language with the mapped code.
        val track = tracks.firstOrNull { it.language == languageCode }
        if (track != null) {
            getPlayer()?.selectAudioTrack(track)
        } else {
            // Fallback order: the show's selectedAudioLang, then originalAudioLang; if no track
            // matches that code either, the current track stays.
            val backupCode = viewModel.currentShow?.selectedAudioLang
                ?: viewModel.currentShow?.originalAudioLang
            backupCode?.let {
                getBytePlusLanguageObject(it)?.code?.let { backupLang ->
                    tracks.firstOrNull { track -> track.language == backupLang }
                        ?.let { track -> getPlayer()?.selectAudioTrack(track) }
                }
            }
            // The snackbar is shown whenever the preferred language is missing, whether or not a
            // fallback track was selected.
            getContext()?.let { context ->
                CommonLib.showSnackBar(
                    getVideoView(),
                    context.getString(
                        R.string.language_not_available,
                        getBytePlusLanguageObject(targetMediaId)?.desc
                    ),
                    getContext()?.getString(R.string.ok),
                    false,
                    { noOp() }
                )
            }
        }
    }

    private fun noOp() {}

    override fun onEvent(event: Event) {
        when (event.code()) {
            2009 -> {
                // Only logged; the error does not change the plugin's state.
                val err = event as StateError
                val msg = err.e.message
                val cause = err.e.cause
                val code = err.e.code
                Timber.d("Error : ${err.e}, message: $msg, cause: $cause, errorCode: $code")
            }

            2004 -> {
                // Select the preferred audio track only once
                if (!languageApplied) {
                    languageApplied = true
                    applyPreferredAudioTrack()
                }
            }

            3024 -> {
                // The list is always cleared first; when getAudioTracks() returns null it stays empty.
                audioTracks.clear()
                // The cache is cleared first, so a null result leaves it empty rather than stale.
                getPlayer()?.getAudioTracks()?.let { result ->
                    audioTracks.addAll(result)
                } ?: audioTracks.addAll(emptyList())
            }

            3026 -> {
                val previous = (event as InfoAudioTrackChanged).pre
                // The controller is captured here so the delayed restart below acts on this
                // player.
                val controller = getPlayer()
                val current = controller?.getSelectedAudioTrack()
                val currentCode = current?.language

                // Notify the listener when the audio track switched to another language
                if (languageApplied && previous?.language != currentCode && currentCode != null) {
                    currentCode.let { code ->
                        (PlayerSettings.getExtras()?.get(code) as? Int)?.let { mediaId ->
                            audioChangeListener?.let { notify ->
                                val desc = getBytePlusLanguageObject(mediaId)?.desc ?: "Language"
                                notify.invoke(mediaId, desc)
                            }
                        }
                    }
                }

                // Save track language as preferred if none was set
                if (PlayerSettings.secondaryStream?.first.isNull()) {
                    currentCode?.let { code ->
                        (PlayerSettings.getExtras()?.get(code) as? Int)?.let { mediaId ->
                            getBytePlusLanguageObject(mediaId)?.desc?.let { desc ->
                                PlayerSettings.secondaryStream = Pair(mediaId, desc)
                            }
                        }
                    }
                }

                // Start the player again after a short delay
                scope.launch {
                    delay(100L)
                    // Uses the controller captured when the event arrived and starts it only if
                    // isInPlaybackState() is true after the 100 ms wait.
                    if (controller != null && controller.isInPlaybackState()) {
                        controller.start()
                    }
                }
            }
        }
    }
}
