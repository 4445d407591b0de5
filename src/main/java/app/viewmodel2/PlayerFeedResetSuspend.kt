/*
 * Clears the player feed LiveData to null with setValue on the calling thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.PlayerFeedResponseWrapper

suspend fun playerFeedResetSuspend(
    data: MutableLiveData<PlayerFeedResponseWrapper?>
): Unit {
    data.value = null
}
