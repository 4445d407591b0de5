/*
 * Binds video items to a video card in a vertical feed. At construction, createVideoPlayer adds
 * gesture, volume, progress, playback progress, audio focus and trailer badge layers and applies
 * fixed view settings. bind compares the new item's vid with the media id already on the view, so
 * a new source is built only when needed.
 */
package app.carousel

import android.text.TextUtils
import app.databinding.VideoCardBinding
import app.playback.AdCallbacksHandler
import app.playback.ReelPlayerViewModel
import app.galvizo.AudioFocusLayer
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.player.playback.c_2
import com.byteplus.vod.scenekit.data.model.VideoItem
import com.byteplus.vod.scenekit.data.model.ViewItem
import controls.GestureControlPlugin
import controls.ProgressControlPlugin
import controls.VolumeControlPlugin
import videofeed.VideoViewHolder
import videoscene.VideoViewHelper

class VideoPlayerViewHolder(
    view: VideoCardBinding,
    private val viewModel: ReelPlayerViewModel,
    private val callbacksHandler: AdCallbacksHandler
): VideoViewHolder(view.root) {
    private val binding: VideoCardBinding = view
    private var videoItem: VideoItem? = null

    init {
        this.createVideoPlayer(binding)
    }

    override fun getVideoView(): VideoView {
        return binding.videoView
    }

    override fun bind(items: List<ViewItem?>, index: Int) {
        // The cast throws if the entry at index is not a VideoItem.
        videoItem = items[index] as VideoItem
        val currentMediaInfo = binding.videoView.getDataSource()
        VideoViewHelper.bindVideoItem(binding.videoView, videoItem)
        // A view with no data source yet simply receives the new item's source.
        if (currentMediaInfo == null) {
            val mediaSource = VideoItem.toMediaSource(videoItem)
            binding.videoView.w(mediaSource)
            return
        }

        // With the same vid, a new source is passed to w only when J() returns null. With a
        // different vid, P() runs first and then the new source is passed.
        if (TextUtils.equals(videoItem!!.vid, currentMediaInfo.getMediaId())) {
            if (binding.videoView.J() == null) {
                val mediaSource = VideoItem.toMediaSource(videoItem)
                binding.videoView.w(mediaSource)
            }
        } else {
            binding.videoView.P()
            val mediaSource = VideoItem.toMediaSource(videoItem)
            binding.videoView.w(mediaSource)
        }
    }

    private fun createVideoPlayer(binding: VideoCardBinding): VideoView {
        // Every layer is added to c_2 before binding.videoView is passed to its d, and the view
        // settings come after that.
        val videoView = c_2(binding.root.context)
        videoView.a(GestureControlPlugin())
        videoView.a(VolumeControlPlugin())
        videoView.a(ProgressControlPlugin())
        // Both custom layers share the holder's view model, and AudioFocusLayer receives the ad
        // callbacks handler.
        videoView.a(PlayerProgressLayer(viewModel))
        videoView.a(AudioFocusLayer(callbacksHandler))
        videoView.a(TrailerBadgeLayer(viewModel))
        videoView.d(binding.videoView)
        binding.videoView.setDisplayMode(4)
        binding.videoView.M(0)
        binding.videoView.setPlayScene(1)
        a_2().f(binding.videoView)
        return binding.videoView
    }
}
