/*
 * Clears the tag feed LiveData to null with setValue on the calling thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.TagFeedResponseModel

suspend fun tagFeedResetSuspend(
    data: MutableLiveData<TagFeedResponseModel?>
): Unit {
    data.value = null
}
