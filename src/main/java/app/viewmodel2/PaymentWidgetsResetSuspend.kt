/*
 * Clears the payment options LiveData to null with setValue on the calling thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.payments.models.PaymentWidgetsWrapperModel

suspend fun paymentWidgetsResetSuspend(
    data: MutableLiveData<PaymentWidgetsWrapperModel?>
): Unit {
    data.value = null
}
