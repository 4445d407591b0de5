/*
 * Clears the auto-read LiveData by setting it to null, which notifies observers synchronously on
 * the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.AutoReadModel

fun autoReadClear(liveData: MutableLiveData<AutoReadModel?>) {
    liveData.value = null
}
