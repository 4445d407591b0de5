package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.onboarding.model.ExploreBooks
import com.prinelix.novel.app.payments.exception.GenericPaymentException
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestBody
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestHead
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateOTPResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateVPAResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import retrofit2.Response
import kotlinx.coroutines.withContext

class ContentViewModel {

    /**
     * Fetches the comic list, logs request and response trace events
     * and posts the result to [liveData].
     */
    suspend fun comicListFetch(
        spanId: String,
        traceId: String,
        eventName: String,
        uid: String,
        token: String,
        liveData: MutableLiveData<ExitRecommendationData?>,
    ) {
        // trace_start and trace_end carry the same span_id and trace_id, which are also passed to
        // the API call, so the request and response events can be paired.
        getFireBaseEventUseCase().logCommonTraceEvent(
            "trace_start",
            mutableMapOf(
                "span_id" to spanId.toString(),
                "trace_id" to traceId.toString(),
                "api_name" to "content_api/comics",
                "event_type" to "api_request",
                "request_time" to System.currentTimeMillis().toString()
            ), "screen_name" to eventName
        )
        val response = getToonsApiV2().getExitRecommendation(
            uid,
            token,
            traceId = traceId,
            spanId = spanId,
            eventName = eventName
        )
        // Only when e() holds is a trace_end event logged. On the other branch the span gets no
        // trace_end, and only a Crashlytics exception is recorded.
        if (response.isSuccessful()) {
            getFireBaseEventUseCase().logCommonTraceEvent(
                "trace_end",
                mutableMapOf(
                    "span_id" to spanId.toString(),
                    "trace_id" to traceId.toString(),
                    "api_name" to "content_api/comics",
                    "event_type" to "api_response",
                    "response_code" to response.code().toString(),
                    "request_time" to System.currentTimeMillis().toString()
                ), "screen_name" to eventName
            )
            withContext(getComputeScope()) {
                // A null body here is still reported to Crashlytics and posted as null, so
                // observers cannot tell it apart from a failed call.
                val response = response.body() as ExitRecommendationData?
                if (response != null) {
                    liveData.value = response as ExitRecommendationData
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                        GenericPaymentException(
                            "content_api/comic.get_list response null for " + CommonLib.getUid3()
                        )
                    )
                    liveData.value = null
                }
            }
        } else {
            // The failure branch clears liveData before recording the exception, so observers
            // receive null on every path.
            withContext(getComputeScope()) {
                liveData.value = null
            }
            FirebaseCrashlytics.getInstance().recordException(
                GenericPaymentException(
                    "content_api/comic.get_list response null for " + CommonLib.getUid3()
                )
            )
        }
    }

    /**
     * Validates the Paytm OTP and posts the response body to [liveData].
     */
    suspend fun otpValidate(
        deviceId: String,
        otp: String,
        uid: String,
        token: String,
        liveData: MutableLiveData<PaytmValidateOTPResponseWrapper.Body?>,
    ) {
        // The device id goes in the request head and the OTP in the body. Both are wrapped
        // together for validateOtp.
        val paytmValidateOTPRequestHead = PaytmValidateOTPRequestHead(deviceId)
        val paytmValidateOTPRequestBody = PaytmValidateOTPRequestBody(otp)
        val paytmValidateOTPRequestWrapper = PaytmValidateOTPRequestWrapper(
            paytmValidateOTPRequestHead,
            paytmValidateOTPRequestBody
        )
        val response = getPaytmApi().validateOtp(uid, token, paytmValidateOTPRequestWrapper)
        if (response.isSuccessful()) {
            withContext(getComputeScope()) {
                val response = response.body() as PaytmValidateOTPResponseWrapper?
                if (response != null) {
                    // Only the inner response body is posted, not the whole wrapper.
                    liveData.value = response.paytmValidateOTPResponseBody
                } else liveData.value = null
            }
        } else {
            // The failure is recorded before liveData is cleared, which is the reverse of the
            // order in comicListFetch.
            FirebaseCrashlytics.getInstance().recordException(
                PaytmPaymentsFailedException(
                    "login/validateOtp for " + CommonLib.getUid3()
                )
            )
            withContext(getComputeScope())
            { liveData.value = null
            }
        }
    }

    /**
     * Posts the explore books body to [liveData], reporting a missing body.
     */
    private suspend fun exploreBooksUpdate(
        response: Response<*>,
        liveData: MutableLiveData<ExploreBooks?>,
    ) {
        val response = response.body() as ExploreBooks?
        if (response != null) {
            liveData.value = response
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                GenericPaymentException(
                    "feed_api/novel_onb_explore_feed response null for " + CommonLib.getUid3()
                )
            )
            // A missing body is posted as null after being recorded, so observers are never left
            // waiting without a value.
            liveData.value = null
        }
    }

    /**
     * Clears the explore books [liveData].
     */
    private suspend fun exploreBooksClear(liveData: MutableLiveData<ExploreBooks?>) {
        liveData.value = null
    }

    /**
     * Posts whether the VPA is valid to [liveData].
     */
    private suspend fun vpaValidationUpdate(
        it: Response<*>,
        liveData: MutableLiveData<Boolean?>,
    ) {
        val response = it.body() as PaytmValidateVPAResponseWrapper?
        if (response != null) {
            // A missing wrapper posts null rather than false, so observers can tell a missing
            // response apart from an invalid VPA.
            liveData.value = response.paytmValidateVPAResponseBody.valid
        } else liveData.value = null
    }

    /**
     * Intentionally does nothing.
     */
    private suspend fun vpaValidationReset() {

    }

}
