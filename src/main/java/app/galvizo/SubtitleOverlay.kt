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
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.player.playback.b_2
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.exception.ReelPlayerException
import o2.e_2
import o2.g_2

/**
 * Draws subtitle text from player events onto one TextView and keeps the chosen stream in step
 * with PlayerSettings.primaryStream.
 */
class SubtitleOverlay(
    private val viewModel: ReelPlayerViewModel,
) : b_2(), Dispatcher.EventListener {

    /**
     * Stays null until z inflates it, so every view access is null-safe and events that arrive
     * earlier change nothing on screen.
     */
    private var binding: TextViewBinding? = null
    /**
     * Set by event 3018; after that, 2004 reapplies the stored stream even when the current
     * selection already matches it.
     */
    private var needsRefresh = false
    private var subtitleListener: ((Int, String) -> Unit)? = null
    /**
     * Filled by event 3018; while it is empty, getSubtitles asks U() on every call.
     */
    private val subtitles: MutableList<e_2> = mutableListOf()
    /**
     * True after selectSubtitle fell back to F(); while set, 3021 text updates are not shown. L
     * and M reset it.
     */
    private var usingDefault = false

    // region Lifecycle

    override fun z(parent: ViewGroup): View? {
        binding = TextViewBinding.inflate(LayoutInflater.from(parent.context))
        binding?.textView?.background = GradientDrawable().apply {
            setColor(UiUtils.parseColorOrBlack("#80000000"))
            cornerRadius = dpToPixelsInt(4).toFloat()
        }
        return binding?.root
    }

    override fun L(controller: a_2) {
        controller.d(this)
        usingDefault = false
    }

    override fun M(videoView: VideoView) {
        super.M(videoView)
        usingDefault = false
    }

    override fun Q(controller: a_2) {
        controller.m(this)
    }

    override fun a(landscape: Boolean, configuration: Configuration) {
        super.a(landscape, configuration)
        // Only a switch into landscape calls C(); returning to portrait does nothing here.
        if (landscape) C()
    }

    // endregion

    // region Helpers

    fun getSubtitles(): List<e_2> {
        if (subtitles.isNotEmptyList()) return subtitles
        // Query failures are reported to Crashlytics and read as an empty list, so callers never
        // see the exception.
        return try {
            U()?.g() ?: emptyList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                ReelPlayerException("Failed to get subtitle list from player", e)
            )
            emptyList()
        }
    }

    private fun clearSubtitle() {
        binding?.textView?.apply {
            text = ""
            // Width goes back to WRAP_CONTENT so the next showSubtitle measures from scratch.
            updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        binding?.textView?.let { setGone(it) }
        C()
    }

    private fun showSubtitle(textView: TextView, subtitle: g_2) {
        // Invisible rather than gone, so the view still gets laid out. Posting runs resizeToText
        // after that layout, when textView.layout matches the new text.
        setInvisible(textView)
        textView.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        textView.text = subtitle.d()
        textView.post { resizeToText(textView) }
    }

    private fun resizeToText(textView: TextView) {
        // With no layout yet, the view stays invisible until the next text update.
        val layout: Layout = textView.layout ?: return
        // The widest wrapped line sets the width. For example, lines of 120f and 200f with padding
        // 8 and 8 give 200 + 16 + 1 = 217. The +1 keeps toInt() truncation from making the box
        // narrower than the text.
        val maxWidth = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) } ?: 0f
        val contentWidth = maxWidth + textView.paddingStart + textView.paddingEnd + 1
        // Only ever narrows the view, never widens it.
        if (contentWidth < textView.width) {
            textView.updateLayoutParams { width = contentWidth.toInt() }
        }
        setVisible(textView)
    }

    // endregion

    // region Public API
    fun selectSubtitle(streamIndex: Int) {
        // Order: -1 turns subtitles off and reports "Off"; then an exact stream index; then the
        // show's selectedSubtitleLang; otherwise F() with usingDefault set. A match with a null
        // player falls through to the next step.
        val player = U()
        player?.w(true)
        if (streamIndex == -1) {
            player?.w(false)
            subtitleListener?.invoke(streamIndex, "Off")
            return
        }
        val match = getSubtitles().find { it.k() == streamIndex }
        if (match != null) {
            player?.w(true)
            usingDefault = false
            if (player != null) {
                player.n(match)
                return
            }
        }
        val langIndex = viewModel.getCurrentShow()?.selectedSubtitleLang
        if (langIndex != null) {
            val langMatch = getSubtitles().find { it.k() == langIndex }
            if (langMatch != null) {
                player?.w(true)
                usingDefault = false
                if (player != null) {
                    player.n(langMatch)
                    return
                }
            }
            F()
            usingDefault = true
            return
        }
        F()
        usingDefault = true
        // The stored choice is reset to off only when the show lists no subtitle options.
        if (viewModel.getCurrentShow()?.subtitleOptions.isNullOrEmpty()) {
            PlayerSettings.primaryStream = Pair(-1, "Off")
        }
    }

    fun setOnSubtitleChangedListener(listener: (Int, String) -> Unit) {
        subtitleListener = listener
    }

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
                // Reapplies the stored stream when U()'s selection differs from it, unless it is
                // -1. After a 3018 refresh, it reapplies regardless.
                val current = PlayerSettings.primaryStream
                if (current != null) {
                    val initialIndex = current.first as Int
                    val playerSelectedIndex = U()?.r()
                    if ((playerSelectedIndex == null || playerSelectedIndex.k() != initialIndex) &&
                        initialIndex != -1
                    ) {
                        selectSubtitle(initialIndex)
                    } else if (needsRefresh) {
                        selectSubtitle(initialIndex) // Force refresh if needed
                    }
                }
            }
            2008 -> clearSubtitle()
            10003 -> clearSubtitle()

            // The cache is cleared first, so a failed fetch leaves it empty and getSubtitles falls
            // back to querying. The list is published even when empty, then the stored selection
            // is reapplied.
            3018 -> {
                needsRefresh = true
                try {
                    subtitles.clear()
                    U()?.w(true)
                    val list = U()?.g() ?: emptyList()
                    subtitles += list
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        ReelPlayerException("Failed to get subtitle list from player", e)
                    )
                }
                PlayerSettings.streams = subtitles
                PlayerSettings.primaryStream?.let {
                    selectSubtitle(it.first as Int)
                }
            }

            3017 -> {
                event.cast(InfoSubtitleStateChanged::class.java)?.let {
                    // Only disabling clears the text; enabling waits for the next text update.
                    if (!it.enabled) clearSubtitle()
                }
            }

            3021 -> {
                val subtitle = event.cast(InfoSubtitleTextUpdate::class.java)?.subtitleText
                // A null U() does not clear the text here. Only m() returning false does.
                if (U()?.m() == false) {
                    clearSubtitle()
                    return
                }
                if (subtitle == null || subtitle.d().isNullOrEmpty() || usingDefault) {
                    C()
                    return
                }
                if (I() || !y3.b_2.e().g()) {
                    W()
                    binding?.textView?.let { showSubtitle(it, subtitle) }
                }
            }

            3022 -> {
                val pre = event.cast(InfoSubtitleChanged::class.java)?.pre
                val now = U()?.r()
                val ctx = x() ?: return
                // Only a real index change is reported, and only while m() is true. A null current
                // selection is reported as -1.
                if (pre?.k() != now?.k()) {
                    if (U()?.m() == true) {
                        subtitleListener?.invoke(
                            now?.k() ?: -1,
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
