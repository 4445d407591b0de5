/*
 * Drives one ExoPlayer for a list of short videos, with preloading of nearby items, and publishes
 * its state and playback progress as LiveData. `initPlayer` must run before `playVideo`. It sets
 * up a `VideoPreloadManager` and takes both the player and the cache factory from it, falling back
 * to local OkHttp and cache factories when the preload manager cannot build a player. `playVideo`
 * binds the player to a view, gets a media source from the preload manager or builds one, prepares
 * it, and then moves the preload window to the new position. The listener turns player events into
 * `PlayerState` values, runs a one-second progress ticker while playing, and retries some network
 * errors. `release` is final: afterwards, the guarded calls return early.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.player.model.MediaProgressEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.Lazy
import app.share.Action
import java.lang.ref.WeakReference
import javax.inject.Inject
import okhttp3.Call

/**
 * Keeps the context only through a weak reference, so `initPlayer` does nothing once the context
 * has been collected.
 */
class ReelPlayerManager(context: Context) {

    @Inject
    lateinit var renderersFactory: RenderersFactory

    /**
     * Resolved lazily and cast to `Cache` in `createExoPlayer`; if it holds any other type, that
     * cast throws.
     */
    @Inject
    lateinit var smartCache: Lazy<*>

    /**
     * Cast to `Call.Factory` when the fallback HTTP data source factory is built.
     */
    @Inject
    lateinit var okHttpClient: Lazy<*>

    companion object

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var exoPlayer: ExoPlayer? = null

    private var playerView: PlayerView? = null

    /**
     * A value of -1 means no item is bound. Together with `playerView`, `playVideo` uses it to
     * skip a repeat request for the item already showing.
     */
    var currentPosition = -1

    private val activeJobs = mutableMapOf<String, Job>()
    private var isReleased = false

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Stops `initPlayer` from building a second player on repeat calls; `release` resets it.
     */
    private var isPlayerCreated = false

    private var discontinuityCallback: Action? = null
    private var firstFrameCallback: Action? = null
    var playlist: List<String> = listOf()

    /**
     * Read once at construction, so later config changes do not reach this instance; it caps
     * `retryCount` in `onPlayerError`.
     */
    private val maxRetries: Long =
        RadioLyApplication.getInstance().firebaseRemoteConfig.get().getLong(
            "short_max_retries"
        )
    /**
     * Counts retries for the current item only, because `playVideo` sets it back to 0.
     */
    private var retryCount = 0

    private val playerStateData = MutableLiveData<PlayerState>()
    val playerStateLiveData: LiveData<PlayerState> = playerStateData

    /**
     * Starts with all zeros so observers get a value before any playback.
     */
    private val progressData = MutableLiveData(MediaProgressEvent(0L, 0L, 0L))
    val progressLiveData: LiveData<MediaProgressEvent> = progressData

    /**
     * Posts to the main looper, so the ticker sets LiveData values on the main thread, as `.value`
     * needs.
     */
    private val mainHandler = android.os.Looper.getMainLooper().let { looper ->
        android.os.Handler(looper)
    }

    /**
     * Posts itself again every 1000 ms, so it keeps running until `stopProgressUpdates` removes
     * it.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            publishProgress()
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Holds the latest player error; `retryPlayback` clears it, and so does `onPlayerErrorChanged`
     * when it gets null.
     */
    private val _errorState = MutableStateFlow<PlaybackException?>(null)

    /**
     * These factories are filled only on the fallback path in `createExoPlayer`; after that,
     * `initPlayer` overwrites `cacheFactory` with the preload manager's factory.
     */
    private var httpFactory: OkHttpDataSource.Factory? = null
    private var cacheFactory: CacheDataSource.Factory? = null
    private var preloadManager: VideoPreloadManager? = null

    private val playerListener = object : Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playerStateData.value =
                if (isPlaying) PlayerState.PLAYING
                else PlayerState.PAUSED

