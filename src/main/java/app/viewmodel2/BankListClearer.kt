/*
 * Resets the bank list LiveData to null; must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

suspend fun bankListClearer(liveData: MutableLiveData<Any>) {
    liveData.value = null
}
