/*
 * Publishes the UPI payment deep link from a process-transaction response into the shared
 * LiveData, or null when the body or its deep-link info is missing.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIResponseWrapper
import retrofit2.Response

class UpiDeepLinkUpdate(
    private val response: Response<PaytmProcessTransactionUPIResponseWrapper>,
    private val result: MutableLiveData<Any?>
) {

    suspend fun invoke() {
        val body = response.body()
        // No result status is checked, so any present deep link is published as is.
        if (body != null && body.paytmProcessTransactionUPIResponseBody.deepLinkInfo != null) {
            result.value =
                body.paytmProcessTransactionUPIResponseBody.deepLinkInfo.paymentDeepLink
        } else {
            result.value = null
        }
    }

}
