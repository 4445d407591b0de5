/*
 * Shows the player's current subtitle line in a rounded text box and keeps the chosen subtitle
 * stream in step with PlayerSettings. Registered as a playback listener, it reacts to player
 * events in onEvent. Event 3018 refreshes the cached stream list and reselects the stored primary
 * stream, 2004 reapplies that stream when the player's selection differs, 3021 renders each text
 * update, and 3017, 2008 and 10003 clear the box. selectSubtitle resolves a stream index against
 * the cached or live list, falls back to the show's preferred language, and otherwise hides the
 * layer. Changes of the selected stream are reported to the listener set by
 * setOnSubtitleChangedListener.
 */
package app.galvizo

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import app.config.PlayerSettings
import app.databinding.TextViewBinding
import app.dialogs.UiUtils
import app.playback.ReelPlayerViewModel
import app.share.dpToPixelsInt
import app.share.isNotEmptyList
import app.share.setGone
import app.share.setInvisible
import app.share.setVisible
import com.byteplus.playerkit.player.event.InfoSubtitleChanged
import com.byteplus.playerkit.player.event.InfoSubtitleStateChanged
import com.byteplus.playerkit.player.event.InfoSubtitleTextUpdate
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.PlaybackController
import com.byteplus.playerkit.player.playback.VideoLayer
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.exception.ReelPlayerException
import player.ConnectionState
import com.byteplus.playerkit.player.source.Subtitle
import com.byteplus.playerkit.player.source.SubtitleText

/**
 * The view model's currentShow supplies the fallback language and the subtitle options that
 * selectSubtitle consults.
 */
