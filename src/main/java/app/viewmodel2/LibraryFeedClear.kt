package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryFeedModel

/**
 * Clears the library feed LiveData synchronously by setting it to null.
 */
fun libraryFeedClear(liveData: MutableLiveData<LibraryFeedModel?>) {
    liveData.value = null
}
