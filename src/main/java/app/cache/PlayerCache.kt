/*
 * Lazily builds one shared media3 SimpleCache in an "exo_cache" folder under the app cache
 * directory. The first getOrCreateCache call creates the folder, picks an LRU eviction limit from
 * the disk size and the remote-config size, and stores the cache in the companion. Later calls
 * return that stored instance.
 */
package app.cache

import android.os.StatFs
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.prinelix.novel.app.RadioLyApplication
import java.io.File

abstract class PlayerCache {
    companion object {
        /**
         * Null until the first getOrCreateCache call, then holds the one instance every later call
         * returns.
         */
        private var cache: SimpleCache? = null 

        // Remote config value is given in megabytes
        private val cacheSize : Long = RadioLyApplication.getInstance().firebaseRemoteConfigUseCase.get().getLong("exo_cache_size") * 1024 * 1024

        fun getOrCreateCache(): SimpleCache {
            if (cache == null) {
                val downloadContentDirectory =
                    File(RadioLyApplication.getInstance().cacheDir, "exo_cache")
                if (!downloadContentDirectory.exists()) {
                    downloadContentDirectory.mkdir()
                }

                val statFs = StatFs(downloadContentDirectory.path)

                // Block size times block count is the filesystem's total size, not its free space.
                var availableBytes = statFs.blockSizeLong * statFs.blockCountLong


                // A configured size at or above the disk size gives the disk size minus 10,000,000
                // bytes; otherwise the configured size is used. For example, with config 2048 MB
                // (2,147,483,648 bytes) and a 1,000,000,000-byte disk, the limit is 990,000,000.
                if (availableBytes <= cacheSize) {
                    availableBytes = availableBytes - 10 * 1000 * 1000;
                } else {
                    availableBytes = cacheSize
                }

                val evictor = LeastRecentlyUsedCacheEvictor(availableBytes)
                val databaseProvider = StandaloneDatabaseProvider(RadioLyApplication.getInstance())
                cache = SimpleCache(downloadContentDirectory, evictor, databaseProvider);
            }
            return cache!!
        }
    }
}
