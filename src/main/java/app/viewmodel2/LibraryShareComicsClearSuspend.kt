/*
 * Clears the share-comics LiveData with postValue, so it may be called from any thread and
 * observers see the change later.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel

suspend fun libraryShareComicsClearSuspend(
    data: MutableLiveData<LibraryShareComicsResponseModel?>
): Unit {
    data.postValue(null)
}
