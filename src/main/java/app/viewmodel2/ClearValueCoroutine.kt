/*
 * Clears the LiveData to null with setValue, so it needs the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

internal class ClearValueCoroutine(
    private val data: MutableLiveData<Any?>,
) {
    suspend operator fun invoke() {
        data.value = null
    }
}
