/*
 * Sets the library feed LiveData to the given model and, for a non-null model, saves its library
 * count through CommonLib.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.shared.CommonLib

suspend fun libraryFeedPostSuspend(
    data: MutableLiveData<LibraryFeedModel?>
,
    model: LibraryFeedModel?
): Unit {
    data.value = model
    // A null model still clears the LiveData, but it leaves the saved count as it was.
    if (model != null) {
        CommonLib.setLastKnownBookCount(model.libraryCount)
    }
}
