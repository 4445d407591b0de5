package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryFeedModel

/**
 * Sets the given library feed as the LiveData value synchronously, on the main thread.
 */
fun libraryFeedPost(liveData: MutableLiveData<LibraryFeedModel>, entity: LibraryFeedModel) {
    liveData.value = entity
}
