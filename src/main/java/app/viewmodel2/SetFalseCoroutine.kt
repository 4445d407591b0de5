/*
 * Sets the Boolean LiveData to false with setValue, on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

internal class SetFalseCoroutine(
    private val data: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke() {
        data.value = false
    }
}
