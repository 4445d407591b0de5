/*
 * Publishes the net-banking bank form from a process-transaction response into the shared
 * LiveData, or null when the response has no body.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingResponseWrapper
import retrofit2.Response

class NetBankingBankFormUpdate(
    private val response: Response<PaytmProcessTransactionNetBankingResponseWrapper>,
    private val result: MutableLiveData<Any?>
) {

    suspend fun invoke() {
        val body = response.body()
        // Unlike the card path, no result status is checked here.
        if (body != null) {
            result.value = body.paytmProcessTransactionNetBankingResponseBody.paytmProcessTransactionNetBankingResponseBankForm
        } else {
            result.value = null
        }
    }

}
