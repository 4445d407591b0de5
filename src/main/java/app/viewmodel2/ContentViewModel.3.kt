package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.share.isNotEmptyList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.models.HierarchicalFeedModelWrapper
import com.prinelix.novel.app.models.InstallDeeplinkResponseWrapper
import com.prinelix.novel.app.models.LaunchConfigModelWrapper
import com.prinelix.novel.app.models.OnboardingCategoryFeedModelWrapper
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestBody
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestHead
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import retrofit2.Response
import timber.log.Timber

/**
 * Publishes only the first element of the launch config result, and falls back to null when there
 * is none.
 */
data class LaunchConfigResultSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Any?>,
    private val viewModel: ContentViewModel,
) {
    fun run() {
        val wrapper = response.body() as LaunchConfigModelWrapper?
        if (wrapper?.result != null && isNotEmptyList(wrapper.result)) {
            result.setValue(wrapper.result.get(0))
        } else {
            // Uses setValue, so this must run on the main thread.
            viewModel.logApiFailureFor("feed/launch_config result is null for ${CommonLib.getUid()}")
            result.setValue(null)
        }
    }
}

data class LaunchConfigClearer(
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        result.setValue(null)
    }
}

/**
 * Keyed by CoroutineExceptionHandler, so putting it in a context replaces any other handler there.
 * It leaves the LiveData unchanged; observers get nothing from a thrown failure.
 */
data class LaunchConfigExceptionHandler(
    private val viewModel: ContentViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.logApiFailureFor("feed/launch_config exception for ${CommonLib.getUid()}", exception)
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("", exception))
    }
}

data class HierarchicalFeedSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<HierarchicalFeedModelWrapper>,
) {
    fun run() {
        val wrapper = response.body() as HierarchicalFeedModelWrapper?
        if (wrapper != null) {
            result.setValue(wrapper)
        } else {
            result.setValue(null)
        }
    }
}

/**
 * Records the failure and clears the LiveData so observers are not left waiting.
 */
data class DefaultDataSourceExceptionHandler<T>(
    private val liveData: MutableLiveData<T>,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(
            CoroutinesIOException("DefaultDataSource", exception),
        )
        Timber.tag("coroutine-exception").i("$exception")
        // Uses postValue because the handler may run on whichever thread the coroutine failed on.
        liveData.postValue(null)
    }
}

data class OnboardingFeedSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<OnboardingCategoryFeedModelWrapper>,
) {
    fun run() {
        val wrapper = response.body() as OnboardingCategoryFeedModelWrapper?
        if (wrapper != null) {
            result.setValue(wrapper)
        } else {
            result.setValue(null)
        }
    }
}

data class OnboardingFeedClearer(
    private val result: MutableLiveData<OnboardingCategoryFeedModelWrapper>,
) {
    fun run() {
        result.setValue(null)
    }
}

/**
 * Sends one VPA validation request. Only a successful response updates result.
 */
data class ValidateVpaContinuation(
    private val headValue: String,
    private val bodyValue: String,
    private val viewModel: ContentViewModel,
    private val mid: String,
    private val sessionId: String,
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
) {
    suspend fun run() {
        val head = PaytmValidateVPARequestHead(headValue)
        val body = PaytmValidateVPARequestBody(bodyValue)
        val message = PaytmValidateVPARequestWrapper(
            head,
            body,
        )
        val response = viewModel.getPaytmApi().validateVpa(
            mid,
            sessionId,
            message,
        )
        // A non-success response is recorded as an exception instead of being published.
        if (response.isSuccessful()) {
            withContext(viewModel.getComputeScope()) { VpaValidationUpdate(response, result).run() }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(PaytmPaymentsFailedException("theia/api/v1/vpa/validate failed for ${CommonLib.getUid()}"))
            withContext(viewModel.getComputeScope()) { VpaValidationReset.run() }
        }
    }
}

/**
 * Observers always get a model. A null body becomes status 0 with a generic message.
 */
data class VpaValidationUpdate(
    private val response: Response<*>,
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
) {
    fun run() {
        // Assigning value calls setValue, so the caller's context must be the main thread.
        result.value = (response.body() as PlivoVerifyOtpResponseModel?
            ?: PlivoVerifyOtpResponseModel(
                0,
                "Something went wrong, please try later",
            ))
    }
}

object VpaValidationReset {
    fun run() {
    }
}

data class PlivoVerifyOtpStatusSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Boolean>,
) {
    /**
     * Publishes true only when the body is present and its status is exactly 1. A null body or any
     * other status gives false.
     */
    fun run() {
        result.setValue((response.body() as PlivoVerifyOtpResponseModel?)?.status == 1)
    }
}

data class PlivoVerifyOtpFailureSetter(
    private val result: MutableLiveData<Boolean>,
) {
    fun run() {
        result.setValue(false)
    }
}

data class InstallDeeplinkFetcher(
    private val spanId: String,
    private val traceId: String,
    private val viewModel: ContentViewModel,
    private val screenName: String,
    private val liveData: MutableLiveData<String?>,
) {
    /**
     * Logs a trace around the install deeplink request. trace_end is logged only on success, so
     * failed calls leave an unmatched trace_start.
     */
    suspend fun run() {
        // The api_name here and in trace_end must be built the same way so the two events pair up.
        viewModel.getFireBaseEventUseCase().logTraceEvent(
            "trace_start",
            mapOf(
                "span_id" to spanId,
                "trace_id" to traceId,
                "api_name" to "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
                "event_type" to "api_request",
                "request_time" to System.currentTimeMillis().toString(),
            ),
            "screen_name" to screenName,
        )
        // A thrown exception here propagates to the caller. Nothing is posted to liveData in that
        // case.
        val result = viewModel.getToonsApiV2().getInstallDeeplink(
            "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
            traceId,
            spanId,
            screenName,
        )
        if (result.isSuccessful()) {
            viewModel.getFireBaseEventUseCase().logTraceEvent(
                "trace_end",
                mapOf(
                    "span_id" to spanId,
                    "trace_id" to traceId,
                    "api_name" to "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
                    "event_type" to "api_response",
                    "response_code" to "${result.code()}",
                    "request_time" to System.currentTimeMillis().toString(),
                ),
                "screen_name" to screenName,
            )
            val wrapper = result.body() as InstallDeeplinkResponseWrapper?
            if (wrapper != null) {
                // Posts null when the wrapper has no deeplink model, the same as an empty body.
                liveData.postValue(wrapper.installDeeplinkModel?.deepLink)
            } else {
                liveData.postValue(null)
            }
        } else {
            liveData.postValue(null)
        }
    }
}

/**
 * Posts the body when present, otherwise status 0 with a retry message. This is safe from any
 * thread because it uses postValue.
 */
data class PlivoVerifyOtpResultPoster(
    private val response: Response<*>,
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
) {
    fun run() {
        val responseModel = response.body() as PlivoVerifyOtpResponseModel?
        if (responseModel != null) {
            result.postValue(responseModel)
        } else {
            result.postValue(
                PlivoVerifyOtpResponseModel(
                    0,
                    "Something went wrong, please try again.",
                ),
            )
        }
    }
}

data class PlivoVerifyOtpFallbackPoster(
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
    private val response: Response<*>,
) {
    fun run() {
        result.postValue(
            (response.body() as PlivoVerifyOtpResponseModel?)
                ?: PlivoVerifyOtpResponseModel(
                    0,
                    "Something went wrong, please try again.",
                ),
        )
    }
}
