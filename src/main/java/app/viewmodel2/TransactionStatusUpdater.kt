/*
 * Publishes a Paytm transaction status response and updates stored user and order state from its
 * result status; a missing body publishes null.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.config.LanguageConfigs
import com.prinelix.novel.app.payments.models.PaytmTransactionStatusResponseWrapper
import com.prinelix.novel.app.shared.CommonLib
import retrofit2.Response

suspend fun transactionStatusUpdater(it:Response<PaytmTransactionStatusResponseWrapper>, liveData:MutableLiveData<Any?>, unlockAll:Int?) {
    val response = it.body()
    response?.let {
        liveData.value = response
        if(response.paytmTransactionStatusResponseBody.resultStatus == "TXN_SUCCESS") {
            // A null unlockAll counts as 0, so only an explicit 1 grants the unlocked and VIP
            // flags and clears the first-run flag.
            if(unlockAll?:0 == 1) {
                CommonLib.setUserUnlockedStatus(true)
                CommonLib.setUserVipStatus(true)
                LanguageConfigs.isFirstRun = false
            }
            // The order is recorded with unlockAll, or -1 when it is null; for example, a success
            // with unlockAll 1 stores 1.
            CommonLib.setLastKnownPaytmOrder("", unlockAll?:-1)
        } else if(response.paytmTransactionStatusResponseBody.resultStatus == "TXN_FAILURE") {
            CommonLib.setLastKnownPaytmOrder("", -1)
        }  else if(response.paytmTransactionStatusResponseBody.resultStatus == "TXN_FAILURE" || response.paytmTransactionStatusResponseBody.resultStatus == "TXN_SUCCESS") {
            CommonLib.setLastKnownPaytmOrder("", -1)
        }
    } ?: kotlin.run {
        liveData.value = null
    }
}
