/*
 * Builds the media playback cache pieces: a downloads folder under the app cache directory, a
 * least-recently-used evictor sized from Firebase remote config and the disk's total size, a
 * database provider, and a Cache backed by CacheWrapper. None of the methods call each other, so
 * the caller must pass the directory and evictor it got here into provideCache. The renderers
 * factory turns extension renderers off and enables decoder fallback and asynchronous MediaCodec
 * queueing.
 */
package app.di

import android.content.Context
import android.os.StatFs
import android.system.ErrnoException
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RenderersFactory
import com.prinelix.novel.app.RadioLyApplication
import java.io.File
import dagger.Lazy

/**
 * Provides the media cache with its evictor and database provider, and the renderers factory.
 */
class CacheModule {
    /**
     * Get the downloads directory in the app cache, creating it if needed
     */
    fun provideDownloadsDir(context: Context): File {
        // Going through applicationContext gives the same path whichever Context is passed in.
        val directory = File(context.applicationContext.cacheDir, "downloads")

        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders.
            directory.mkdirs()
        }

        return directory
    }

    fun provideCacheEvictor(cacheDir: File): LeastRecentlyUsedCacheEvictor {
        var availableSpace: Long
        // The remote config value is in megabytes, so 500 becomes 500 × 1024 × 1024 = 524,288,000
        // bytes.
        val smartCacheSize =
            RadioLyApplication.getInstance().firebaseRemoteConfig.get().getLong("smart_cache_size") *
                    1024 * 1024
        try {
            val stat =
                StatFs(cacheDir.path)
            // This is the total size of the file system holding the directory, not its free space;
            // for example, 4096-byte blocks × 1,000,000 blocks gives 4,096,000,000 bytes.
            val statsCacheSize: Long = stat.blockSizeLong * stat.blockCountLong
            // Use the configured size unless the disk is not larger than it; then leave 10 MB of the disk free
            availableSpace =
                if (smartCacheSize < statsCacheSize) smartCacheSize else statsCacheSize - 10000000
        } catch (e: IllegalArgumentException) {
            // StatFs throws this for a path it cannot stat, and the backup size from remote
            // config, also in megabytes, is used instead.
            availableSpace =
                RadioLyApplication.getInstance().firebaseRemoteConfig.get().getLong("smart_cache_backup_size") *
                        1024 * 1024
        } catch (e: ErrnoException) {
            availableSpace =
                RadioLyApplication.getInstance().firebaseRemoteConfig.get().getLong("smart_cache_backup_size") *
                        1024 * 1024
        }
        // The evictor removes the least recently used spans once the cached bytes exceed this
        // limit.
        return LeastRecentlyUsedCacheEvictor(availableSpace)
    }

    fun provideCache(
        databaseProvider: StandaloneDatabaseProvider,
        cacheDir: Lazy<File>,
        cacheEvictor: LeastRecentlyUsedCacheEvictor
    ): Cache {
        // This returns at once, because the wrapper opens its SimpleCache on a background thread.
        return CacheWrapper(databaseProvider, cacheDir, cacheEvictor)
    }

    fun provideDatabaseProvider(
        context: Context
    ): StandaloneDatabaseProvider = StandaloneDatabaseProvider(context)

    /**
     * Returns the Cache it is given unchanged.
     */
    fun providePlayerCache(cacheWrapper: Cache): Cache = cacheWrapper

    fun provideRenderersFactory(
        context: Context
    ): RenderersFactory {
        return DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            .setEnableDecoderFallback(true)
            .forceEnableMediaCodecAsynchronousQueueing()
    }
}
