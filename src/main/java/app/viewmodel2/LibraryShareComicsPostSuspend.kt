/*
 * Posts the share-comics response to LiveData with postValue; observers get it later on the main
 * thread, and if several posts come before that, only the last one is delivered.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel

suspend fun libraryShareComicsPostSuspend(
    data: MutableLiveData<LibraryShareComicsResponseModel?>
,
    model: LibraryShareComicsResponseModel?
): Unit {
    data.postValue(model)
}
