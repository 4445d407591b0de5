/*
 * Publishes the send-OTP response body from a Retrofit response, or null when the response carries
 * no body, for example an empty success.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaytmSendOTPResponseWrapper
import retrofit2.Response

suspend fun otpResponseUpdater(it: Response<PaytmSendOTPResponseWrapper>, liveData: MutableLiveData<Any?>) {
    val res = it.body()

    res?.let {
        liveData.value = res.paytmSendOTPResponseBody
    } ?: kotlin.run {
        liveData.value = null
    }

}
