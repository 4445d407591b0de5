/*
 * Casts the Retrofit body to the player feed wrapper and sets it on LiveData; since both branches
 * assign the body, a null body clears the value.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.PlayerFeedResponseWrapper
import retrofit2.Response

suspend fun playerFeedPostSuspend(
    api: Response<*>,
    data: MutableLiveData<PlayerFeedResponseWrapper?>
): Unit {
    val response = api.body() as PlayerFeedResponseWrapper?
    if (response != null) {
        data.value = response
    } else {
        data.value = null
    }
}
