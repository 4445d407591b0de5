package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.playlist.PlaylistResponse
import retrofit2.Response

/**
 * If the response or its result is null, data is set to null.
 */
suspend fun playlistPostSuspend(
    data: MutableLiveData<PlaylistResponse?>
,
    api: Response<*>
): Unit {
    val result = api.body() as BaseResponse<*>?
    val data1 = (result?.getResult() as PlaylistResponse?)
    data.value = data1
}
