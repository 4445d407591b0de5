package com.prinelix.novel.app.mobile.ui

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.cache.PlayerCache
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.models.PromoFeedModelEntity
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.PlayerBinding5
import datasaver.DataSaverConfig
import datasaver.DataSaverDialog
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ExploreViewModel
import java.util.concurrent.TimeUnit

/**
 * A Fragment that plays a list of promo videos one after another in a [PlayerView].
 * Features include auto-playing the next video, caching upcoming videos,
 * tapping between videos, and displaying a series of progress bars.
 */
@UnstableApi
class PromoPlayerFragment : BaseFragment() {

    companion object {
        private const val SEGMENT_SPACING_DP = 8

        /**
         * Factory method to create a new instance of PromoPlayerFragment with a list of promos.
         * @param promos The list of PromoFeedModelEntity to be played.
         */
        fun newInstance(promos: ArrayList<PromoFeedModelEntity>): PromoPlayerFragment {
            val args = Bundle()
            args.putSerializable("promos", promos)
            val fragment = PromoPlayerFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private var binding: PlayerBinding5? = null

    private var promos: ArrayList<PromoFeedModelEntity> = ArrayList(0)
    private var progressContainer: LinearLayout? = null
    private lateinit var backgroundHandlerThread: HandlerThread
    private lateinit var backgroundHandler: Handler
    private var okHttpClient: OkHttpClient? = null
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var httpDataSourceFactory: OkHttpDataSource.Factory? = null

    /**
     * The progress updater touches views, so it is posted on the main looper. Cache writes use the
     * background handler instead.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }
    private val gestureListener: TapGestureListener = TapGestureListener()
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(
            activity,
            gestureListener
        )
    }
    private var player: ExoPlayer? = null
    /**
     * -1 means nothing has played yet; the first goToNextPromo call moves it to 0.
     */
    private var currentIndex: Int = -1
    private var currentPromo: PromoFeedModelEntity? = null

    private var bottomNavVisibleOnExit: Boolean = true

    /**
     * Runnable to update the progress bar for the current promo.
     * It re-posts itself every second to update the progress.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let { exoPlayer ->
                val position = exoPlayer.currentPosition / 1000 // in seconds

                progressContainer?.let { container ->
                    if (currentIndex != -1) {
                        val progressBar = container.getChildAt(currentIndex) as ProgressBar
                        progressBar.setProgress(position.toInt(), true)

                        mainHandler.postDelayed(this, 1000)
                    }
                } ?: run {
                    // Stop updating if container is null
                    mainHandler.removeCallbacks(this)
                }
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    val playerBinding: PlayerBinding5 get() = binding!!

    /**
     * Listener for ExoPlayer state changes. Handles buffering and playback end.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    //PLAYER is IDLE
                    playerBinding.bufferingProgress.visibility = View.GONE
                }

                Player.STATE_BUFFERING -> {
                    //PLAYER is BUFFERING - SHOW PROGRESS
                    playerBinding.bufferingProgress.visibility = View.VISIBLE
                }

                Player.STATE_READY -> {
                    //PLAYER is READY
                    playerBinding.bufferingProgress.visibility = View.GONE
                }

                Player.STATE_ENDED -> {
                    // PLAYER has ENDED PLAYBACK
                    if (playWhenReady) {
                        goToNextPromo()
                    }
                    playerBinding.bufferingProgress.visibility = View.GONE
                }
            }
        }
    }

    private val autoAdvanceRunnable = Runnable {
        cacheNextPromo()
    }

    fun initPlayer() {
        player = ExoPlayer.Builder(requireContext()).build()
    }

    fun playPromo(playerView: PlayerView?, model: PromoFeedModelEntity?) {
        playerView?.visibility = View.VISIBLE
        playerBinding.coverImage.visibility = View.GONE
        playerBinding.coverOverlay.visibility = View.GONE
        playerBinding.playNowButton.text = "PLAY NOW"

        currentPromo = model

        if (player == null) {
            initPlayer()
        }

        val mediaItem: MediaItem = MediaItem.Builder().setUri(Uri.parse(model?.videoUrl)).build()
        val mediaSource: ProgressiveMediaSource =
            ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(
                mediaItem
            )
        playerView?.let {
            it.player = player
            it.useController = false
            it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // Returning true consumes the whole gesture, so holding a finger pauses playback and
            // lifting it resumes.
            it.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pause()
                    }

                    MotionEvent.ACTION_UP -> {
                        resumePlayback()
                    }
                }
                true
            }
        }
        // playPromo runs once per promo on the same player, so removing first keeps a single
        // registration.
        player?.removeListener(playerListener)
        player?.addListener(playerListener)
        player?.prepare(mediaSource)
        player?.playWhenReady = true

        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.post(progressRunnable)
        // Precaching runs only while at least two promos remain after the current one; with 5
        // promos, indices 0 to 2 cache promos 1 to 3, and promo 4 is never cached ahead. Removing
        // first drops a queued task that has not started yet; one already running still finishes.
        if (currentIndex < promos.size - 2) {
            backgroundHandler.removeCallbacks(autoAdvanceRunnable)
            backgroundHandler.post(autoAdvanceRunnable)
        }
    }

    /**
     * Resumes playback of the current story.
     */
    fun resumePlayback() {
        player?.playWhenReady = true
    }

    /**
     * Pauses playback.
     */
    fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Creates and adds a row of progress bars to the top of the screen,
     * one bar for each promo in the list.
     * @param parent The FrameLayout to which the progress bars will be added.
     */
    private fun setupProgressBars(parent: FrameLayout) {
        progressContainer = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        parent.addView(progressContainer)

        // The cast works only because addView to a FrameLayout has just given the container
        // default FrameLayout params.
        val containerParams = (progressContainer?.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT // Spanning FrameLayout width
            height = CommonLib.dpToPx(2f).toInt()
            topMargin = CommonLib.dpToPx(38f).toInt()
        }
        progressContainer?.layoutParams = containerParams

        promos.forEachIndexed { index, model ->
            val progressBar =
                LayoutInflater.from(activity).inflate(R.layout.w5, null) as ProgressBar
            // Progress is set in whole seconds of playback, and promos without a positive duration
            // get a 5-unit bar.
            progressBar.max = if(model.duration <= 0L) 5 else model.duration.toInt()
            progressBar.progress = 0

            progressContainer?.addView(progressBar, index)

            //set width to each progress bar
            val progressBarWidth =
                (CommonLib.getScreenWidth(activity) - CommonLib.dpToPx((SEGMENT_SPACING_DP * promos.size).toFloat())
                    .toInt()) / promos.size


            val progressBarParams =
                (progressBar.layoutParams as LinearLayout.LayoutParams).apply {
                    width = progressBarWidth
                    height = CommonLib.dpToPx(2f).toInt()
                    marginStart = CommonLib.dpToPx(4f).toInt()
                    marginEnd = CommonLib.dpToPx(4f).toInt()
                }
            progressBar.layoutParams = progressBarParams
        }
    }

    /**
     * Updates progress bars for all promo positions (previous, current, and next) based on current index.
     */
    private fun updateProgressBars() {
        // Skipped only for the first promo, where every bar is still at zero. In goToPreviousPromo
        // this runs before the decrement, so currentIndex here is never 0 on that path.
        if (currentIndex == 0) {
            return
        }
        // The updater is stopped so it cannot overwrite the bars being reset; playPromo posts it
        // again afterwards.
        mainHandler.removeCallbacks(progressRunnable)
        val currentPos = currentIndex
        for (i in 0 until promos.size) {
            when {
                i < currentPos -> {
                    val progressBar = progressContainer?.getChildAt(i) as ProgressBar
                    val barMax = progressBar.max
                    progressBar.post { fillProgressBar(progressBar, barMax) }
                }
                i >= currentPos -> {
                    val progressBar = progressContainer?.getChildAt(i) as ProgressBar
                    progressBar.post { resetProgressBar(progressBar) }
                }
            }
        }
        progressContainer?.invalidate()
    }

    private class CacheProgressListener : CacheWriter.ProgressListener {
        override fun onProgress(
            requestLength: Long,
            bytesCached: Long,
            newBytesCached: Long
        ) {
            // Caching progress is not tracked
        }

    }

    /**
     * Fills a given progress bar to maximum value.
     */
    private fun fillProgressBar(progressBar: ProgressBar, barMax: Int) {
        // Resetting to 0 first makes the jump to max always register as a change.
        progressBar.progress = 0
        progressBar.setProgress(barMax)
    }

    /**
     * Resets the progress of a given progress bar to zero.
     */
    private fun resetProgressBar(progressBar: ProgressBar) {
        progressBar.progress = 0
    }

    /**
     * Caches a promo's video file in the background to ensure smooth playback when it's next in the queue.
     */
    private fun cachePromoVideo(model: PromoFeedModelEntity?) {
        try {
            if (model != null && !TextUtils.isEmpty(model.videoUrl)) {
                val dataSpec = DataSpec(Uri.parse(model.videoUrl))
                dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)
                val dataSource = cacheDataSourceFactory!!.createDataSource()
                val cacheWriter =
                    CacheWriter(dataSource, dataSpec, null, CacheProgressListener())
                // This call blocks until the whole file is in the cache, which is why it runs on
                // the background looper. Any failure is swallowed, and the promo then streams
                // normally when played.
                cacheWriter.cache()
            }
        } catch (_: Exception) {
        }
    }

    private fun cacheNextPromo() {
        //cache next promo
        val nextIndex = currentIndex + 1
        // This bound matches the one in playPromo, so a task posted there never caches the final
        // promo.
        if (nextIndex < promos.size - 1) {
            val nextModel: PromoFeedModelEntity? = promos[nextIndex]
            cachePromoVideo(nextModel)
        }
    }

    /**
     * Creates an HTTP client instance configured with specific timeouts.
     */
    private fun createOkHttpClient() {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(8000L, TimeUnit.MILLISECONDS)
            .readTimeout(8000L, TimeUnit.MILLISECONDS)
        okHttpClient = builder.build()
    }


    /**
     * Handles Fragment creation. Initializes ViewModel, caching factories, and background handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RadioLyApplication.instance.appComponent.inject(this)
        viewModel = ViewModelProviders.of(requireActivity()).get(
            ExploreViewModel::class.java
        )

        if (DataSaverConfig.shouldShow()) {
            DataSaverDialog.show(requireActivity())
        }

        // Requires the "promos" argument that newInstance sets; without it this cast throws.
        this.promos = arguments?.getSerializable("promos") as ArrayList<PromoFeedModelEntity>

        //Initialize background thread
        backgroundHandlerThread = HandlerThread("status-caching-thread")
        backgroundHandlerThread.start()
        backgroundHandler = Handler(backgroundHandlerThread.looper)

        createOkHttpClient()
        httpDataSourceFactory =
            OkHttpDataSource.Factory(okHttpClient!!)
                .setUserAgent(Util.getUserAgent(requireContext(), "com.example.storyapp"))
        // Both playPromo and cachePromoVideo read through this factory, so they share one cache,
        // and precached bytes are reused at playback.
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(PlayerCache.getOrCreateCache())
            .setUpstreamDataSourceFactory(httpDataSourceFactory!!)

        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Inflates the layout for the Fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlayerBinding5.inflate(inflater, container, false)
        EventBus.getDefault().post(HideBottomPlayerEvent())

        //Hide the bottom navigation bar
        EventBus.getDefault()
            .post(BottomNavigationVisibilityEvent(false))
        return playerBinding.root
    }

    /**
     * Callback for when a mini-player is crossed. Nothing to do for this fragment.
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {

    }


    /**
     * Releases player resources and clears queued background work.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if(bottomNavVisibleOnExit) {

            //Show the bottom navigation bar
            EventBus.getDefault()
                .post(BottomNavigationVisibilityEvent(true))
        } else {
            (activity as? FeedActivity)?.let { feedActivity ->
                feedActivity.isBottomPlayerHiddenState = false
            }
        }



        player?.playWhenReady = false
        player?.stop()
        player?.release()
        player = null
        mainHandler.removeCallbacks(progressRunnable)
        // Messages still queued are discarded without running; a cache write already in progress
        // is left to finish.
        backgroundHandler.removeCallbacksAndMessages(null)
        this.binding = null

    }

    override fun onDestroy() {
        super.onDestroy()
        backgroundHandlerThread.quitSafely()
    }

    override fun isSelfLoading()= false

    /**
     * Sets up listeners for touch events on the tap areas for tap and hold interactions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bindings = playerBinding

        bindings.nextTapArea.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // A quick tap navigates and then resumes, since the touch down paused playback.
                // A long press falls through to the pause on down and the resume on up.
                if (gestureDetector.onTouchEvent(event)) {
                    goToNextPromo()
                    resumePlayback()
                    return true
                } else if (event.action == MotionEvent.ACTION_UP) {
                    resumePlayback()
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    pause()
                }
                return true
            }
        })

        bindings.previousTapArea.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (gestureDetector.onTouchEvent(event)) {
                    goToPreviousPromo()
                    resumePlayback()
                    return true
                } else if (event.action == MotionEvent.ACTION_UP) {
                    resumePlayback()
                } else if (event.action == MotionEvent.ACTION_DOWN) {
                    pause()
                }
                return true
            }
        })

        // Add progress bars dynamically
        setupProgressBars(view as FrameLayout)

        bindings.playNowButton.visibility = View.VISIBLE

        bindings.previousTapArea.visibility = View.VISIBLE

        bindings.nextTapArea.visibility = View.VISIBLE

        goToNextPromo()

        // A detail-data update first backs out of this fragment, then shows the stories it
        // carries.
        viewModel.getResult().observe(viewLifecycleOwner) { data ->
            activity?.onBackPressed()
            showStories(data.first as List<PromoFeedModelEntity>?, data.second as TopSourceModel?)
        }
    }

    /**
     * Navigates to the previous promo in the list and starts playback.
     */
    private fun goToPreviousPromo() {
        if (currentIndex >= 1) {
            updateProgressBars()
            currentIndex--
            val previousModel: PromoFeedModelEntity = promos[currentIndex]
            playPromo(playerBinding.playerView, previousModel)
        }
    }

    /**
     * Navigates to the next promo in the list and starts playback.
     */
    private fun goToNextPromo() {
        // With an empty list, size - 1 is -1 and the starting index -1 matches, so the fragment
        // backs out at once. Reaching the end also backs out instead of looping.
        if (currentIndex >= promos.size - 1) {
            // Go back when no more promos are available
            activity?.onBackPressed()
            return
        } else {
            currentIndex++
            updateProgressBars()
            val nextModel: PromoFeedModelEntity = promos[currentIndex]
            // With an empty URL the index and bars still advance, but no new media is prepared and
            // no impression is reported.
            if (!TextUtils.isEmpty(nextModel.videoUrl)) {
                playPromo(playerBinding.playerView, nextModel)
                // Report that the promo was shown
                analyticsUseCase.trackShowTrailerStart(nextModel.entityId)
            }
        }
    }
}
