package app.viewmodel2

import androidx.lifecycle.MutableLiveData

/**
 * Sets the Boolean LiveData flag to true synchronously and notifies observers immediately.
 */
fun setFlagTrue(flag: MutableLiveData<Boolean>) {
    flag.value = true
}