            // Ties the progress ticker to actual playback, so pausing or stalling stops progress
            // events.
            if (isPlaying) {
                startProgressUpdates()
            } else {
                stopProgressUpdates()
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {

                Player.STATE_BUFFERING -> {
                    playerStateData.value = PlayerState.BUFFERING
                }

                Player.STATE_READY -> {
                    playerStateData.value = PlayerState.READY
                }

                Player.STATE_ENDED -> {
                    playerStateData.value = PlayerState.ENDED
                    stopProgressUpdates()
                }

                Player.STATE_IDLE -> {
                    playerStateData.value = PlayerState.IDLE
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {

            playerStateData.value = PlayerState.ERROR
            _errorState.value = error
            stopProgressUpdates()

            // Only these four codes are retried; any other error leaves the state at ERROR until a
            // new `playVideo` call.
            val isRetryableError = when (error.errorCode) {
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW,
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> true

                else -> false
            }

            // Example: with `maxRetries` at 3, errors one to three each trigger a retry, and the
            // fourth leaves the player in ERROR.
            if (isRetryableError && retryCount < maxRetries.toInt()) {
                retryCount++
                retryPlayback()
            }
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
            _errorState.value = error
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {

            // Only automatic moves to the next item fire the callback; seeks and other
            // discontinuities do not.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                getDiscontinuityCallback()?.invoke()
            }
        }

        override fun onRenderedFirstFrame() {
            firstFrameCallback?.invoke()
            // Cleared after the first call so later first frames of the same item do not fire it
            // again; `playVideo` installs a new one.
            firstFrameCallback = null
        }
    }

    init {
        // Fills the `lateinit` fields; this must happen before `initPlayer` reads them.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    private fun startProgressUpdates() {
        // Removing first means only one ticker chain runs; otherwise a repeat start would double
        // the update rate.
        stopProgressUpdates()
        mainHandler.post(progressTicker)
    }

    private fun stopProgressUpdates() {
        mainHandler.removeCallbacks(progressTicker)
    }

    /**
     * Fallback builder; each factory is created only when still null, so repeat calls reuse them.
     */
    private fun createExoPlayer(context: Context, audioAttributes: AudioAttributes) {
        if (httpFactory == null) {
            @Suppress("UNCHECKED_CAST")
            val httpClient = okHttpClient.get() as Call.Factory
            httpFactory = OkHttpDataSource.Factory(httpClient)
                .setUserAgent(Util.getUserAgent(context, "com.example.player"))
        }

        if (cacheFactory == null) {
            @Suppress("UNCHECKED_CAST")
            cacheFactory = CacheDataSource.Factory()
                .setCache(smartCache.get() as Cache)
                .setUpstreamDataSourceFactory(httpFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        exoPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory!!))
            .setAudioAttributes(audioAttributes, true)
            .build()
            .apply {
                addListener(playerListener)
                // With repeat off, the single media source ends in `STATE_ENDED` instead of
                // looping.
                repeatMode = Player.REPEAT_MODE_OFF
            }

        isPlayerCreated = true
    }

    private fun resolveMediaSource(url: String): MediaSource? {
        // The preload manager returns null when it is not initialized, which leads to the manual
        // path.
        val source = preloadManager?.getMediaSource(url)
        if (source != null) {
            logMessage("Got MediaSource from PreloadManager for: $url")
            return source
        }

        logMessage("Falling back to manual MediaSource creation for: $url")
        return createMediaSource3(url)
    }

    fun createMediaSource3(url: String): MediaSource? {
        // Returns null when `cacheFactory` is null, for example before `initPlayer` or after
        // `release`; `playVideo` then reports ERROR.
        return cacheFactory?.let {  factory ->
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .build()

            return DefaultMediaSourceFactory(factory)
                .createMediaSource(mediaItem)
        }
    }

    fun logMessage(message: String) {
        Log.d("ReelPlayerManager", "Message: $message")
    }

    private fun initPreloadManager(context: Context) {
        if (preloadManager == null) {
            preloadManager = VideoPreloadManager(context).apply {
                initialize()
                // Neighbours at distance 1 on either side get their first 5000 ms loaded ahead of
                // playback.
                setPreloadRange(
                    rangeAhead = 1,
                    rangeBehind = 1,
                    loadedDuration = 5_000L
                )
            }
            logMessage("VideoPreloadManager initialized")
        }
    }

    private fun notifyPreload(position: Int) {
        // Preloading stays idle until the caller assigns a non-empty `playlist`.
        if (playlist.isNotEmpty()) {
            preloadManager?.updatePreloadTargets(position, playlist)
        }
    }

    private fun releaseJobs() {
        activeJobs.values.forEach { it.cancel() }
        activeJobs.clear()
    }

    fun initPlayer() {
        val context = contextRef.get() ?: return
        // The preload manager is set up first, because both the player and `cacheFactory` come
        // from it.
        initPreloadManager(context)

        val audioAttributes = AudioAttributes.Builder()
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_NONE)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        if (!isPlayerCreated) {
            // A player built by the preload builder shares that builder's components, so sources
            // from the preload manager are meant to play on it.
            exoPlayer = preloadManager?.buildExoPlayer(audioAttributes)?.apply {
                addListener(playerListener)
                repeatMode = Player.REPEAT_MODE_OFF
            }

            if (exoPlayer != null) {
                isPlayerCreated = true
                logMessage("ExoPlayer created from PreloadManager builder")
            } else {
                logMessage("Falling back to manual ExoPlayer creation")
                createExoPlayer(context, audioAttributes)
            }
        }

        // This runs even after the fallback path; if `preloadManager` is null, `cacheFactory`
        // becomes null and `createMediaSource3` returns null.
        cacheFactory = preloadManager?.getCacheFactory()
    }

    fun playVideo(
        playerView: PlayerView?,
        videoUrl: String,
        position: Int,
        playWhenReady: Boolean = true,
        onFirstFrame: Action? = null,
    ) {
        // Example: calling `playVideo(view, url, 3)` twice with the same view makes the second
        // call a no-op, so the playing item is not restarted.
        if (isReleased || playerView == null || (currentPosition == position && this.playerView == playerView)) return

        retryCount = 0
        firstFrameCallback = onFirstFrame
        // Detaches the old view first, so two views do not hold the same player.
        this.playerView?.player = null
        this.playerView = playerView
        // Set before the source is resolved; on failure it goes back to -1, so `retryPlayback` and
        // the same-position guard do not treat the item as active.
        currentPosition = position
        playerView.player = exoPlayer

        val mediaSource = resolveMediaSource(videoUrl)

        if (mediaSource == null) {
            playerStateData.value = PlayerState.ERROR
            currentPosition = -1
            return
        }

        // Only checks whether the URL is in the ranking map, and is used only for logging.
        val isPreloaded = preloadManager?.isPreloaded(videoUrl) ?: false
        logMessage("Playing video at position $position, preloaded: $isPreloaded")

        exoPlayer?.apply {
            setMediaSource(mediaSource)
            prepare()
            this.playWhenReady = playWhenReady
        }

        // Runs after the current item is prepared, shifting the preload window to center on
        // `position`.
        notifyPreload(position)
    }

    fun retryPlayback() {
        // Retrying needs a bound view and a valid position; otherwise it does nothing.
        if (playerView == null || currentPosition == -1) return

        exoPlayer?.apply {
            _errorState.value = null
            playerStateData.value = PlayerState.BUFFERING
            stop()

            // Read after `stop`, which keeps the playlist. The item is re-added through
            // `setMediaItem`, so it goes through the player's own media source factory rather than
            // the preloaded source.
            val currentItem = currentMediaItem
            if (currentItem != null) {
                setMediaItem(currentItem)
                prepare()
                playWhenReady = true
            }
        }
    }

    fun pausePlayer() {
        if (isReleased) return
        stopProgressUpdates()
        exoPlayer?.pause()
    }

    fun resumePlayer() {
        Log.d("ImaAds", "resumePlayer: isReleased-->$isReleased ExoPlayer-->${exoPlayer!=null}")
        if (isReleased) return
        startProgressUpdates()
        exoPlayer?.play()
    }

    fun publishProgress() {
        // Before the duration is known, `duration` returns `C.TIME_UNSET`, so observers can see
        // that value in `totalDuration`.
        val p = exoPlayer ?: return
        progressData.value = MediaProgressEvent(
            currentProgress = p.currentPosition,
            totalDuration = p.duration,
            bufferedPosition = p.bufferedPosition
        )
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    fun setDiscontinuityCallback(callback: Action?) {
        discontinuityCallback = callback
    }

    fun getDiscontinuityCallback(): Action? = discontinuityCallback

    /**
     * Unlike `release`, this keeps the player and preload manager so that a later `playVideo` can
     * reuse them.
     */
    fun stopPlayback() {
        if (isReleased) return

        exoPlayer?.stop()
        playerView?.player = null
        playerView = null
        currentPosition = -1
    }

    fun release() {
        // Repeat calls are no-ops. The ticker stops and the preload manager is released before the
        // player.
        if (isReleased) return
        isReleased = true

        releaseJobs()
        scope.cancel()
        stopProgressUpdates()

        preloadManager?.release()

        preloadManager = null
        playlist = listOf()

        // The listener is removed before release, so late callbacks cannot change state or restart
        // the ticker.
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null

        playerView = null
        currentPosition = -1
        isPlayerCreated = false

        httpFactory = null
        cacheFactory = null
    }

    fun isPlaying(): Boolean = exoPlayer?.isPlaying == true

    /**
     * Returns 0 only when there is no player; otherwise it can be `C.TIME_UNSET` while the
     * duration is unknown.
     */
    fun getDuration(): Long = exoPlayer?.duration ?: 0L
}
