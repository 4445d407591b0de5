/*
 * Sets the Boolean LiveData to true with setValue, on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

internal class SetTrueCoroutine(
    private val data: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke() {
        data.value = true
    }
}
