/*
 * Runs feed requests through FeedRepository on the IO dispatcher and hands the results to LiveData
 * on the main thread. The user feed is streamed from a flow, a detail request is awaited once, and
 * a refresh is started without publishing anything. Each call starts its own coroutine in
 * viewModelScope, so all of them are cancelled when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.FeedRepository
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.UserFeedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedViewModel2(val feedRepositoryImpl: FeedRepository) : ViewModel() {

    /**
     * Created on first access, which the public getters trigger.
     */
    private val _userFeedState: MutableLiveData<Any> by lazy { MutableLiveData() }
    private val _detailState: MutableLiveData<Any> by lazy { MutableLiveData() }

    val userFeedState: LiveData<Any>
        get() = _userFeedState

    val detailState: LiveData<Any>
        get() = _detailState

    init {
        RadioLyApplication.instance.appComponent.inject(this)

    }

    fun fetchUserFeed(userFeedRequest: UserFeedRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            feedRepositoryImpl.getFeed(userFeedRequest)
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        _userFeedState.value = result

                    }
                }

        }
    }

    fun loadFeedDetail(userFeedRequest: UserFeedRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = feedRepositoryImpl.fetchRemoteOnly(userFeedRequest)

            withContext(Dispatchers.Main) {
                _detailState.value = data

            }
        }
    }

    fun updateUserFeed(userFeedRequest: UserFeedRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            feedRepositoryImpl.refreshFeed(userFeedRequest)
        }
    }
}
