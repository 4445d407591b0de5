package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import app.utils.requireSuccess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.LibraryHeaderModel
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.PlivoVerifyOtpRequestModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.toNetworkFailure
import com.prinelix.novel.app.wallet.model.FreeCoinRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.prinelix.novel.app.common.base.BaseViewModel

/**
 * Each fetch method returns a new LiveData and fills it from a coroutine scope created for that
 * call only, so observers see one result per call.
 */
class ContentViewModel(
    private val apiService: ContentApiService,
    private val localStore: TrueCallerAuthApi,
    private val feedRepository: PaytmApi,
    private val contentRepository: PincodeApi,
    private val appConfig: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val useCase: FirebaseEventUseCase,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    fun sendOtp2(
        phoneNumber: String,
        countryCode: String,
        hashKey: String?,
    ): LiveData<Response<BaseResponse>?> {
        val responseLiveData: MutableLiveData<Response<BaseResponse>?> = MutableLiveData()
        // If the request throws, the error goes to exceptionHandler and nothing is ever posted, so
        // observers get no value rather than null.
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                apiService.sendOtp(phoneNumber, countryCode, hashKey.takeUnless { it.isNullOrBlank() }.orEmpty())
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setOtpStatusResponse(response)
                }
            } else {
                withContext(dispatcher) {
                    // A non-2xx reply posts null here, unlike verifyOtp, which posts the error
                    // Response so callers can read its code and body.
                    responseLiveData.setVerifyOtpFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    fun verifyOtp(
        phoneNumber: String,
        otp: String,
    ): LiveData<Response<BaseResponse>?> {
        val responseLiveData: MutableLiveData<Response<BaseResponse>?> = MutableLiveData()

        val maskedBody =
            PlivoVerifyOtpRequestModel(phoneNumber = phoneNumber, otp = otp)
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.verifyOtp(maskedBody)
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setVerifyOtpResponse(response)
                }
            } else {
                withContext(dispatcher) {
                    // Observers see a non-null Response in both branches and must check
                    // isSuccessful themselves.
                    responseLiveData.setVerifyOtpFailureResponse(response)
                }
            }
        }
        return responseLiveData
    }

    /**
     * Any exception, network or parsing, becomes null, so callers cannot tell it apart from a null
     * body.
     */
    suspend fun claimFreeCoins(token: String): BaseResponse? {
        return try {
            apiService.claimFreeCoins(FreeCoinRequest(token))
        } catch (_: Exception) {
            null
        }
    }

    fun getLibraryHeader(): LiveData<LibraryHeaderModel?> {
        val responseLiveData: MutableLiveData<LibraryHeaderModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getUserLibrary()
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setLibraryHeaderResponse(response.body())
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setLibraryHeaderFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    fun getLibraryFeed(counter: Int, contentType: String): LiveData<LibraryFeedModel?> {
        val responseLiveData: MutableLiveData<LibraryFeedModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getLibraryFeedByType(counter, contentType)
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setLibraryFeedResponse(response.body())
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setLibraryFeedFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    /**
     * postValue can be called from any thread and delivers on the main thread. If two posts happen
     * before delivery, only the last one is seen.
     */
    private fun MutableLiveData<Response<BaseResponse>?>.setOtpStatusResponse(response: Response<BaseResponse>) {
        postValue(response)
    }

    private fun MutableLiveData<Response<BaseResponse>?>.setVerifyOtpResponse(response: Response<BaseResponse>) {
        postValue(response)
    }

    private fun MutableLiveData<Response<BaseResponse>?>.setVerifyOtpFailureResponse(response: Response<BaseResponse>? = null) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryHeaderModel?>.setLibraryHeaderResponse(response: LibraryHeaderModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryFeedModel?>.setLibraryFeedResponse(response: LibraryFeedModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryFeedModel?>.setLibraryFeedFailureResponse() {
        postValue(null)
    }

    private fun MutableLiveData<LibraryHeaderModel?>.setLibraryHeaderFailureResponse() {
        postValue(null)
    }

    suspend fun postComment(commentModel: CommentModel): NetworkResponse<CommentModel> {
        return try {
            val response = apiService.createComment(commentModel)
            // A call counts as a success only when status is exactly 1 and result is non-null. The
            // result is re-read with !! because the property is not smart-cast.
            if (response.status == 1 && response.result != null) {
                NetworkResponse.Success(response.result!!)
            } else {
                // Any other status, including 1 with a null result, is passed back in Failure.
                NetworkResponse.Failure(response.status)
            }
        } catch (exception: Exception) {
            exception.toNetworkFailure()
        }
    }

    fun getShareComics(
        page: Int,
        contentType: String
    ): LiveData<LibraryShareComicsResponseModel?> {
        val responseLiveData: MutableLiveData<LibraryShareComicsResponseModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            // Unlike the other fetches, thrown errors are caught here, so observers get null
            // instead of no value at all.
            try {
                val response = apiService.getLibraryComics(page, contentType)
                if (response.requireSuccess()) {
                    withContext(dispatcher) {
                        responseLiveData.setShareComicsResponse(response.result)
                    }
                } else {
                    withContext(dispatcher) {
                        responseLiveData.setShareComicsFailureResponse()
                    }
                }
            } catch (_: Exception) {
                withContext(dispatcher) {
                    responseLiveData.setShareComicsFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    private fun MutableLiveData<LibraryShareComicsResponseModel?>.setShareComicsResponse(response: LibraryShareComicsResponseModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryShareComicsResponseModel?>.setShareComicsFailureResponse() {
        postValue(null)
    }

}
