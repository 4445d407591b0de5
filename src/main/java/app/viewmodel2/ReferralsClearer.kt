/*
 * Clears the referrals LiveData to null; must be called on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

suspend fun referralsClearer(liveData: MutableLiveData<Any>) {
    liveData.value = null
}
