/*
 * Writes the card bank form from a process-transaction response into the shared LiveData, or null
 * when there is no body or the result status is not success.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardResponseWrapper
import retrofit2.Response

class CardBankFormUpdate(
    private val response: Response<PaytmProcessTransactionCardResponseWrapper>,
    private val result: MutableLiveData<Any?>
) {

    suspend fun invoke() {
        val body = response.body()
        if (body != null) {
            // Only the exact status "S" passes, and any other status value gives null.
            if (body.paytmProcessTransactionCardResponseBody.resultInfo.resultStatus == "S") {
                result.value = body.paytmProcessTransactionCardResponseBody.paytmProcessTransactionCardResponseBankForm
            } else {
                result.value = null
            }
        } else {
            result.value = null
        }

    }

}
