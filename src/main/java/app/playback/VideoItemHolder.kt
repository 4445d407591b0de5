/*
 * Binds a full-size FrameLayout list item to a video. The holder builds one VideoView at
 * construction, stacked with control, subtitle, audio and overlay layers that share the view model
 * and ad callbacks, and reuses it for every item bound. On bind it records the item and applies
 * its data through ItemBinder. It then sets a new media source unless the view already holds the
 * same video and a player exists.
 */
package app.playback

import app.galvizo.ActionBarLayer
import app.galvizo.AudioFocusLayer
import app.galvizo.AudioLanguageSheet
import app.galvizo.AudioTrackPlugin
import app.galvizo.ChapterInfoView
import app.galvizo.ControlsAutoHide
import app.galvizo.HolePosition
import app.galvizo.PlayPauseLayer
import app.galvizo.SeekBarLayer
import app.galvizo.SubtitleOverlay
import app.galvizo.SubtitleSheet
import app.galvizo.TooltipLayer
import app.galvizo.TopBarView
import controls.ErrorLayer
import controls.GestureLayer
import controls.LoadingLayer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.player.playback.c_2
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import player.PlayerBuilder
import adapter.ItemAdapter.ViewType
import holder.BaseViewHolder
import logging.PlayerLog
import config.ConfigManager
import binding.ItemBinder
import state.ConnectionState

class VideoItemHolder(itemView: View, type: ViewType, private val viewModel: ReelPlayerViewModel, callbacksHandler: AdCallbacksHandler) : BaseViewHolder(itemView) {

    private val callbacks = callbacksHandler

    /**
     * itemView must be a FrameLayout; any other view type throws ClassCastException when the
     * holder is created.
     */
    private val container: FrameLayout = itemView as FrameLayout

    init {
        container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Property initializers and init blocks run in declaration order, so callbacks and the
     * container's layout params are already set when createVideoView runs. Declaring this before
     * callbacks would hand the layers a null handler.
     */
    private val videoView: VideoView = createVideoView(container, type)

    private var currentItem: VideoItem? = null

    private fun createVideoView(layout: FrameLayout, type: ViewType): VideoView {
        val videoView = VideoView(layout.context)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        layout.addView(videoView, layoutParams)
        val builder = c_2(layout.context)
        builder.a(LoadingLayer())
        builder.a(ErrorLayer())
        builder.a(GestureLayer())
        builder.a(ChapterInfoView(viewModel))
        builder.a(PlayPauseLayer(viewModel))
        builder.a(ControlsAutoHide(callbacks))
        builder.a(SeekBarLayer(viewModel))
        builder.a(ActionBarLayer(viewModel))
        builder.a(AudioFocusLayer(callbacks))
        builder.a(TopBarView())
        builder.a(SubtitleOverlay(viewModel))
        builder.a(SubtitleSheet(viewModel))
        builder.a(AudioTrackPlugin(viewModel))
        builder.a(AudioLanguageSheet(viewModel))
        builder.a(TooltipLayer(viewModel))
        builder.a(HolePosition(viewModel, callbacks))
        ConfigManager.get("debug_enable_log_layer")
        // This runs once for each holder constructed, so every new holder sets the miniplayer
        // config flag again while the connection state reports on.
        if (ConnectionState.getInstance().isOn(layout.context)) {
            ConfigManager.set("common_is_miniplayer_on", true)
        }
        builder.d(videoView)
        videoView.setDisplayMode(4)
        videoView.M(0)
        videoView.setPlayScene(1)
        a_2().f(videoView)
        return videoView
    }

    override fun provideVideoView(): VideoView = videoView

    fun getVideoView(): VideoView = videoView

    fun getPlaybackInfo(): PlayerBuilder? = videoView.J()

    override fun bind(items: MutableList<ViewItem>, i: Int) {
        val params = arrayOf<Any>(i, items[i])
        PlayerLog.log(this, "bind", params)
        // The entry at position i must be a VideoItem; other ViewItem types throw
        // ClassCastException.
        val videoItem = items[i] as VideoItem
        currentItem = videoItem
        // The source is read before ItemBinder.bind, so the checks below compare against whatever
        // source the view kept from its previous bind.
        val playParams = videoView.getDataSource()
        ItemBinder.bind(videoView, videoItem)
        // Keep the current source only when it already plays this video and a player exists.
        if (playParams == null) {
            videoView.w(VideoItem.toMediaSource(videoItem))
        } else {
            // TextUtils.equals treats two null vids as equal, so two items that both lack a vid
            // count as the same video here.
            if (TextUtils.equals(videoItem.vid, playParams.vid)) {
                if (videoView.J() == null) {
                    videoView.w(VideoItem.toMediaSource(videoItem))
                }
            } else {
                // For a different vid, P is called on the view before the new source is set.
                videoView.P()
                videoView.w(VideoItem.toMediaSource(videoItem))
            }
        }
    }
}
