package app.util

import android.content.Context
import android.net.Uri
import android.os.HandlerThread
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.prinelix.novel.app.RadioLyApplication
import dagger.Lazy
import okhttp3.Call
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.abs

/**
 * Manages video preloading using ExoPlayer's DefaultPreloadManager.
 * Ranks items by their distance from the current item.
 */
class VideoPreloadManager(context: Context) {
    @Inject
    lateinit var renderersFactory: RenderersFactory

    @Inject
    lateinit var smartCache: Lazy<*>

    @Inject
    lateinit var okHttpClient: Lazy<*>

    companion object

    private val contextRef: WeakReference<Context> = WeakReference(context)

    private var preloadManager: DefaultPreloadManager? = null
    private var preloadBuilder: DefaultPreloadManager.Builder? = null
    private var isInitialized = false

    // Data source, cache and track selection components shared with the builder
    private var httpFactory: OkHttpDataSource.Factory? = null
    private var cacheFactory: CacheDataSource.Factory? = null
    private var trackSelector: DefaultTrackSelector? = null

    // Dedicated looper for preloading operations
    private var preloadThread: HandlerThread? = null

    // URL -> MediaItem map (reuses items across add/remove)
    private val mediaItems = mutableMapOf<String, MediaItem>()
    private val preloadRankings = mutableMapOf<String, Int>()

    // Preload configuration
    private var rangeAhead = 1
    private var rangeBehind = 1
    private var loadedDuration = 5_000L

    init {
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    /**
     * Initializes the PreloadManager with shared components.
     * Called once during PlayerManager initialization.
     */
    fun initialize() {
        // If the context is gone, initialization is skipped. isInitialized stays false, so the
        // other methods log, return null or do nothing.
        val context = contextRef.get() ?: return
        if (isInitialized) return

        // Create OkHttpDataSource with shared OkHttpClient
        @Suppress("UNCHECKED_CAST")
        val httpClient = okHttpClient.get() as Call.Factory
        httpFactory = OkHttpDataSource.Factory(httpClient)
            .setUserAgent(Util.getUserAgent(context, "com.example.player"))

        // Create CacheDataSource.Factory with shared Cache
        @Suppress("UNCHECKED_CAST")
        cacheFactory = CacheDataSource.Factory()
            .setCache(smartCache.get() as Cache)
            .setUpstreamDataSourceFactory(httpFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // Create DefaultTrackSelector for the preload process.
        trackSelector = DefaultTrackSelector(context)

        // Ranking 1 or less loads the configured range; ranking 2 only prepares the source.
        val targetControl = TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> { rankingData ->
            when {
                // Ranking 1 or less loads the first loadedDuration ms (5000 here, 5 s). Ranking 2
                // only prepares. Anything higher returns null, so nothing is preloaded.
                rankingData <= 1 -> DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(loadedDuration)
                rankingData <= 2 -> DefaultPreloadManager.PreloadStatus.SOURCE_PREPARED
                else -> null
            }
        }

        // A dedicated looper for preloading.
        preloadThread = HandlerThread("VideoPreloadThread").also { it.start() }
        // The thread must be started before its looper is read, otherwise the looper is null.
        val preloadLooper = preloadThread!!.looper

        // Build using the Builder API
        preloadBuilder = DefaultPreloadManager.Builder(context, targetControl)
            .setRenderersFactory(renderersFactory)
            .setTrackSelectorFactory { DefaultTrackSelector(context) }
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory!!))
            .setPreloadLooper(preloadLooper)

        // The builder is kept because buildExoPlayer must come from the same builder as this
        // manager.
        preloadManager = preloadBuilder!!.build()
        isInitialized = true

        Timber.tag("VideoPreloadManager").d("VideoPreloadManager initialized with builder")
    }

    /**
     * Updates preload targets based on current player position.
     * Manages which videos to preload and with what ranking priority.
     */
    fun updatePreloadTargets(
        position: Int,
        videoUrls: List<String>
    ) {
        if (!isInitialized || preloadManager == null) {
            Timber.tag("VideoPreloadManager")
                .w("PreloadManager not initialized, call initialize() first")
            return
        }

        if (videoUrls.isEmpty()) return

        // Determine which item range we want to preload
        val minIndex = (position - rangeBehind).coerceAtLeast(0)
        val maxIndex = (position + rangeAhead).coerceAtMost(videoUrls.lastIndex)

        // Snapshot current preloadRankings to avoid mutation while iterating
        val currentKeys = preloadRankings.keys.toList()

        // indexOf uses the first occurrence, so a duplicated URL is judged by its earliest index.
        val keysToRemove = currentKeys.filter { key ->
            val idx = videoUrls.indexOf(key)
            if (idx < 0) return@filter true
            return@filter idx < minIndex || idx > maxIndex
        }

        keysToRemove.forEach { key ->
            removePreloadItem(key)
        }

        // Add / update items in [minIndex, maxIndex]
        for (idx in minIndex..maxIndex) {
            // The current item is played, not preloaded. An entry already ranked for this index
            // stays with its old ranking.
            if (idx == position) continue
            if (idx !in videoUrls.indices) continue

            val url = videoUrls[idx]
            if (url.isBlank()) continue

            // Distance from the current item, e.g. position 4 and index 5 give ranking 1.
            val ranking = abs(idx - position)
            addPreloadItem(url, ranking)
        }

        // Invalidate to trigger preload scheduling
        preloadManager?.invalidate()

        Timber.tag("VideoPreloadManager")
            .d("Updated preload targets for position $position, preloading ${preloadRankings.size} items")
    }

