/*
 * Implements the media3 Cache interface by forwarding each call to a SimpleCache that is opened on
 * an IO coroutine when the object is built. Until the open finishes, queries return empty sets,
 * zero or false, and writes and removals are dropped. startFile and startReadWrite throw
 * IllegalStateException instead, and startReadWriteNonBlocking returns null. The opener and
 * release both take the instance lock, so a release that arrives before the open completes makes
 * the opener release the new cache instead of storing it.
 */
package app.di

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.datasource.cache.DefaultContentMetadata
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import java.util.NavigableSet
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import dagger.Lazy

/**
 * Construction does not block on disk access, because the directory and SimpleCache are only
 * touched inside the background coroutine.
 */
class CacheWrapper(
    private val databaseProvider: StandaloneDatabaseProvider,
    private val cacheDirectory: Lazy<File>,
    private val cacheEvictor: CacheEvictor
) : Cache {

    /**
     * Volatile, so the assignment made on the IO thread becomes visible to callers on other
     * threads, which read it without taking the lock.
     */
    @Volatile
    private var simpleCache: SimpleCache? = null

    /**
     * Read and written only under the instance lock, and it becomes true once release has been
     * called.
     */
    private var released = false

    init {
        // The cache is opened in the background; until then calls fall back to empty results
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val cache = createSimpleCache()
            // The explicit label is needed because a bare this inside the launch lambda would
            // refer to the CoroutineScope, not to this wrapper.
            synchronized(this@CacheWrapper) {
                // Whichever of release and this block runs second is the one that closes the
                // cache, so an opened cache is always either stored or released.
                if (released) cache.release() else simpleCache = cache
            }
        }
    }

    /**
     * @return A SimpleCache instance over the cache directory.
     */
    private fun createSimpleCache(): SimpleCache {
        // This runs on the IO thread, so this is the first point where the Lazy directory is
        // resolved.
        if (!cacheDirectory.get().exists()) {
            cacheDirectory.get().mkdirs()
        }
        // SimpleCache keeps its index through the database provider and asks the evictor which
        // spans to drop.
        return SimpleCache(cacheDirectory.get(), cacheEvictor, databaseProvider)
    }

    override fun addListener(
        key: String,
        listener: Cache.Listener
    ): NavigableSet<CacheSpan> {
        // Before the cache opens the listener is not kept, and the empty set reports that no spans
        // are cached.
        return simpleCache?.addListener(key, listener) ?: TreeSet()
    }

    override fun applyContentMetadataMutations(
        key: String,
        mutations: ContentMetadataMutations
    ) {
        simpleCache?.applyContentMetadataMutations(key, mutations)
    }

    override fun commitFile(
        file: File,
        length: Long
    ) {
        // A commit made before the cache opens is dropped.
        simpleCache?.commitFile(file, length)
    }

    override fun getCacheSpace(): Long {
        // A cache that is not yet open reports 0 bytes used.
        return simpleCache?.cacheSpace ?: 0
    }

    override fun getCachedBytes(
        key: String,
        position: Long,
        length: Long
    ): Long {
        return simpleCache?.getCachedBytes(key, position, length) ?: 0
    }

    override fun getCachedLength(
        key: String,
        position: Long,
        length: Long
    ): Long {
        return simpleCache?.getCachedLength(key, position, length) ?: 0
    }

    override fun getCachedSpans(
        key: String
    ): NavigableSet<CacheSpan> {
        return simpleCache?.getCachedSpans(key) ?: TreeSet()
    }

    override fun getContentMetadata(
        key: String
    ): ContentMetadata {
        // Callers see empty metadata for every key until the cache opens.
        return simpleCache?.getContentMetadata(key) ?: DefaultContentMetadata.EMPTY
    }

    override fun getKeys(): MutableSet<String> {
        return simpleCache?.keys ?: mutableSetOf()
    }

    override fun getUid(): Long {
        return simpleCache?.uid ?: 0
    }

    override fun isCached(
        key: String,
        position: Long,
        length: Long
    ): Boolean {
        // False before the open, so every range counts as uncached.
        return simpleCache?.isCached(key, position, length) ?: false
    }

    override fun release() {
        // Before the cache opens, release is deferred until the cache has been opened.
        synchronized(this) {
            released = true
            // If the open has not finished, simpleCache is still null here, and the background
            // block releases the cache as soon as it is created.
            simpleCache?.release()
        }
    }

    override fun releaseHoleSpan(
        holeSpan: CacheSpan
    ) {
        simpleCache?.releaseHoleSpan(holeSpan)
    }

    override fun removeListener(
        key: String,
        listener: Cache.Listener
    ) {
        simpleCache?.removeListener(key, listener)
    }

    override fun removeResource(
        key: String
    ) {
        simpleCache?.removeResource(key)
    }

    override fun removeSpan(
        span: CacheSpan
    ) {
        simpleCache?.removeSpan(span)
    }

    override fun startFile(
        key: String,
        position: Long,
        length: Long
    ): File {
        // Writing needs a real file, so there is no empty fallback and the caller gets an
        // exception instead.
        return simpleCache?.startFile(key, position, length)
            ?: throw IllegalStateException("Cache is not initialized")
    }

    override fun startReadWrite(
        key: String,
        position: Long,
        length: Long
    ): CacheSpan {
        // Like startFile, this throws instead of returning a placeholder span.
        return simpleCache?.startReadWrite(key, position, length)
            ?: throw IllegalStateException("Cache is not initialized")
    }

    override fun startReadWriteNonBlocking(
        key: String,
        position: Long,
        length: Long
    ): CacheSpan? {
        // The non-blocking variant may already return null, so null also stands for a cache that
        // is not yet open.
        return simpleCache?.startReadWriteNonBlocking(key, position, length)
    }

}
