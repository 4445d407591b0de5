package app.viewmodel2

import androidx.room.RoomDatabase
import com.prinelix.novel.app.GsonProvider
import com.prinelix.novel.app.models.FeedDataModel
import com.prinelix.novel.app.models.FeedDomainModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The feed cache in feed_table: one row per feed type and language under the key "type_language",
 * the feed kept as its JSON. DownloadDao, which the app module hands to FeedRepository, extends it.
 */
open class FeedLocalStore(private val database: RoomDatabase) {

    /** In a Room transaction, whose end tells the invalidation tracker, so that observeFeed emits the saved feed. */
    fun saveFeed(feed: FeedDataModel, type: String, language: String) = database.runInTransaction(Runnable {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO feed_table (feed_key, feed_type, feed_language, feed_data) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("${type}_$language", type, language, GsonProvider.getGson().toJson(feed))
        )
    })

    /** Emits the stored feed now and again after each change to feed_table; null while none is stored. */
    fun observeFeed(type: String, language: String): Flow<FeedDomainModel?> =
        database.invalidationTracker.createFlow("feed_table").map {
            database.openHelper.readableDatabase
                .query("SELECT feed_data FROM feed_table WHERE feed_key = ?", arrayOf<Any>("${type}_$language"))
                .use { cursor ->
                    if (!cursor.moveToFirst()) return@use null
                    val feed = GsonProvider.getGson().fromJson(cursor.getString(0), FeedDataModel::class.java)
                    FeedDomainModel(feed.status, feed.message, feed.result, feed.nextUrl, isFromCache = true)
                }
        }
}
