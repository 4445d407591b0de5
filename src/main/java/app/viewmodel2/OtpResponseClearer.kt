/*
 * Clears the OTP response LiveData to null, on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData

suspend fun otpResponseClearer(liveData: MutableLiveData<Any?>) {
    liveData.value = null
}
