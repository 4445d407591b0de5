/*
 * Asks Paytm for a wallet balance and publishes the response body, or null, to the given LiveData.
 * The request wraps the phone number in the head and the fixed type "BALANCE" in the body, and it
 * is sent with the merchant and order ids. Both branches switch to mainDispatcher before calling
 * setValue, because LiveData.setValue must run on the main thread. A failed response is also
 * recorded to Crashlytics as a PaytmPaymentsFailedException tagged with the user's uid3.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceRequestBody
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceRequestHead
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceResponseBody
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import retrofit2.Response
import kotlinx.coroutines.withContext

internal suspend fun ContentViewModel.PaytmBalanceFetcher(
        phoneNumber: String,
        merchantId: String,
        orderId: String,
        data: MutableLiveData<PaytmFetchBalanceResponseBody?>
    ) {
        val paytmFetchBalanceRequestHead = PaytmFetchBalanceRequestHead(
            phoneNumber
        )
        val paytmFetchBalanceRequestBody = PaytmFetchBalanceRequestBody("BALANCE")
        val paytmFetchBalanceRequestWrapper =
            PaytmFetchBalanceRequestWrapper(
                paytmFetchBalanceRequestHead,
                paytmFetchBalanceRequestBody
            )

        val paytmFetchBalanceResponseWrapperResponse: Response<PaytmFetchBalanceResponseWrapper> =
            paytmApi.fetchBalance(
            merchantId, orderId, paytmFetchBalanceRequestWrapper
        )

        // When isSuccessful() is true but the body is missing, data still receives null.
        if(paytmFetchBalanceResponseWrapperResponse.isSuccessful()){
            withContext(mainDispatcher){
                data.setValue(paytmFetchBalanceResponseWrapperResponse.body()?.paytmFetchBalanceResponseBody)
            }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    PaytmPaymentsFailedException(
                        ("userAsset/fetchBalanceInfo" + " for " + CommonLib.uid3)
                    )
                )
            withContext(mainDispatcher){
                data.setValue(null)
            }
        }
    }
