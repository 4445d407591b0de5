/*
 * Runs the card process-transaction call and routes its outcome to the shared LiveData. It builds
 * a request from the order details and auth token and calls the view model's payment API. A 2xx
 * response then goes to CardBankFormUpdate. Any other response is recorded in Crashlytics as a
 * non-fatal exception and goes to CardFailureUpdate. Both handlers run on the view model's main
 * dispatcher because they set LiveData.value directly.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionCardRequestWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

class ProcessCardTransaction(
    private val authToken: String,
    private val merchantId: String,
    private val orderId: String,
    private val amount: String,
    private val callbackUrl: String,
    private val viewModel: ContentViewModel,
    private val result: MutableLiveData<Any?>
) {

    suspend fun invoke() {
        // create process transaction request body
        val body = PaytmProcessTransactionCardRequestBody(
            merchantId,
            "NATIVE",
            orderId,
            amount,
            callbackUrl
        )

        // create process transaction request
        val request = PaytmProcessTransactionCardRequestWrapper(
            PaytmProcessTransactionCardRequestHead(
                authToken
            ), body
        )

        // process transaction API call
        val runnable = viewModel.paytmApi.processCardTransaction(merchantId, orderId, request)
        // isSuccessful only tests for an HTTP code of 200–299. A 2xx whose result status reports
        // failure is still caught, by the "S" check inside CardBankFormUpdate.
        if (runnable.isSuccessful) {
            withContext(viewModel.mainDispatcher) {
                CardBankFormUpdate(runnable, result).invoke()
            }
        } else {
            // The recorded exception is non-fatal, so the app keeps running, and its message
            // carries the value of CommonLib.getUid().
            FirebaseCrashlytics.getInstance().recordException(
                PaytmPaymentsFailedException(
                    "theia/api/v1/processTransaction CARD failed for ${
                        CommonLib.getUid()
                    }"
                )
            )
            // callback for failed payments
            withContext(viewModel.mainDispatcher) {
                CardFailureUpdate(result).invoke()
            }
        }
    }

}