    /**
     * Gets a MediaSource for the given video URL.
     * Returns preloaded MediaSource if available, null otherwise.
     */
    fun getMediaSource(url: String): MediaSource? {
        if (!isInitialized || preloadManager == null) return null

        // A URL that was never added gets no preloaded source.
        val mediaItem = mediaItems[url] ?: createMediaItem(url)
        return preloadManager?.getMediaSource(mediaItem)
    }

    /**
     * Checks if a video is currently preloaded.
     */
    fun isPreloaded(url: String): Boolean {
        // True once the URL is ranked, even if loading has not finished.
        return preloadRankings.contains(url)
    }

    /**
     * Clears all preload items and resets the manager.
     */
    fun clearAll() {
        // Snapshot the keys, because removePreloadItem mutates the map.
        preloadRankings.keys.toList().forEach { key ->
            removePreloadItem(key)
        }
        preloadRankings.clear()
        mediaItems.clear()
    }

    fun buildExoPlayer(audioAttributes: AudioAttributes): ExoPlayer? {
        if (isInitialized) {
            preloadBuilder?.let { builder ->
                return builder.buildExoPlayer().apply {
                    // Audio focus is not handled here, unlike the fallback player in
                    // ReelPlayerManager.
                    setAudioAttributes(audioAttributes, false)
                }
            }
        }

        Timber.tag("VideoPreloadManager")
            .e("Cannot build ExoPlayer - PreloadManager not initialized")
        return null
    }

    fun getCacheFactory(): CacheDataSource.Factory? = cacheFactory

    /**
     * Releases the VideoPreloadManager and releases resources.
     */
    fun release() {
        // Items are removed while the manager is still alive. The looper thread is quit only after
        // the manager is released. Clearing isInitialized allows initialize to run again.
        clearAll()
        preloadManager?.release()

        preloadManager = null
        preloadBuilder = null
        trackSelector = null

        cacheFactory = null
        httpFactory = null

        isInitialized = false

        preloadThread?.quitSafely()
        preloadThread = null

        Timber.tag("VideoPreloadManager").d("VideoPreloadManager released")
    }

    /**
     * Configures preload range.
     */
    fun setPreloadRange(
        rangeAhead: Int,
        rangeBehind: Int,
        loadedDuration: Long
    ) {
        this.rangeAhead = rangeAhead
        this.rangeBehind = rangeBehind
        this.loadedDuration = loadedDuration
    }

    private fun addPreloadItem(videoUrl: String, ranking: Int) {
        val mediaItem = mediaItems.getOrPut(videoUrl) { createMediaItem(videoUrl) }

        // If already present, add again only when the ranking changed.
        if (preloadRankings.containsKey(videoUrl)) {
            // Adding again with a new ranking updates the priority. An unchanged ranking skips the
            // call.
            if (preloadRankings[videoUrl] != ranking) {
                preloadRankings[videoUrl] = ranking
                preloadManager?.add(mediaItem, ranking)
            }
            return
        }

        preloadRankings[videoUrl] = ranking
        preloadManager?.add(mediaItem, ranking)

        Timber.tag("VideoPreloadManager").d("Added preload item: $videoUrl with ranking $ranking")
    }

    private fun removePreloadItem(videoUrl: String) {
        preloadRankings.remove(videoUrl)
        // The MediaItem is dropped too. If none was stored, an equal item is rebuilt from the URL.
        val mediaItem = mediaItems.remove(videoUrl) ?: createMediaItem(videoUrl)
        preloadManager?.remove(mediaItem)

        Timber.tag("VideoPreloadManager").d("Removed preload item: $videoUrl")
    }

    private fun createMediaItem(videoUrl: String): MediaItem {
        return MediaItem.Builder()
            .setUri(Uri.parse(videoUrl))
            .build()
    }
}
