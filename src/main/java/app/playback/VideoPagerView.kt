/*
 * Finds the ViewPager2 inside a given view, wraps it in a VideoPlaybackPager, and builds a
 * PagerController over that pager. Pause, resume, interactivity and mute calls go straight to the
 * controller. The controller's item-selected and page-changed callbacks are forwarded to listeners
 * kept in mutable fields, so listeners can be set, replaced or cleared at any time after
 * construction.
 */
package app.playback

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.byteplus.talterio.R
import pagecontrol.PagerController
import app.videoselect.ItemSelectListener
import app.videoselect.PageChangedListener
import app.videoselect.VideoItemScorer

/**
 * Wraps the [VideoPlaybackPager] and the [PagerController] built for the pager
 * found in the given view.
 */
class VideoPagerView(view: View, scorer: VideoItemScorer?) {
    private val pager: VideoPlaybackPager
    private var listener: ItemSelectListener? = null
    private var pageListener: PageChangedListener? = null
    private val controller: PagerController

    init {
        val vp = view.findViewById<ViewPager2>(R.id.S0)
        pager = VideoPlaybackPager(vp)
        // Items are scored by the optional scorer; without a scorer, or when it returns null,
        // every item scores -1.
        controller = PagerController(pager.getViewPager()) { item ->
            scorer?.score(item) ?: -1
        }
        // The lambdas read the listener fields at event time, so a listener set later still
        // receives events, and a null listener drops them.
        controller.setOnItemSelected { index -> listener?.onItemSelected(index) }
        controller.setOnPageChanged { index -> pageListener?.onPageChanged(index) }
    }

    fun pausePlayback() {
        controller.pause()
    }

    fun resumePlayback() {
        controller.resume()
    }

    fun getPager(): VideoPlaybackPager = pager

    fun setInteractive(enabled: Boolean) {
        controller.setInteractive(enabled)
    }

    fun setMuted(muted: Boolean) {
        controller.setMuted(muted)
    }

    fun setListener(listener: ItemSelectListener?) {
        this.listener = listener
    }

    fun setPageListener(listener: PageChangedListener?) {
        pageListener = listener
    }

    fun onVisibilityChanged(visible: Boolean) {
    }
}
