package app.viewmodel2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.DrmKeyHolder
import app.config.UserPrefs
import app.network.ContentApiService
import app.network.IpLocaleApi
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.toNetworkFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentViewModel(
    private val apiService: ContentApiService,
    private val shareRepository: PaytmApi,
    private val userRepository: PincodeApi,
    private val trueCallerRepository: TrueCallerAuthApi,
    private val bureauService: IpLocaleApi,
    private val localDataSource: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val firebaseEventUseCase: FirebaseEventUseCase,
) : BaseRepository() {

    /**
     * Every coroutine launched here uses this handler, and it discards any exception. A call that
     * throws leaves its LiveData with no value at all, not even null.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Network calls run on the IO dispatcher. Results reach observers through postValue, which may
     * be called from a background thread.
     */
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO

    /**
     * Each call returns a new LiveData and starts its own request in a new scope. Nothing in this
     * class cancels that scope.
     */
    fun getCommentsByUser(uId: String): LiveData<CommentModelWrapper?> =
        MutableLiveData<CommentModelWrapper?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getUserComments(uId)
                if (response.isSuccessful) {
                    val wrapper = response.body()
                    withContext(dispatchers) { liveData.postValue(wrapper) }
                } else {
                    // A non-2xx response posts null, so observers receive a value for both success
                    // and failure.
                    liveData.postValue(null)
                }
            }
        }

    /**
     * Any exception thrown by the call is turned into null.
     */
    suspend fun fetchBaseResponse(key: String): BaseResponse? {
        return try {
            val bannerAd = apiService.getEligibleBannerAd(key)
            bannerAd
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Behaves like fetchBaseResponse, but logs the message and stack trace before returning null.
     */
    suspend fun fetchBaseResponseLogged(key: String): BaseResponse? {
        return try {
            val bannerAd = apiService.getImageAd(key)
            bannerAd
        } catch (e: Exception) {
            Log.e("devlog", e.message.toString())
            e.printStackTrace()
            null
        }
    }

    fun getDefaultPlans(): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.redirectBureauUser(UserPrefs.deviceId)
                if (response.isSuccessful) {
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }


    /**
     * The request id is made once per call, before launch, and passed to the block with this scope
     * and the LiveData.
     */
    fun initiatePayment(orderId: String, txnToken: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch(block = PaytmBalanceFetcher(txnToken, this, requestId, orderId, liveData))
        }

    fun getChapterPaymentOffer(url: String): LiveData<ChapterModelWrapper?> =
        MutableLiveData<ChapterModelWrapper?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getChaptersByUrl(url)
                if (response.isSuccessful) {
                    // The payment offer is tagged with view type 3 before the body is posted. A
                    // body or offer that is null is posted unchanged.
                    response.body()?.paymentOffer?.let { it.setViewType(3) }
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }


    fun initiateCardPayment(orderId: String, txnToken: String, bin: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch(block = BinDetailFetchCoroutine(txnToken, bin, this, requestId, orderId, liveData))
        }

    fun fetchTopicEntity(topicId: String, entityType: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getTopicEntities(topicId, entityType)
                if (response.isSuccessful) {
                    // On success, posting is left to ChartFeedUserUpdate, which receives the whole
                    // response.
                    withContext(dispatchers, block = ChartFeedUserUpdate(response, liveData))
                } else {
                    withContext(dispatchers) { liveData.postValue(null) }
                }
            }
        }

    fun submitCardPayment(orderId: String, txnToken: String, paymentMode: String, cardInfo: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch(block = ProcessCardTransaction(txnToken, requestId, orderId, paymentMode, cardInfo, this, liveData))
        }

    /**
     * Returns Success only for a 2xx response with a non-null body. A 2xx with no body becomes a
     * Failure carrying its status code. Exceptions are mapped through toNetworkFailure.
     */
    suspend fun fetchComicDetails(request: FetchComicDetailsRequest): NetworkResponse<Any> {
        return try {
            // unionInfo and drmKek are sent as their toString() forms. The two fixed true flags
            // match the ones getBookDetails sends.
            val response = apiService.getComic(
                request.comicId,
                request.uid,
                request.unionInfo.toString(),
                request.drmKek.toString(),
                request.isDirectPlay,
                true,
                true,
                request.lastPlayedEpisodeId,
                DrmKeyHolder.deviceToken,
                DrmKeyHolder.isH265HardwareSupported()
            )
            if (response.isSuccessful && response.body() != null) {
                NetworkResponse.Success(response.body()!!)
            } else {
                NetworkResponse.Failure(response.code())
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }


    fun submitChannelPayment(orderId: String, txnToken: String, paymentMode: String, channelCode: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch(block = ProcessNetBankingTransaction(txnToken, requestId, orderId, paymentMode, channelCode, this, liveData))
        }

    fun getBookDetails(bookId: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                // Uses the same endpoint as fetchComicDetails, with the current uid. It sends
                // empty union info, key and last-played id, and direct play off.
                val response = apiService.getComic(
                    bookId,
                    CommonLib.getUid3(),
                    "",
                    "",
                    false,
                    true,
                    true,
                    "",
                    DrmKeyHolder.deviceToken,
                    DrmKeyHolder.isH265HardwareSupported()
                )
                if (response.isSuccessful) {
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }

    fun submitPaymentMode(orderId: String, txnToken: String, paymentMode: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch(block = ProcessUpiTransaction(txnToken, requestId, orderId, paymentMode, this, liveData))
        }
}
