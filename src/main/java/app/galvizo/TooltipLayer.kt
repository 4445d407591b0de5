/*
 * Overlay layer that places a tappable frame at the top end, below the icon row, and shows a
 * one-time tooltip anchored to that frame. show() builds a TooltipManager once and defers
 * showAfterDelay(0) to the frame's next pre-draw. The manager calls back for the anchor view and a
 * final canShowTooltip check, and it marks the tooltip as shown when it appears or is dismissed.
 * Unbinding from the video view or layer host dismisses it. createView must run first, because
 * setOnClickAction and show both work through the binding it sets.
 */
package app.galvizo

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.VideoLayerHost
import com.prinelix.novel.app.models.ToolTipMargin
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.TooltipAnchor
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.config.LayoutDefaults
import app.config.PlayerSettings
import app.databinding.FrameBinding
import app.share.isNotNull
import app.share.orZero
import app.playback.ReelPlayerViewModel
import app.tooltip.DebouncedClickListener
import app.tooltip.TooltipManager
import layer.BaseOverlayView

class TooltipLayer(val viewModel: ReelPlayerViewModel) : BaseOverlayView() {

    /**
     * Built on first access. If getContext() is null at that moment, the list stays empty for the life of
     * this layer.
     */
    private val tooltips: List<Tooltip> by lazy {
        buildTooltipList()
    }
    /**
     * Created once by initTooltipHelper and then reused, and stays null until show() passes its
     * checks.
     */
    private var tooltipHelper: TooltipManager? = null
    /**
     * Null until createView runs. Until then setOnClickAction attaches no listener and show()
     * schedules nothing.
     */
    private var binding: FrameBinding? = null

    private fun buildTooltipList(): List<Tooltip> {
        val list = mutableListOf<Tooltip>()
        // The list holds at most one entry, the MORE-anchored tooltip, and only while it has not
        // been marked shown. The context is needed for getString.
        if (!CommonLib.isMoreTooltipShown() && getContext().isNotNull()) {
            list.add(
                Tooltip(
                    null,
                    getContext()?.getString(R.string.x),
                    "#000000",
                    null, null, null, null, null, null, null, null, null, null,
                    "#ffffff",
                    null, null, null, null,
                    ToolTipMargin(3, 0, 0, 0),
                    true,
                    null,
                    TooltipAnchor.MORE,
                    true,
                    1,
                    null
                )
            )
        }
        return list
    }

    fun setOnClickAction(onClick: () -> Unit) {
        binding?.frameContainer?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // If the host has a ControlsAutoHide layer, it is told that the frame was clicked
                // before playback is touched.
                getLayerHost()?.findLayer(ControlsAutoHide::class.java)?.let {
                    it.setMoreClicked(true)
                }
                getPlayer()?.let {
                    if (it.isPlaying) {
                        // The PlayerSettings flag is set only when this click actually paused a
                        // playing player.
                        PlayerSettings.setPlayerFlag(true)
                        getPlayer()?.pause()
                    }
                }
                onClick()
                // A click marks the tooltip as shown only when the current show has more than one
                // audio option. For example, size 2 marks it, while null becomes 0 through orZero,
                // so the tooltip can still appear later.
                if (!CommonLib.isMoreTooltipShown()) {
                    val audioOptions = viewModel.currentShow?.audioOptions
                    val size = audioOptions?.size
                    if (size.orZero() > 1)
                        CommonLib.setMoreTooltipShown()
                }
            }
        })
    }

    override fun hide() {
        super.hide()
        if (tooltipHelper?.isShowing == true)
            tooltipHelper?.dismissTooltip()
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        // Every bind goes through show(), so the tooltip checks are repeated for each new video
        // view.
        show()
    }

    override fun onUnbindVideoView(videoView: VideoView) {
        super.onUnbindVideoView(videoView)
        tooltipHelper?.dismissTooltip()
    }

    override fun onUnbindLayerHost(layerHost: VideoLayerHost) {
        super.onUnbindLayerHost(layerHost)
        tooltipHelper?.dismissTooltip()
    }

    override fun show() {
        super.show()
        // Showing needs all three: not shown before, enabled by the view model, and isShowing() true.
        if (!CommonLib.isMoreTooltipShown() && viewModel.isTooltipEnabled() && isShowing()) {
            initTooltipHelper()
            binding?.frameContainer?.let {
                // Deferring to the next pre-draw lets the frame be measured and laid out before
                // the tooltip positions against it. The listener then removes itself.
                OneShotPreDrawListener.add(it, TooltipPreDrawTask(it, this))

            }
        }
    }

    private fun initTooltipHelper() {
        // The tooltip list is copied into a new mutable list once, when the manager is first
        // built.
        if (tooltipHelper == null) tooltipHelper = TooltipManager(
            tooltips.toMutableList(),
            object : TooltipManager.TooltipListener {
                override fun findAnchorView(anchor: TooltipAnchor): View? {
                    return this@TooltipLayer.findAnchorView(anchor)
                }

                // Rechecked at show time because state can change between show() and the draw.
                override fun canShowTooltip(): Boolean {
                    return binding != null && isShowing() && !CommonLib.isMoreTooltipShown() &&
                            (viewModel.isTooltipReady()) && viewModel.isTooltipEnabled()
                }

                override fun onTooltipShowing() {
                    // Both showing and dismissal set the shared flag, so the tooltip appears at
                    // most once across layers and sessions that read CommonLib.
                    CommonLib.setMoreTooltipShown()
                }

                override fun onTooltipDismissed(tooltipAnchor: TooltipAnchor) {
                    CommonLib.setMoreTooltipShown()
                }
            },
        )
    }

    /**
     * Only MORE resolves to a view, so any other anchor gets null.
     */
    private fun findAnchorView(anchor: TooltipAnchor): View? {
        return when (anchor) {
            TooltipAnchor.MORE -> binding?.frameContainer

            else -> null
        }
    }

    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        binding = FrameBinding.inflate(inflater, parent, false)
        binding?.root?.apply {
            // Inflating with the parent gives the root the parent's LayoutParams type. This cast
            // therefore needs a parent that produces FrameLayout.LayoutParams.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = 0
            }
        }
        (LayoutDefaults.iconSize + parent.context.resources.getDimension(R.dimen.e).toInt().orZero()).let {
            binding?.root?.layoutParams = (binding?.root?.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = it
                gravity = Gravity.TOP.or(Gravity.END)
            }
        }
        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    class TooltipPreDrawTask(
        private val view: View,
        private val layer: TooltipLayer
    ) : Runnable {
        /**
         * Runs once from the pre-draw listener. Whether anything appears is still decided by the
         * manager, which checks canShowTooltip.
         */
        override fun run() {
            layer.tooltipHelper?.showAfterDelay(0L)
        }
    }
}
