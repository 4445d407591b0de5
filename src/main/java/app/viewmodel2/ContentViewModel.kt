package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.models.ChartFeedUserModelWrapper
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.withContext

suspend fun ContentViewModel.ProcessUpiCollectTransaction.invoke() {
    val processTransactionRequest = PaytmProcessTransactionUPICollectRequestWrapper(
        PaytmProcessTransactionUPICollectRequestHead(token),
        PaytmProcessTransactionUPICollectRequestBody(
            orderId,
            "NATIVE",
            customerId,
            payerAddress,
            "collect",
            vpa
        )
    )

    val response = paytmApi.processUpiCollectTransaction(orderId, customerId, processTransactionRequest)

    if (response.isSuccessful()) {
        // MutableLiveData.setValue throws off the main thread, so coroutineUtilsCompute must
        // dispatch to the main thread for these assignments.
        withContext(coroutineUtilsCompute) {
            // A null payload sets result to null, distinct from false, so observers can tell an
            // absent response from a non-"S" status.
            val d = response.body() as PaytmProcessTransactionUPICollectResponseWrapper?
            if (d != null) {
                // True only when the result status is exactly "S"; a missing body or result info
                // yields false, not null.
                result.value =
                    d.paytmProcessTransactionUPICollectResponseBody?.paytmProcessTransactionResponseResultInfo?.resultStatus == "S"
            } else {
                result.value = null
            }
        }
    } else {
        // Recorded with CommonLib.getUid3() in the message, then result is set to null so
        // observers still receive a value on failure.
        FirebaseCrashlytics.getInstance().recordException(
            PaytmPaymentsFailedException("theia/api/v1/processTransaction UPI_COLLECT failed for ${CommonLib.getUid3()}")
        )
        withContext(coroutineUtilsCompute) {
            result.value = null
        }
    }
}

suspend fun ContentViewModel.ProcessUpiTransaction.invoke() {
    // Unlike the collect request, this body carries no "collect" mode or vpa.
    val processTransactionRequest = PaytmProcessTransactionUPIRequestWrapper(
        PaytmProcessTransactionUPIRequestHead(token),
        PaytmProcessTransactionUPIRequestBody(
            orderId,
            "NATIVE",
            customerId,
            payerAddress
        )
    )

    val response = paytmApi.processUpiTransaction(orderId, customerId, processTransactionRequest)

    if (response.isSuccessful()) {
        withContext(coroutineUtilsCompute) {
            // The whole response goes to UpiDeepLinkUpdate, which sets result on the same
            // dispatcher.
            UpiDeepLinkUpdate(
                response,
                result
            ).invoke()
        }
    } else {
        FirebaseCrashlytics.getInstance().recordException(
            PaytmPaymentsFailedException("theia/api/v1/processTransaction UPI failed for ${CommonLib.getUid3()}")
        )
        withContext(coroutineUtilsCompute) {
            UpiEmptyContinuation().invoke()
        }
    }
}

suspend fun ContentViewModel.ChartFeedUserUpdate.invoke() {
    val d = response.body() as ChartFeedUserModelWrapper?
    if (d != null) {
        result.value = d
    } else {
        result.value = null
    }
}

suspend fun ContentViewModel.ChartFeedUserClear.invoke() {
    result.value = null
}

suspend fun ContentViewModel.FeedPaginationUpdate.invoke() {
    result.value = model
}

/**
 * Only the body is published; a null payload clears result.
 */
suspend fun ContentViewModel.WalletResponseUpdate.invoke() {
    val d = response.body() as PaytmProcessTransactionWalletResponseWrapper?
    if (d != null) {
        result.value = d.paytmProcessTransactionWalletResponseBody
    } else {
        result.value = null
    }
}

suspend fun ContentViewModel.WalletResponseClear.invoke() {
    result.value = null
}
