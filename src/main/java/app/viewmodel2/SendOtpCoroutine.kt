/*
 * Requests an OTP for a phone number through the Paytm API on the calling dispatcher, then
 * switches to the view model's main dispatcher to publish the result or clear it. A non-successful
 * HTTP status is recorded to Crashlytics before clearing; exceptions thrown by the call itself are
 * not caught here.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmSendOTPRequestBody
import com.prinelix.novel.app.payments.models.PaytmSendOTPRequestHead
import com.prinelix.novel.app.payments.models.PaytmSendOTPRequestWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

suspend fun sendOtpCoroutine(sessionToken: String, phone: String, viewModel: ContentViewModel, clientId: String, orderId: String, liveData: MutableLiveData<Any?>) {
    val request = PaytmSendOTPRequestWrapper(
        PaytmSendOTPRequestHead(sessionToken),
        PaytmSendOTPRequestBody(
            phone
        )
    )

    val response = viewModel.paytmApi.sendOtp(clientId, orderId, request)
    if(response.isSuccessful) {
        // The updater still posts null if a successful response has no body.
        withContext(viewModel.mainDispatcher) { otpResponseUpdater(response, liveData) }
    } else {
        FirebaseCrashlytics.getInstance().recordException(PaytmPaymentsFailedException("login/sendOtp failed for ${CommonLib.uid3()}"))
        withContext(viewModel.mainDispatcher) { otpResponseClearer(liveData) }
    }
}
