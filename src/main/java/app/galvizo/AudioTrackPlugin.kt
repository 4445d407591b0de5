package app.galvizo

import android.content.res.Configuration
import app.config.PlayerSettings
import app.playback.ReelPlayerViewModel
import app.share.isNull
import com.byteplus.playerkit.player.event.InfoAudioTrackChanged
import com.byteplus.playerkit.player.event.StateError
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.getBytePlusLanguageObject
import com.prinelix.toons.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layer.BasePlayerPlugin
import logging.Logger2

class AudioTrackPlugin(
    private val viewModel: ReelPlayerViewModel
) : BasePlayerPlugin(), Dispatcher.EventListener {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; Main.immediate runs the
     * delayed restart on the main thread, without redispatch when already there.
     */
    private val scope = CoroutineScope(
        SupervisorJob()
            .plus(Dispatchers.Main.immediate)
    )

    /**
     * Set once, on the first 2004 event, and never reset here; it also gates the language-change
     * notification for 3026.
     */
    private var languageApplied = false
    private var audioTracks: MutableList<o2.a_2> = mutableListOf()

    // Invoked when the audio language changes, passes (language id, description)
    var audioChangeListener: ((Int, String) -> Unit)? = null

    // -- Lifecycle --

    override fun onControllerAttached(controller: a_2) {
        controller.d(this)
    }

    override fun onControllerDetached(controller: a_2) {
        controller.m(this)
        // Drops any pending delayed restart; the scope is not recreated, so later launches on it
        // do not run.
        scope.coroutineContext.cancel()
    }

    override fun onConfigurationChanged(isPortrait: Boolean, newConfiguration: Configuration) {
        super.onConfigurationChanged(isPortrait, newConfiguration)
        if (isPortrait) {
            dismiss()
        }
    }

    // -- Audio language --

    private fun applyPreferredAudioTrack() {
        val tracks = audioTracks
        // With zero or one track there is nothing to choose.
        if (tracks.size <= 1) return

        // The stored preference wins; getPlayerLimit() is used only when no preference is stored.
        val preferred = PlayerSettings.preferredLanguage
        val targetMediaId = preferred?.first
            ?: PlayerSettings.getPlayerLimit()

        targetMediaId ?: return

        val languageCode = getBytePlusLanguageObject(targetMediaId)?.code ?: return
        val track = tracks.firstOrNull { it.i() == languageCode }
        if (track != null) {
            getPlayer()?.l(track)
        } else {
            val backupCode = viewModel.currentShow?.selectedAudioLang
                ?: viewModel.currentShow?.originalAudioLang
            backupCode?.let {
                getBytePlusLanguageObject(it)?.code?.let { backupLang ->
                    tracks.firstOrNull { track -> track.i() == backupLang }
                        ?.let { track -> getPlayer()?.l(track) }
                }
            }
            // Shown whenever the preferred language has no track, even if a backup track was
            // applied.
            getContext()?.let { context ->
                CommonLib.showSnackBar(
                    getVideoView(),
                    context.getString(
                        R.string.language_not_available,
                        getBytePlusLanguageObject(targetMediaId)?.desc
                    ),
                    getContext()?.getString(R.string.ok),
                    false,
                    -2,
                    { noOp() }
                )
            }
        }
    }

    private fun noOp() {}

    override fun onEvent(event: Event) {
        when (event.code()) {
            2009 -> {
                // Code 2009 is cast to StateError; any other event type arriving with this code
                // would throw.
                val err = event as StateError
                val msg = err.e.message
                val cause = err.e.cause
                val code = err.e.d()
                Logger2.log("Error : ${err.e}, message: $msg, cause: $cause, errorCode: $code")
            }

            2004 -> {
                // Select the preferred audio track only once
                if (!languageApplied) {
                    languageApplied = true
                    applyPreferredAudioTrack()
                }
            }

            3024 -> {
                // The list is always cleared first; when t() returns null it stays empty.
                audioTracks.clear()
                getPlayer()?.t()?.let { result ->
                    audioTracks.addAll(result)
                } ?: audioTracks.addAll(emptyList())
            }

            3026 -> {
                val previous = (event as InfoAudioTrackChanged).pre
                val controller = getPlayer()
                val current = controller?.s()
                val currentCode = current?.i()

                // Notify the listener when the audio track switched to another language
                if (languageApplied && previous?.i() != currentCode && currentCode != null) {
                    currentCode.let { code ->
                        PlayerSettings.getExtras()?.get(code)?.let { mediaId ->
                            audioChangeListener?.let { notify ->
                                val desc = getBytePlusLanguageObject(mediaId)?.desc ?: "Language"
                                // Falls back to "Language" when no description exists for the
                                // mapped id.
                                notify.invoke(mediaId, desc)
                            }
                        }
                    }
                }

                // Save track language as preferred if none was set
                if (PlayerSettings.preferredLanguage?.first.isNull()) {
                    // A preference is stored only when both the mapped id and its description are
                    // found.
                    currentCode?.let { code ->
                        PlayerSettings.getExtras()?.get(code)?.let { mediaId ->
                            getBytePlusLanguageObject(mediaId)?.desc?.let { desc ->
                                PlayerSettings.preferredLanguage = Pair(mediaId, desc)
                            }
                        }
                    }
                }

                // Start the player again after a short delay
                scope.launch {
                    delay(100L)
                    // Uses the controller captured when the event arrived and starts it only if
                    // E() is true after the 100 ms wait.
                    if (controller != null && controller.E()) {
                        controller.start()
                    }
                }
            }
        }
    }
}
