/*
 * Casts the Retrofit body to the tag feed model and sets it on LiveData; a null body sets null in
 * the same way.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.TagFeedResponseModel
import retrofit2.Response

suspend fun tagFeedPostSuspend(
    api: Response<*>,
    data: MutableLiveData<TagFeedResponseModel?>
): Unit {
    val response = api.body() as TagFeedResponseModel?
    if (response != null) {
        data.value = response
    } else {
        data.value = null
    }
}
