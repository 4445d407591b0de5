/*
 * Clears the library header LiveData to null with setValue, which must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryHeaderModel

suspend fun libraryHeaderResetSuspend(
    data: MutableLiveData<LibraryHeaderModel?>
): Unit {
    data.value = null
}