class SubtitleOverlay(
    private val viewModel: ReelPlayerViewModel,
) : VideoLayer(), Dispatcher.EventListener {

    /**
     * Stays null until createView inflates it, so every view access is null-safe and events that arrive
     * earlier change nothing on screen.
     */
    private var binding: TextViewBinding? = null
    /**
     * Set on event 3018 and not reset anywhere in this class, so once set it stays true for the
     * life of this layer.
     */
    private var needsRefresh = false
    /**
     * Called with a stream index and a label: -1 and "Off" from selectSubtitle, or the new
     * selection from event 3022.
     */
    private var subtitleListener: ((Int, String) -> Unit)? = null
    /**
     * Filled by event 3018; while it is empty, getSubtitles asks getPlayer() on every call.
     */
    private val subtitles: MutableList<Subtitle> = mutableListOf()
    /**
     * True after selectSubtitle fell back to hide(); while set, 3021 text updates are not shown.
     * onBindPlaybackController and onBindVideoView reset it.
     */
    private var usingDefault = false

    // region Lifecycle

    override fun createView(parent: ViewGroup): View? {
        binding = TextViewBinding.inflate(LayoutInflater.from(parent.context))
        // The text view's background is a rounded rectangle with a 4dp radius, filled with the
        // colour parsed from the hex string.
        binding?.textView?.background = GradientDrawable().apply {
            setColor(UiUtils.parseColorOrBlack("#80000000"))
            cornerRadius = dpToPixelsInt(4).toFloat()
        }
        return binding?.root
    }

    /**
     * Registration here is paired with removal in onUnbindPlaybackController; onEvent receives
     * events only while the layer is registered.
     */
    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(this)
        usingDefault = false
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        usingDefault = false
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(this)
    }

    override fun onConfigurationChanged(landscape: Boolean, configuration: Configuration) {
        super.onConfigurationChanged(landscape, configuration)
        // Only a switch into landscape calls hide(); returning to portrait does nothing here.
        if (landscape) hide()
    }

    // endregion

    // region Helpers

    fun getSubtitles(): List<Subtitle> {
        // A non-empty cache always wins; only an empty cache leads to a live query, and a failure
        // of that query is logged and turned into an empty list.
        if (subtitles.isNotEmptyList()) return subtitles
        return try {
            getPlayer()?.getSubtitles() ?: emptyList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                ReelPlayerException("Failed to get subtitle list from player", e)
            )
            emptyList()
        }
    }

    /**
     * Empties the text and resets the width to wrap content so the next line is not held at the
     * old width, then hides both the text view and the layer.
     */
    private fun clearSubtitle() {
        binding?.textView?.apply {
            text = ""
            updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        binding?.textView?.let { setGone(it) }
        hide()
    }

    /**
     * The text is laid out while invisible so its measured lines can be used before it appears;
     * resizeToText runs after layout and makes it visible.
     */
    private fun showSubtitle(textView: TextView, subtitle: SubtitleText) {
        setInvisible(textView)
        textView.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        textView.text = subtitle.text
        textView.post { resizeToText(textView) }
    }

    private fun resizeToText(textView: TextView) {
        val layout: Layout = textView.layout ?: return
        // Shrinks the box to the widest line plus horizontal padding plus one pixel. For example,
        // lines of 180 and 240 px with 12 px padding on each side give 265, which is applied only
        // if it is narrower than the current width. With no layout yet, the method returns and the
        // text stays invisible.
        val maxWidth = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
        val contentWidth = maxWidth + textView.paddingStart + textView.paddingEnd + 1
        if (contentWidth < textView.width) {
            textView.updateLayoutParams { width = contentWidth.toInt() }
        }
        setVisible(textView)
    }

    // endregion

    // region Public API
    fun selectSubtitle(streamIndex: Int) {
        // Order: -1 turns subtitles off and reports "Off"; then an exact stream index; then the
        // show's selectedSubtitleLang; otherwise hide() with usingDefault set. A match with a null
        // player falls through to the next step.
        val player = getPlayer()
        // Subtitles are enabled before any branch runs; only the -1 branch turns them off again.
        player?.setSubtitleEnabled(true)
        if (streamIndex == -1) {
            player?.setSubtitleEnabled(false)
            subtitleListener?.invoke(streamIndex, "Off")
            return
        }
        // Streams are matched by languageId against the stream index argument, not by position in
        // the list.
        val match = getSubtitles().find { it.languageId == streamIndex }
        if (match != null) {
            player?.setSubtitleEnabled(true)
            usingDefault = false
            if (player != null) {
                player.selectSubtitle(match)
                return
            }
        }
        val langIndex = viewModel.currentShow?.selectedSubtitleLang
        if (langIndex != null) {
            val langMatch = getSubtitles().find { it.languageId == langIndex }
            if (langMatch != null) {
                player?.setSubtitleEnabled(true)
                usingDefault = false
                if (player != null) {
                    player.selectSubtitle(langMatch)
                    return
                }
            }
            // A preferred language missing from the list, or a match with a null player, ends here
            // without changing PlayerSettings.
            hide()
            usingDefault = true
            return
        }
        hide()
        usingDefault = true
        // Only when the show has no subtitle options is the stored primary stream reset to -1 and
        // "Off". After that, 2004 events skip reselection and 3018 turns subtitles off.
        if (viewModel.currentShow?.subtitleOptions.isNullOrEmpty()) {
            PlayerSettings.primaryStream = Pair(-1, "Off")
        }
    }

    fun setOnSubtitleChangedListener(listener: (Int, String) -> Unit) {
        subtitleListener = listener
    }

    /**
     * Raises the subtitle above the controls: 220dp when extra controls are present, otherwise
     * 160dp. Layout params that are not margin params are left unchanged.
     */
    fun updateBottomMargin(hasExtraControls: Boolean) {
        binding?.textView?.updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                if (hasExtraControls) dpToPixelsInt(220) else dpToPixelsInt(160)
        }
    }

    // endregion

    // region Event Handling

    override fun onEvent(event: Event) {
        when (event.code()) {
            2004 -> {
                // Reapplies the stored stream when getPlayer()'s selection differs from it, unless it is
                // -1. After a 3018 refresh, it reapplies regardless.
                val current = PlayerSettings.primaryStream
                if (current != null) {
                    // The stored pair's first element is read as an Int stream index.
                    val initialIndex = current.first as Int
                    val playerSelectedIndex = getPlayer()?.getSelectedSubtitle()
                    if ((playerSelectedIndex == null || playerSelectedIndex.languageId != initialIndex) &&
                        initialIndex != -1
                    ) {
                        selectSubtitle(initialIndex)
                    } else if (needsRefresh) {
                        selectSubtitle(initialIndex) // Force refresh if needed
                    }
                }
            }
            // Both codes clear the text and hide the layer, the same as a 3017 that reports a
            // disabled state.
            2008 -> clearSubtitle()
            10003 -> clearSubtitle()

            3018 -> {
                needsRefresh = true
                try {
                    // The cache is cleared before the query, so a failed query leaves it empty,
                    // and getSubtitles then asks the player again on each call.
                    subtitles.clear()
                    getPlayer()?.setSubtitleEnabled(true)
                    val list = getPlayer()?.getSubtitles() ?: emptyList()
                    subtitles += list
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        ReelPlayerException("Failed to get subtitle list from player", e)
                    )
                }
                // Published even when the query failed, in which case the list is empty.
                PlayerSettings.streams = subtitles
                PlayerSettings.primaryStream?.let {
                    // The stored stream is reselected against the fresh list; with no stored
                    // stream, nothing is selected.
                    selectSubtitle(it.first as Int)
                }
            }

            3017 -> {
                event.cast(InfoSubtitleStateChanged::class.java)?.let {
                    // Only a change to the disabled state acts here; an enabled state waits for
                    // the next text update.
                    if (!it.enabled) clearSubtitle()
                }
            }

            3021 -> {
                val subtitle = event.cast(InfoSubtitleTextUpdate::class.java)?.subtitleText
                // A null getPlayer() does not clear the text here. Only isSubtitleEnabled() returning false does.
                if (getPlayer()?.isSubtitleEnabled() == false) {
                    clearSubtitle()
                    return
                }
                // usingDefault suppresses text after selectSubtitle found no matching stream; an
                // empty line hides the layer but keeps the last text in the view.
                if (subtitle == null || subtitle.text.isNullOrEmpty() || usingDefault) {
                    hide()
                    return
                }
                // In picture-in-picture, text is drawn only if the layer is already showing;
                // outside picture-in-picture, each update shows the layer.
                if (isShowing() || !ConnectionState.getInstance().isInPictureInPicture()) {
                    show()
                    binding?.textView?.let { showSubtitle(it, subtitle) }
                }
            }

            3022 -> {
                val pre = event.cast(InfoSubtitleChanged::class.java)?.pre
                val now = getPlayer()?.getSelectedSubtitle()
                // Without a context no label can be built, so the change goes unreported.
                val ctx = getContext() ?: return
                // Only a real index change is reported, and only while isSubtitleEnabled() is true. A null current
                // selection is reported as -1.
                if (pre?.languageId != now?.languageId) {
                    if (getPlayer()?.isSubtitleEnabled() == true) {
                        subtitleListener?.invoke(
                            now?.languageId ?: -1,
                            SubtitleLabels.getItemLabel(ctx, now),
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    // endregion
}
