/*
 * Clears the playlist LiveData to null with setValue on the calling thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.playlist.PlaylistResponse

suspend fun playlistResetSuspend(
    data: MutableLiveData<PlaylistResponse?>
): Unit {
    data.value = null
}
