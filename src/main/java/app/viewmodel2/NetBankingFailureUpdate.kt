/*
 * Signals a failed net-banking transaction by setting the shared result to null.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

class NetBankingFailureUpdate(private val result: MutableLiveData<Any?>) {

    suspend fun invoke() {
        // callback for failed payments
        result.value = null
    }

}
