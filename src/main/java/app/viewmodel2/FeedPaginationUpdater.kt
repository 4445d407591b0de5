/*
 * Publishes a feed pagination model to LiveData; setting value requires the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.FeedWidgetPaginationModel

suspend fun feedPaginationUpdater(liveData:MutableLiveData<Any?>, it:FeedWidgetPaginationModel) {
    liveData.value = it
}
