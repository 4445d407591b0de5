/*
 * Keeps three lists of Engage ebook entries in one Room table, told apart by the cluster_type
 * column. Reads fetch each cluster from the DAO and convert it with toFeedItems, falling back to
 * an empty list. Each write launches a job on the IO dispatcher. The job counts the cluster first,
 * then in one transaction clears it when the count is over its limit and inserts the new rows.
 */
package app.engage.cache

import androidx.room.withTransaction
import com.google.android.engage.books.datamodel.EbookEntity
import app.share.isNotNull
import com.prinelix.novel.app.engage.dao.EngageNovelsDao
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Room-backed cache for Novel Engage feeds.
 *
 * Handles three data collections:
 * - continuation books
 * - featured books
 * - recommendations
 */
object EngageNovelsCache {

    /**
     * Kotlin's default lazy is synchronized, so the database opens once even when several jobs
     * reach it together; the DAO lazy opens the database first.
     */
    private val roomDbLazy = lazy { openDatabase() }
    private val engageDaoLazy = lazy { createEngageDao() }

    private val roomDb get() = roomDbLazy.value
    private val engageDao get() = engageDaoLazy.value

    private fun openDatabase(): com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase {
        return PrineLixDatabase.getDatabase()
    }

    private fun createEngageDao(): EngageNovelsDao = roomDb.getEngageNovelsDao()

    // ── Read ──

    suspend fun getContinuationBooks(): List<EbookEntity> =
        engageDao.getCluster("PUBLISH_CONTINUATION", 10)
            ?.toList()
            ?.let { it.toFeedItems() }
            ?: emptyList()

    /**
     * A null result from the DAO becomes an empty list. The second argument is 10 here and 50 for
     * recommendations, the same numbers the writes use as limits.
     */
    suspend fun getFeaturedBooks(): List<EbookEntity> =
        engageDao.getCluster("PUBLISH_FEATURED", 10)
            ?.toList()
            ?.let { it.toFeedItems() }
            ?: emptyList()

    suspend fun getRecommendedBooks(): List<EbookEntity> =
        engageDao.getCluster("PUBLISH_RECOMMENDATIONS", 50)
            ?.toList()
            ?.let { it.toFeedItems() }
            ?: emptyList()

    /**
     * Each check runs a COUNT query; a failed count gives 51 and so reads as true.
     */
    suspend fun hasContinuation(): Boolean = countCluster("PUBLISH_CONTINUATION") > 0L
    suspend fun hasFeatured(): Boolean = countCluster("PUBLISH_FEATURED") > 0L
    suspend fun hasRecommendations(): Boolean = countCluster("PUBLISH_RECOMMENDATIONS") > 0L

    // ── Write ──

    fun saveContinuation(book: BookModel?, rank: Int, purchaseId: Long) =
        CoroutineScope(Dispatchers.IO).launch {
            // Returns before any work when isNotNull rejects the book; the takeIf below does the
            // same for the converted entity.
            if (!isNotNull(book)) {
                return@launch
            }
            // The purchase id is stored as the engagement time and the rank in the progress column.
            val entity = book?.toEngageEntity()?.copy(
                continueBookType = 1,
                lastEngagementTime = purchaseId,
                progressPercentageComplete = rank,
                clusterType = "PUBLISH_CONTINUATION",
            ).takeIf { isNotNull(it) } ?: return@launch
            // The count is taken before the transaction opens. With 11 stored rows the write
            // deletes them all and inserts one, leaving 1; with 10 rows nothing is deleted and the
            // cluster grows to 11.
            val existingCount = countCluster("PUBLISH_CONTINUATION")
            roomDb.withTransaction {
                if (existingCount > 10) engageDao.deleteCluster("PUBLISH_CONTINUATION")
                engageDao.insert(entity)
            }
        }

    fun saveFeatured(data: List<ExitRecommendationData.ExitBookModelData>) =
        CoroutineScope(Dispatchers.IO).launch {
            if (data.isEmpty()) {
                return@launch
            }
            // The id becomes "feature_" plus bookId, while recommendations keep the id from
            // exitBookToEngageEntity.
            val entities = data.map { book ->
                book.exitBookToEngageEntity().copy(
                    continueBookType = 2,
                    id = "feature_${book.bookId}",
                    clusterType = "PUBLISH_FEATURED",
                )
            }
            val existingCount = countCluster("PUBLISH_FEATURED")
            roomDb.withTransaction {
                // A count of 12 plus three new books leaves exactly 3 rows.
                if (existingCount > 10) engageDao.deleteCluster("PUBLISH_FEATURED")
                engageDao.insertList(entities)
            }
        }

    fun saveRecommendations(data: ExitRecommendationData) =
        CoroutineScope(Dispatchers.IO).launch {
            // A null books list gives null entities, so the isNullOrEmpty check covers both null
            // and empty input.
            val entities = data.books?.map { book ->
                book.exitBookToEngageEntity().copy(
                    continueBookType = 2,
                    clusterType = "PUBLISH_RECOMMENDATIONS",
                )
            }
            if (entities.isNullOrEmpty()) return@launch
            val existingCount = countCluster("PUBLISH_RECOMMENDATIONS")
            roomDb.withTransaction {
                if (existingCount > 50) engageDao.deleteCluster("PUBLISH_RECOMMENDATIONS")
                engageDao.insertList(entities)
            }
        }

    // ── Helpers ──

    // A failed count reports 51, above every cluster's limit, so the next write clears the cluster.
    private suspend fun countCluster(clusterType: String): Long = withContext(Dispatchers.IO) {
        // The cluster type is bound as the only parameter, and finally closes the statement
        // whether the query succeeds or throws.
        val stmt = roomDb.openHelper.readableDatabase.compileStatement(
            "SELECT COUNT(*) FROM engage_novels WHERE cluster_type = ?",
        )
        try {
            stmt.bindString(1, clusterType)
            stmt.simpleQueryForLong()
        } catch (_: Exception) { 51L } finally { stmt.close() }
    }

}
