/*
 * Pages two independent lists from a repository and streams results to observers through separate
 * buffered channels, each exposed as a flow. The regular track uses fetchNextPage, listData and
 * outPutFlow. The refresh track uses fetchPage, anotherListData and anotherOutPutFLow. Each load
 * raises its page counter on the caller's thread and fetches on an IO coroutine. It then stores
 * the server's page counts and appends the results on Main before sending.
 */
package app.wallet.paging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.CoroutineLaunchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.receiveAsFlow
import app.wallet.repository.WalletRepository

class WalletPagingViewModel(private val walletRepository: WalletRepository) : ViewModel() {
    /**
     * Total pages start at -1, so the first load never matches the end-of-pages guard. For
     * example, 0 != -1 lets page 1 load.
     */
    private var regularCurrentPage = 0
    private var regularTotalPages = -1
    private var refreshCurrentPage = 0
    private var refreshedTotalPages = -1

    /**
     * receiveAsFlow reads one shared channel, so each sent value reaches only one collector.
     */
    private val outPutFlow by lazy { createNextPageChannel() }
    val actorHub by lazy { outPutFlow.createNextPageFlow() }

    private val anotherOutPutFLow by lazy { createAnotherNextPageChannel() }
    val anotherActorHub by lazy { anotherOutPutFLow.createNextPageFlow() }

    private val listData = ArrayList<Any?>()
    private val anotherListData = ArrayList<Any?>()

    private fun Channel<Any?>.createNextPageFlow() = receiveAsFlow()
    private fun createNextPageChannel() = Channel<Any?>(Channel.BUFFERED)
    private fun createAnotherNextPageChannel() = Channel<Any?>(Channel.BUFFERED)

    /**
     * Sends the cached list if it has items. Otherwise it starts the first fetch, but only if no
     * page has ever been requested; failing that, it sends null.
     */
    fun emitListData() {
        CoroutineLaunchers.launchOnMain(viewModelScope) {
            if (anotherListData.isNotEmpty()) anotherOutPutFLow.send(anotherListData)
            else if (anotherListData.isEmpty() && refreshCurrentPage == 0) loadCurrentPage()
            else anotherOutPutFLow.send(null)
        }
    }

    fun emitNextPageListData() {
        CoroutineLaunchers.launchOnMain(viewModelScope) {
            if (listData.isNotEmpty()) outPutFlow.send(listData)
            else if (listData.isEmpty() && regularCurrentPage == 0) loadNextPage()
            else outPutFlow.send(null)
        }
    }

    /**
     * Stops once the last known page is reached. For example, current page 3 of 3 returns without
     * fetching.
     */
    fun loadCurrentPage() {
        if (refreshCurrentPage == refreshedTotalPages) return
        ++refreshCurrentPage
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val baseResponse = walletRepository.fetchPage(refreshCurrentPage)
            if (baseResponse != null && baseResponse.status == 1) {
                // Server values replace the local counter, and missing values fall back to 1.
                refreshCurrentPage = baseResponse.currentPage ?: 1
                refreshedTotalPages = baseResponse.totalPages ?: 1
                val localData = baseResponse.getResult() as List<Any?>?
                if (!localData.isNullOrEmpty()) {
                    // Appends on Main, the dispatcher that emitListData also reads on, then sends
                    // only this page's result instead of the accumulated list.
                    withContext(Dispatchers.Main) { anotherListData.addAll(localData) }
                    anotherOutPutFLow.send(baseResponse.getResult())
                } else anotherOutPutFLow.send(baseResponse.getResult())
            } else {
                // Rolls back the increment so the same page is requested next time; null tells
                // observers the fetch failed.
                --refreshCurrentPage
                anotherOutPutFLow.send(null)
            }
        }
    }

    fun loadNextPage() {
        if (regularCurrentPage == regularTotalPages) return
        ++regularCurrentPage
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val baseResponse = walletRepository.fetchNextPage(regularCurrentPage)
            if (baseResponse != null && baseResponse.status == 1) {
                regularCurrentPage = baseResponse.currentPage ?: 1
                regularTotalPages = baseResponse.totalPages ?: 1
                val localData = baseResponse.getResult() as List<Any?>?
                if (!localData.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) { listData.addAll(localData) }
                    outPutFlow.send(baseResponse.getResult())
                } else outPutFlow.send(baseResponse.getResult())
            } else {
                --regularCurrentPage
                outPutFlow.send(null)
            }
        }
    }
}
