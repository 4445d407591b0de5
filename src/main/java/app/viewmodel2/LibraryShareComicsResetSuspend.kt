/*
 * Posts null in the same way as the clear function, so the value is cleared later on the main
 * thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel

suspend fun libraryShareComicsResetSuspend(
    data: MutableLiveData<LibraryShareComicsResponseModel?>
): Unit {
    data.postValue(null)
}
