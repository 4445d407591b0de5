/*
 * Overlay that shows a top bar placed below a computed top margin and goes back when that bar is
 * tapped; it shows itself as soon as a video view is bound.
 */
package app.galvizo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.byteplus.playerkit.player.playback.VideoView
import com.prinelix.toons.R

import app.config.LayoutDefaults
import app.databinding.FrameContainerBinding3
import app.tooltip.DebouncedClickListener
import layer.BaseOverlayView
import app.share.dpToPx

class TopBarView : BaseOverlayView() {
    private var _binding: FrameContainerBinding3? = null

    override fun createView(parent: ViewGroup): View {
        _binding = FrameContainerBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
        //setup layout margin top
        val layoutMarginTop = LayoutDefaults.iconSize + parent.context.resources.getDimension(R.dimen.top_bar_offset).toInt()
        _binding?.root?.run {
            // Inflating with the parent gives the root layout params, which must be
            // MarginLayoutParams for this cast to succeed.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = layoutMarginTop
            layoutParams = params
        }

        // back press
        _binding?.frameLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                activity?.onBackPressed()
            }
        })

        // Non-null here because the binding was assigned just above.
        return _binding!!.root
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        show()
    }
}
