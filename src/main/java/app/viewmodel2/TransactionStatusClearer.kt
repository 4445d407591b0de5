/*
 * Clears the transaction status LiveData to null, on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

suspend fun transactionStatusClearer(liveData: MutableLiveData<Any?>) {
    liveData.value = null
}
