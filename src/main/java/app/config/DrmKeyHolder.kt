/*
 * Holds two identifiers fetched lazily from TTVideoEngine, alongside many mutable flags and maps
 * that have no logic here. getKek and getUnionId first read the volatile field without locking,
 * then query the engine under one shared lock, so only one thread fetches each value. initialize
 * fills whichever of the two is still null, using the Context it is given, so whichever runs first
 * decides the stored value. Engine exceptions are sent to Crashlytics and replaced by an empty
 * string.
 */
package app.config

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.BytePlusKeyException
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.strategy.CodecStrategy

object DrmKeyHolder {

    var cacheMap: HashMap<Any?, Any?> = hashMapOf()

    var pendingMap = mutableMapOf<Any?, Any?>()

    var reportMap = mutableMapOf<Any?, Any?>()

    var performanceTrace: Trace? = null

    var engineCache: HashMap<String, String>? = null

    var isExitConfirmed: Boolean = false
    var isPlaybackReady: Boolean = false
    var publishToEngage: Boolean = false
    var isVerified: Boolean = false
    var isExpired: Boolean = false
    var isRetrying: Boolean = false
    @JvmField var isInitialized: Boolean = false
    var isDebugLogging: Boolean = false


    @JvmField @Volatile var unionId: String? = null
    @JvmField @Volatile var kek: String? = null
    @JvmField @Volatile var cohortId: String? = null

    /**
     * Single monitor shared by getKek, getUnionId and initialize, so no value is fetched by two
     * threads at once.
     */
    private val lock = Any()

    // The value is cached once the engine has been queried; if the application
    // itself cannot be obtained, an empty string is returned without caching.
    fun getKek(): String {
        // Fast path without the lock once any value, even an empty string, has been stored.
        kek?.let { return it }
        return synchronized(lock) {
            // Re-checked inside the lock because a thread that waited may find the value already
            // set by the thread that held it.
            kek ?: run {
                try {
                    val application = RadioLyApplication.getContext()
                    val result = try {
                        // A null from the engine is stored as an empty string, so later calls take
                        // the fast path instead of asking again.
                        TTVideoEngine.getEngineUniqueKek(application) ?: ""
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            BytePlusKeyException("Failed to get BytePlus DRM KEK", e)
                        )
                        ""
                    }
                    // The inner catch's empty fallback is stored too, so after one engine
                    // exception the engine is not queried again while the process lives.
                    kek = result
                    result
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        BytePlusKeyException("Failed to get BytePlus DRM KEK", e)
                    )
                    ""
                }
            }
        }
    }

    /**
     * Same locking and caching as getKek, applied to the engine's unique id.
     */
    fun getUnionId(): String {
        unionId?.let { return it }
        return synchronized(lock) {
            unionId ?: run {
                try {
                    val application = RadioLyApplication.getContext()
                    val result = try {
                        TTVideoEngine.getEngineUniqueId(application) ?: ""
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(
                            BytePlusKeyException("Failed to get BytePlus Union Info", e)
                        )
                        ""
                    }
                    unionId = result
                    result
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        BytePlusKeyException("Failed to get BytePlus Union Info", e)
                    )
                    ""
                }
            }
        }
    }

    /**
     * Only fields that are still null are written, so values already fetched by the getters are
     * kept. An empty string left by a failure also counts as set.
     */
    fun initialize(context: Context) {
        synchronized(lock) {
            if (unionId == null) {
                unionId = try {
                    TTVideoEngine.getEngineUniqueId(context) ?: ""
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        BytePlusKeyException("Failed to initialize BytePlus Union Info", e)
                    )
                    ""
                }
            }
            if (kek == null) {
                kek = try {
                    TTVideoEngine.getEngineUniqueKek(context) ?: ""
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(
                        BytePlusKeyException("Failed to initialize BytePlus DRM KEK", e)
                    )
                    ""
                }
            }
        }
    }

    @JvmField
    var skipCacheForFeedData: Boolean = false
    var skipCacheForContestDetails: Boolean = false
    var isHardwareDecode: Boolean = false
    @JvmField var skipCacheForLibraryFeed: Boolean = false
    @JvmField var skipCacheForSubscribedShows: Boolean = false
    var skipCacheForUserReview: Boolean = false

    /**
     * Asks CodecStrategy again on every read; nothing is cached.
     */
    val isH265HardwareSupported: Boolean
        get() = CodecStrategy.Decoder.isSupport(CodecStrategy.Dimension.h265_HARDWARE)

}
