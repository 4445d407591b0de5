/*
 * Submits a Paytm wallet-balance transaction for an order, then switches to the view model's main
 * dispatcher to publish or clear the response through ContentViewModel's wallet response helpers.
 * Failed HTTP statuses are also recorded to Crashlytics; exceptions from the call propagate to the
 * caller.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletRequestWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

suspend fun walletTransactionCoroutine(token: String, clientId: String, orderId: String, viewModel: ContentViewModel, liveData: MutableLiveData<Any?>) {
    val request = PaytmProcessTransactionWalletRequestWrapper(
        PaytmProcessTransactionWalletRequestHead(token),
        PaytmProcessTransactionWalletRequestBody(
            clientId,
            "NATIVE",
            orderId,
            "BALANCE"
        )
    )

    // The same clientId and orderId go both in the call parameters and inside the request body.
    val response = viewModel.paytmApi.processWalletTransaction(clientId, orderId, request)

    // isSuccessful covers 2xx statuses only; other codes take the clearing branch.
    if(response.isSuccessful) {
        withContext(viewModel.mainDispatcher) { ContentViewModel.WalletResponseUpdate(response, liveData).invoke() }
    } else {
        FirebaseCrashlytics.getInstance().recordException(PaytmPaymentsFailedException("theia/api/v1/processTransaction WALLET failed for ${CommonLib.uid3()}"))
        withContext(viewModel.mainDispatcher) { ContentViewModel.WalletResponseClear(liveData).invoke() }
    }
}
