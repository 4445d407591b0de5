package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.PagenatedUserModelWrapper

/**
 * Publishes the paginated user list wrapper as the LiveData value synchronously, so it must be
 * called on the main thread.
 */
fun userListPost(liveData: MutableLiveData<PagenatedUserModelWrapper>, userList: PagenatedUserModelWrapper) {
    liveData.value = userList
}
