/*
 * Clears the library feed LiveData to null with setValue, which must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryFeedModel

suspend fun libraryFeedResetSuspend(
    data: MutableLiveData<LibraryFeedModel?>
): Unit {
    data.value = null
}
