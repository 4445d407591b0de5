/*
 * Implements RemoteStoryApi by calling ContentApiService on the IO dispatcher and mapping the
 * responses to feed models. The two feed methods read the raw body as a string and parse it with
 * one Gson built in init that deserializes BaseEntity through EntityTypeAdapter. Missing bodies
 * turn into null or empty lists.
 */
package app.repository

import app.network.ContentApiService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.EntityTypeAdapter
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.models.PromotionFeedModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteFeedSource(private val apisV2: ContentApiService) : RemoteStoryApi {
    private var gsonBuilder = GsonBuilder()
    var gson: Gson
        private set

    /**
     * The adapter must be registered before create(), because the built Gson keeps only the
     * adapters registered at that moment.
     */
    init {
        gsonBuilder.registerTypeAdapter(BaseEntity::class.java, EntityTypeAdapter())
        gson = gsonBuilder.create()
    }

    override suspend fun fetchStoryPage(
        id: String?,
        page: Int,
        pageSize: Int
    ): WidgetModel? =
        withContext(Dispatchers.IO) {
            // execute() blocks, hence the IO dispatcher; a null call, body or string makes result
            // null, Gson returns null for null input, so the method returns null. Network and
            // parse errors are not caught here.
            val result = apisV2.getModuleDetails(id, null, page, pageSize)
                ?.execute()
                ?.body()
                ?.string()
            return@withContext gson.fromJson(
                result,
                FeedWidgetPaginationModel::class.java
            )?.result
        }

    override suspend fun fetchStoryDetail(
        story_id: String?,
        entityId: String?,
        entityType: String?,
        module_id: String?
    ): List<ExitRecommendationData.ExitBookModelData> =
        withContext(Dispatchers.IO) {
            // Null ids become empty strings while entityType stays nullable; a missing body yields
            // an empty list.
            return@withContext apisV2.getExitRecommendation(
                story_id ?: "",
                "implicit_play_novels",
                entityId ?: "",
                entityType,
                module_id ?: ""
            ).body()?.books ?: emptyList()
        }

    override suspend fun fetchStoryCount(
        page: Int,
        pageSize: Int,
        widgetCount: Int
    ): List<WidgetModel> =
        withContext(Dispatchers.IO) {
            // execute() sits outside the try, so a failure of the request itself still propagates.
            val response = apisV2.getComicFeedWithModules(
                CommonLib.getSelectedTopicsJoined(),
                null,
                null,
                "",
                null,
                CommonLib.getVariantId(),
                page,
                pageSize,
                widgetCount,
                null,
                true
            )?.execute()
            // Reading or parsing failures fall back to an empty list
            return@withContext try {
                // A null body gives fromJson(null) = null, then .result throws
                // NullPointerException, which the catch turns into emptyList().
                gson.fromJson(
                    response?.body()?.string(),
                    PromotionFeedModel::class.java
                ).result
            } catch (e: Exception) {
                emptyList()
            }
        }
}
