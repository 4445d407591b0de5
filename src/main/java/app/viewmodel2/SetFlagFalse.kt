package app.viewmodel2

import androidx.lifecycle.MutableLiveData

/**
 * Sets the Boolean LiveData flag to false synchronously and notifies observers immediately.
 */
fun setFlagFalse(flag: MutableLiveData<Boolean>) {
    flag.value = false
}
