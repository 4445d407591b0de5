/*
 * Clears the payment gateway token LiveData to null with setValue on the calling thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaymentGatewayTokenModel

suspend fun paymentGatewayTokenResetSuspend(
    data: MutableLiveData<PaymentGatewayTokenModel?>
): Unit {
    data.value = null
}
