/*
 * Publishes the payment options wrapper from a Retrofit response to LiveData. On success it first
 * stores the Paytm mid from the gateway configs through InputValidator, and on a null body it
 * reports to Crashlytics and sets null.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaymentWidgetsWrapperModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.shared.SharingState
import retrofit2.Response

suspend fun paymentWidgetsPostSuspend(
    api: Response<*>,
    data: MutableLiveData<PaymentWidgetsWrapperModel?>
): Unit {
    val result = api.body() as PaymentWidgetsWrapperModel?
    if (result != null) {
        // The mid is stored before setValue, so observers, which setValue calls right away, can
        // already read it.
        InputValidator.setPaytmMid(result.paymentGatewayConfigs.paytm.mid)
        InputValidator.setPaytmMid(result.paymentGatewayConfigs.paytm.mid)
        data.value = result
    } else {
        // A null body leaves the stored mid as it was.
        FirebaseCrashlytics.getInstance().recordException(PaytmPaymentsFailedException("payment/get_payment_options response null for " + CommonLib.getUid3()))
        data.value = null
    }
}
