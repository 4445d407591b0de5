/*
 * Fetches comic details from the remote data source and reports the outcome as a ComicState.
 * fetchRemote builds the request from the uid in CommonLib, the DrmKeyHolder values and, when one
 * is cached, the local book. It passes the request to fetchBookFromRemote and turns a success into
 * ComicState.Success. A failure posts a ContentFailedEvent on the default EventBus and becomes
 * ComicState.Empty.
 */
package app.data.repository

import app.chapter.ChapterMetadata
import app.comic.ComicState
import app.config.DrmKeyHolder
import app.result.FetchResult
import app.share.isNotEmpty
import app.viewmodel2.ContentViewModel
import app.viewmodel2.LocalDataSource
import com.prinelix.novel.app.mobile.events.ContentFailedEvent
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus

/**
 * ComicRepositoryImpl - Repository impl that coordinates local and remote data fetching.
 */
class ComicRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val defaultDataSource: ContentViewModel
) : RemoteFetcher {

    override suspend fun fetchRemote(id: String, includeDetails: Boolean): ComicState {
        // A cached book is used only when both its title and author are non-empty; otherwise local
        // is null.
        val local = getValidLocalBook(id)
        // The local book's author field is sent as lastPlayedEpisodeId, so with no usable local
        // book that field is an empty string.
        val request = FetchComicDetailsRequest(
            comicId = id,
            uid = CommonLib.getUid() ?: "",
            isDirectPlay = includeDetails,
            isCardDetails = false,
            lastPlayedEpisodeId = local?.author.orEmpty(),
            drmKek = DrmKeyHolder.kek,
            unionInfo = DrmKeyHolder.unionId
        )

        return when (val result = fetchBookFromRemote(request)) {
            is FetchResult.Success -> ComicState.Success(result.book)
            is FetchResult.Error -> ComicState.Empty
        }
    }

    suspend fun fetchBookFromRemote(request: FetchComicDetailsRequest): FetchResult {
        val networkResponse = defaultDataSource.fetchComicDetails(request)

        // A network failure and a success whose results are null both leave model null and take
        // the same error path.
        val model = if (networkResponse is NetworkResponse.Success) {
            networkResponse.result.results
        } else null

        return if (model != null) {
            FetchResult.Success(model)
        } else {
            // The event is posted before returning, so listeners learn of the failure even though
            // fetchRemote gives its caller only Empty.
            EventBus.getDefault().post(ContentFailedEvent())
            FetchResult.Error
        }
    }

    private fun getValidLocalBook(id: String): ChapterMetadata? =
        localDataSource.getReaderBook(id)?.takeIf { it.title.isNotEmpty() && it.author.isNotEmpty() }
}
