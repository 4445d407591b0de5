/*
 * Serves a feed as a flow read from the local store and starts a background remote fetch the first
 * time a request key is seen. getFeed checks the request and launches fetchRemoteFeed on this
 * repository's IO scope when FeedState lacks the key. It then combines the stored feed with
 * FeedState's loading flag. A successful fetch saves the feed, so the observed store flow emits
 * it, and records the key. A failed fetch sets the flag, which turns an empty store into an error.
 */
package app.data.repository

import android.util.Log
import app.share.buildFeedKey
import app.viewmodel2.ContentViewModel
import app.viewmodel2.FeedLocalStore
import app.viewmodel2.FeedState
import com.prinelix.novel.app.models.FeedDataModel
import com.prinelix.novel.app.models.FeedDomainModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.ToonsBaseState
import com.prinelix.novel.app.models.UserFeedRequest
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class FeedRepository(
    private val defaultDataSource: ContentViewModel,
    private val inMemoryDataSource: FeedState,
    private val localDataSource: FeedLocalStore
) {

    /**
     * SupervisorJob keeps one failed background fetch from cancelling the others, and launched
     * fetches run apart from whoever collects the returned flow.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    private suspend fun fetchRemoteFeed(request: UserFeedRequest) {
        try {
            when (val response = defaultDataSource.fetchUserFeed(request)) {
                is NetworkResponse.Success -> {
                    localDataSource.saveFeed(
                        feed = response.result as FeedDataModel,
                        type = request.apiType.orEmpty(),
                        language = request.language.orEmpty()
                    )
                }

                is NetworkResponse.Failure -> {
                    Log.e("FeedRepositoryImpl", "Remote fetch failed: $response")
                    CommonLib.setCacheInvalidationRequired(true)
                    // The flag set here is what getFeed reads as apiFailed. Returning skips
                    // addFeedKey, so a later getFeed call tries the fetch again.
                    inMemoryDataSource.startLoading()
                    return
                }
            }
            inMemoryDataSource.addFeedKey(buildFeedKey(request))
        } catch (e: Exception) {
            Log.e("FeedRepositoryImpl", "Remote fetch error", e)
            CommonLib.setCacheInvalidationRequired(true)
            // This is the same handling as Failure, so a thrown error, including a failed cast of
            // the result, also leaves the key unrecorded.
            inMemoryDataSource.startLoading()
        }
    }

    /**
     * Returns the raw response without saving it or touching FeedState.
     */
    suspend fun fetchRemoteOnly(request: UserFeedRequest) = defaultDataSource.fetchUserFeed(request)

    suspend fun getFeed(request: UserFeedRequest): Flow<ToonsBaseState<FeedDomainModel>> {
        // A null language or type gives a one-item flow with code -1 and starts no fetch.
        val language = request.language ?: return flow {
            emit(ToonsBaseState.Failure.UnknownError(-1, "Language is required"))
        }

        val type = request.apiType ?: return flow {
            emit(ToonsBaseState.Failure.UnknownError(-1, "Type is required"))
        }

        // 1. Trigger remote sync only if not sent
        if (!inMemoryDataSource.hasFeedKey(buildFeedKey(request))) {
            // Clears the flag before a new attempt, so an earlier failure isn't reported while
            // this fetch runs.
            inMemoryDataSource.stopLoading()
            scope.launch {
                Log.d("FeedRepositoryImpl","Triggering background refresh: ${buildFeedKey(request)}")
                fetchRemoteFeed(request)
            }
        }

        // 2. Observe Room feed
        return combine(
            localDataSource.observeFeed(type, language),
            inMemoryDataSource.getLoadingState()     // Flow<Boolean>
        ) { domainModel, apiFailed ->

            when {
                domainModel != null -> {
                    Log.d("Jordan", "getUserFeed: Success",)
                    ToonsBaseState.Success(domainModel)
                }

                else -> {
                    Log.d("FeedRepositoryImpl","Room has no data, API failed: $apiFailed",
                    )
                    // This is consulted only when the store holds no feed. For example, null with
                    // the flag true gives EMPTY_DB_WITH_API_FAILURE, and null with the flag false
                    // gives EmptyResponse.
                    if (apiFailed) {
                        ToonsBaseState.Failure.UnknownError(
                            -1,
                            "EMPTY_DB_WITH_API_FAILURE"
                        )
                    } else {
                        ToonsBaseState.Failure.EmptyResponse
                    }
                }
            }
        }
    }


    /**
     * Clears the flag and fetches in the caller's coroutine, skipping the key check so it runs
     * even for a key already recorded.
     */
    suspend fun refreshFeed(request: UserFeedRequest) {
        inMemoryDataSource.stopLoading()
        fetchRemoteFeed(request)
    }
}
