/*
 * Signals a failed card transaction by setting the shared result to null.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

class CardFailureUpdate(private val result: MutableLiveData<Any?>) {

    suspend fun invoke() {
        result.value = null
    }

}
