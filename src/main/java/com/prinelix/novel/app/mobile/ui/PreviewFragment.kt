/*
 * Plays a vertically paged feed of promo videos, one ExoPlayer instance reused across pages. The
 * promo feed LiveData fills a ViewPager2 and registers pageChangeCallback. Each page selection
 * attaches that page's PlayerView and thumbnail, then playEntity streams the video through an
 * OkHttp source backed by a disk cache. Two handler loops run beside playback: progressRunnable
 * publishes percent progress every second on the main thread, and analyticsRunnable logs one event
 * per 5-second bucket. When a video ends while playing, a fake drag advances the pager, and the
 * lifecycle callbacks pause, resume and finally release everything.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.adapters.PromoFeedAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.models.PromoFeedModelEntity
import com.prinelix.novel.app.models.PromoFeedModelWrapper
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import datasaver.DataSaverConfig
import datasaver.DataSaverDialog
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import app.cache.PlayerCache
import androidx.databinding.DataBindingUtil
import app.databinding.PlayerPagerBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@UnstableApi
class PreviewFragment : Fragment(), PromoFeedAdapter.PromoActionListener {

    companion object Factory {
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Stores the two arguments under the keys that onCreate reads back; source must be present
         * for onPromoClick, which unwraps it with !!.
         */
        fun createInstance(showId: String, source: String): PreviewFragment {
            val bundle = Bundle()
            bundle.putString("show_id", showId)
            bundle.putString("source", source)
            val fragment = PreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private var _binding: PlayerPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding: PlayerPagerBinding
        get() = _binding!!
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Percent of the current video played, written by progressRunnable and passed to
     * PromoFeedAdapter so pages can render it.
     */
    private val progress = MutableLiveData<Int>()
    private var player: ExoPlayer? = null
    private var httpClient: OkHttpClient? = null
    private var okHttpFactory: OkHttpDataSource.Factory? = null
    private var cacheFactory: CacheDataSource.Factory? = null
    private var entities: List<PromoFeedModelEntity>? = null
    private var adapter: PromoFeedAdapter? = null
    private var playerView: PlayerView? = null
    private var coverView: android.widget.ImageView? = null
    /**
     * Set only when the host is a FeedActivity; whether it is null decides autoplay in playEntity
     * and is cleared in onDetach.
     */
    private var activity: FeedActivity? = null
    private var showId: String? = null
    private var source: String? = null
    private lateinit var backgroundHandler: Handler
    private lateinit var backgroundHandlerThread: HandlerThread
    /**
     * Last "video_progress" key sent, so a bucket is logged once even though the loop revisits it.
     */
    private var lastProgressKey: String? = null
    private var currentShowId: String? = null

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    private val hideControlsRunnable = Runnable {
        hideCover()
    }


    private val playerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    binding.progressBar.visibility = HIDDEN_VISIBILITY
                }

                Player.STATE_BUFFERING -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                // The thumbnail is hidden only once frames are ready and playback is on, so a
                // paused page keeps its cover.
                Player.STATE_READY -> {
                    binding.progressBar.visibility = HIDDEN_VISIBILITY
                    if (playWhenReady) {
                        coverView?.visibility = View.INVISIBLE
                    }
                }

                Player.STATE_ENDED -> {
                    backgroundHandler.removeCallbacks(analyticsRunnable)
                    binding.progressBar.visibility = HIDDEN_VISIBILITY
                    if (playWhenReady) {
                        val pager = binding.pagerView
                        // Scrolls to the next page with a drag of two thirds of the screen height;
                        // on a 1920 px screen that is -1280 px, upward. endFakeDrag is posted so
                        // the drag is processed before it ends.
                        pager.beginFakeDrag()
                        pager.fakeDragBy(-CommonLib.getScreenHeight(getActivity()!!) / 1.5f)
                        pager.post { pager.endFakeDrag() }
                    }
                }
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val entityList = entities ?: return
            if (entityList.isEmpty()) return
            val current = entityList[position]
            // Lookahead entity; on the last page the index is out of range and next becomes null.
            val next = try {
                entityList[position + 1]
            } catch (_: Exception) {
                null
            }

            // ViewPager2 keeps its pages in a RecyclerView as its first child; the holder can be
            // null if the page is not laid out yet, and attachViews accepts nulls.
            val recycler = binding.pagerView.getChildAt(0) as? RecyclerView
            val viewHolder = recycler?.findViewHolderForAdapterPosition(position)
            val vh = viewHolder as? PromoFeedAdapter.PromoViewHolder
            attachViews(vh?.previewPlayerView, vh?.previewThumb)
            playEntity(current, next)
        }
    }

    private val progressRunnable = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (p.playWhenReady) {
                // Fallback duration keeps the divisor positive while the real duration is still
                // unknown.
                val duration = if (p.duration > 0) p.duration else 1000L
                // Whole seconds by integer math: position 30500 ms of 120000 ms gives 30 * 100 /
                // 120 = 25.
                val percent =
                    (p.currentPosition / 1000 * 100 / (duration / 1000)).toInt()
                progress.value = percent
            }
            // Reschedules itself every second even when paused; only handler cleanup in
            // onDestroyView ends the loop.
            mainHandler.postDelayed(this, 1000)
        }
    }

    // Logs playback progress in 5-second steps, once per step
    private val analyticsRunnable = object : Runnable {
        override fun run() {
            // Player state is read on the main thread, where the player lives.
            mainHandler.post {
                try {
                    player?.let { p ->
                        if (p.playWhenReady) {
                            // Rounds down to a 5-second bucket: 12300 ms gives 12 / 5 = 2, times 5
                            // = 10.
                            val intervalSec = 5 * (p.currentPosition / 1000 / 5)
                            val key = "video_progress_${currentShowId}_$intervalSec"
                            if (key != lastProgressKey) {
                                fireBaseEventUseCase.trackLinkClick(
                                    "preview",
                                    currentShowId,
                                    "video_progress_$intervalSec",
                                    ""
                                )
                            }
                            // The chain continues only while playWhenReady is true; once paused,
                            // play() or playEntity must post it again.
                            backgroundHandler.postDelayed(this, 5000)
                            lastProgressKey = key
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, since fireBaseEventUseCase is used at the end of this
        // method.
        RadioLyApplication.instance.appComponent.inject(this)
        showId = arguments?.getString("show_id")
        source = arguments?.getString("source")
        initHttpClient()
        // Network reads go through OkHttp with the 8-second timeouts, and CacheDataSource serves
        // repeat reads from PlayerCache before going upstream.
        okHttpFactory = OkHttpDataSource.Factory(httpClient!!)
            .setUserAgent(
                Util.getUserAgent(
                    requireContext(),
                    "com.example.toons"
                )
            )
        cacheFactory = CacheDataSource.Factory()
            .setCache(PlayerCache.getOrCreateCache())
            .setUpstreamDataSourceFactory(okHttpFactory!!)

        // This thread lives from onCreate until onDestroy quits it. It only runs
        // analyticsRunnable.
        backgroundHandlerThread =
            HandlerThread("preview-analytics-collection-thread").apply { start() }
        backgroundHandler = Handler(backgroundHandlerThread.looper)
        fireBaseEventUseCase.trackValueEvent("preview")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the app's bottom player and navigation while previews are shown; onDestroyView
        // re-shows the navigation.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        _binding = DataBindingUtil.inflate(inflater, R.layout.o5, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first result's entities are shown; an empty or missing result closes this
        // screen.
        RadioLyApplication.instance.userUseCase.get().fetchPromoFeed(showId)
            .observe(viewLifecycleOwner) { value -> val model = value as PromoFeedModelWrapper?
                val list = model?.result
                if (!list.isNullOrEmpty()) {
                    binding.pagerView.orientation = ViewPager2.ORIENTATION_VERTICAL
                    entities = list[0].entities
                    adapter = PromoFeedAdapter(requireActivity(), entities, this, progress, this)
                    binding.pagerView.adapter = adapter
                    // Removing first keeps the callback registered once when the LiveData emits
                    // again.
                    binding.pagerView.unregisterOnPageChangeCallback(pageChangeCallback)
                    binding.pagerView.registerOnPageChangeCallback(pageChangeCallback)
                } else {
                    // No preview data: leave the screen
                    getActivity()?.supportFragmentManager?.popBackStackImmediate()
                }
            }
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        // Playback is stopped and released before handlers are cleared, and the binding is dropped
        // last because the listeners read it.
        player?.playWhenReady = false
        player?.stop()
        player?.release()
        player = null
        mainHandler.removeCallbacks(progressRunnable)
        // Clears every pending main-thread callback, including hideControlsRunnable, not only the
        // progress loop.
        mainHandler.removeCallbacksAndMessages(null)
        backgroundHandler.removeCallbacks(analyticsRunnable)
        backgroundHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The analytics thread outlives the view and is quit only here; quitSafely lets
        // already-due messages finish.
        backgroundHandlerThread.quitSafely()
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onBackPressed() {
        getActivity()?.onBackPressed()
    }

    override fun onPromoClick(deepLink: String, ctaText: String?) {
        fireBaseEventUseCase.trackDetailedEvent(
            deepLink,
            "deeplink",
            ctaText,
            "button",
            source,
            "0",
            "",
            ""
        )
        // The back stack is popped before the deeplink event is posted, so this screen is gone
        // when the deeplink is handled.
        getActivity()?.supportFragmentManager?.popBackStackImmediate()
        EventBus.getDefault().post(
            DeeplinkActionEvent(deepLink).apply {
                topSourceModel =
                    TopSourceModel(source!!, "preview", "", "", "")
            })
    }

    fun createPlayer() {
        player = ExoPlayer.Builder(requireContext()).build()
    }

    /**
     * Called on every page selection; the single player is reused and given a new media source
     * each time.
     */
    fun playEntity(current: PromoFeedModelEntity?, future: PromoFeedModelEntity?) {
        if (current == null) return
        if (player == null) createPlayer()
        currentShowId = current.showId
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(current.videoUrl))
            .build()
        val source: ProgressiveMediaSource =
            ProgressiveMediaSource.Factory(cacheFactory!!).createMediaSource(mediaItem)
        // Remove-then-add keeps exactly one copy of playerListener on the shared player across
        // page changes.
        player?.removeListener(playerListener)
        player?.addListener(playerListener)
        player?.prepare(source)
        // Autoplays unless data saver is on and the host is a FeedActivity; with no FeedActivity
        // attached it always autoplays.
        player?.playWhenReady = !DataSaverConfig.isEnabled() || activity == null
        binding.container.setOnClickListener { this.onCoverCloseClick(it) }
        if (player!!.playWhenReady) binding.playPauseButton.show() else binding.playPauseButton.hide()
        binding.playPauseButton.setOnClickListener { this.onPlayPauseClick(it) }
        binding.coverImage.setOnClickListener { this.onRewindClick(it) }
        binding.nextImage.setOnClickListener { this.onForwardClick(it) }
        mainHandler.post(progressRunnable)
        // Restarts the analytics chain so buckets are counted for the new currentShowId.
        backgroundHandler.removeCallbacks(analyticsRunnable)
        backgroundHandler.post(analyticsRunnable)
    }

    fun attachViews(playerView: PlayerView?, coverView: android.widget.ImageView?) {
        this.playerView = playerView
        this.coverView = coverView
        // Binding is posted to the view so it runs after the page has been laid out.
        playerView?.post { bindPlayerView() }
    }

    private fun bindPlayerView() {
        playerView?.visibility = View.VISIBLE
        playerView?.player = player
        playerView?.useController = false
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // Taps on the video surface toggle the control overlay, since the built-in controller is
        // turned off.
        playerView?.videoSurfaceView?.setOnClickListener { onSurfaceClick(it) }
    }

    private fun initHttpClient() {
        // Connect and read each give up after 8 seconds.
        httpClient = OkHttpClient.Builder()
            .connectTimeout(8000L, TimeUnit.MILLISECONDS)
            .readTimeout(8000L, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun onCoverCloseClick(v: View) {
        binding.container.visibility = HIDDEN_VISIBILITY
        mainHandler.removeCallbacks(hideControlsRunnable)
    }

    private fun onPlayPauseClick(v: View) {
        // Toggles on the player's current intent, not on its buffering state.
        player?.let { p -> if (p.playWhenReady) pause() else play() }
    }

    private fun onRewindClick(v: View) {
        seekBack()
        mainHandler.removeCallbacks(hideControlsRunnable)
        // Any seek restarts the 2-second countdown before the overlay hides.
        mainHandler.postDelayed(hideControlsRunnable, 2000)
    }

    private fun onForwardClick(v: View) {
        seekForward()
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(hideControlsRunnable, 2000)
    }

    private fun hideCover() {
        binding.container.visibility = HIDDEN_VISIBILITY
    }

    private fun seekForward() {
        try {
            player?.let { p ->
                if (p.duration > p.currentPosition + 9999) {
                    p.seekTo(p.currentPosition + 9999)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun seekBack() {
        try {
            player?.let { p ->
                if (p.currentPosition > 10001) {
                    p.seekTo(p.currentPosition - 9999)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun toggleControls() {
        if (binding.container.visibility == View.VISIBLE) {
            binding.container.visibility = HIDDEN_VISIBILITY
            mainHandler.removeCallbacks(hideControlsRunnable)
        } else {
            binding.container.visibility = View.VISIBLE
            // The overlay auto-hides after 2 seconds only while playing; when paused it stays
            // until tapped.
            val shouldAutoHide = player?.playWhenReady == true
            if (shouldAutoHide) mainHandler.postDelayed(hideControlsRunnable, 2000)
        }
    }

    private fun onSurfaceClick(v: View) {
        toggleControls()
    }

    /**
     * Called from onResume; the data saver dialog is shown but does not stop playback from being
     * turned on here.
     */
    fun play() {
        if (DataSaverConfig.isEnabled()) {
            DataSaverDialog.show(requireActivity())
        }
        player?.let { p ->
            p.playWhenReady = true
            binding.playPauseButton.show()
        }
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(hideControlsRunnable, 2000)
        backgroundHandler.removeCallbacks(analyticsRunnable)
        backgroundHandler.post(analyticsRunnable)
    }

    /**
     * Stops playback and cancels the analytics loop; the progress loop keeps ticking but skips
     * updates while paused.
     */
    fun pause() {
        player?.let { p ->
            p.playWhenReady = false
            binding.playPauseButton.hide()
            mainHandler.removeCallbacks(hideControlsRunnable)
        }
        backgroundHandler.removeCallbacks(analyticsRunnable)
    }

    override fun onPlayerDetached(playerView: PlayerView?) {
        // Lets a recycled page drop its reference to the shared player.
        playerView?.player = null
    }
}
