/*
 * Publishes a Retrofit response body as a payment gateway token to LiveData, and reports a null
 * body to Crashlytics.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.PaymentGatewayTokenModel
import com.prinelix.novel.app.shared.CommonLib
import retrofit2.Response

suspend fun paymentGatewayTokenPostSuspend(
    api: Response<*>,
    data: MutableLiveData<PaymentGatewayTokenModel?>
): Unit {
    // The cast throws ClassCastException if the body is some other type; a null body, which
    // Retrofit gives for unsuccessful responses, goes to the else branch.
    val result = api.body() as PaymentGatewayTokenModel?
    if (result != null) {
        data.value = result
    } else {
        // The exception is only recorded, not thrown, so observers still receive null.
        FirebaseCrashlytics.getInstance().recordException(PaytmPaymentsFailedException("payment/get_pg_txn_token response null for " + CommonLib.getUid3()))
        data.value = null
    }
}
