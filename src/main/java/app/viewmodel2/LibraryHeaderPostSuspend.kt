/*
 * Sets the library header LiveData to the given model, null included, with setValue on the calling
 * thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryHeaderModel

suspend fun libraryHeaderPostSuspend(
    data: MutableLiveData<LibraryHeaderModel?>
,
    model: LibraryHeaderModel?
): Unit {
    data.value = model
}
