/*
 * Runs the net-banking process-transaction call and routes its outcome to the shared LiveData. The
 * request body holds the merchant id, the literal "NATIVE", order id, amount and callback URL, and
 * the head holds the auth token. The merchant and order ids are also passed to the API call
 * itself. A 2xx response goes to NetBankingBankFormUpdate. Anything else is recorded in
 * Crashlytics as a non-fatal exception and goes to NetBankingFailureUpdate.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionNetBankingRequestWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

class ProcessNetBankingTransaction(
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
        val body = PaytmProcessTransactionNetBankingRequestBody(
            merchantId,
            "NATIVE",
            orderId,
            amount,
            callbackUrl
        )

        // create process transaction request
        val request = PaytmProcessTransactionNetBankingRequestWrapper(
            PaytmProcessTransactionNetBankingRequestHead(
                authToken
            ), body
        )

        // process transaction API call
        val runnable = viewModel.paytmApi.processNetBankingTransaction(
            merchantId,
            orderId,
            request
        )
        // Only the HTTP code is checked here, and NetBankingBankFormUpdate checks no result status
        // either, so any 2xx body has its bank form published.
        if (runnable.isSuccessful) {
            // The switch to the main dispatcher is needed because the update sets LiveData.value,
            // which must run on the main thread.
            withContext(viewModel.mainDispatcher) {
                NetBankingBankFormUpdate(runnable, result).invoke()
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                PaytmPaymentsFailedException(
                    "theia/api/v1/processTransaction NETBANKING failed for ${
                        CommonLib.getUid()
                    }"
                )
            )
            // callback for failed payments
            withContext(viewModel.mainDispatcher) {
                NetBankingFailureUpdate(result).invoke()
            }
        }
    }

}
