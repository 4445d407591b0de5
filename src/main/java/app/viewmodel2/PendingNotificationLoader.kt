/*
 * Publishes a pending notification when the response has a body; a null body leaves the previous
 * value in place.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.PendingNotificationModel
import retrofit2.Response

internal suspend fun ContentViewModel.PendingNotificationLoader(source: Response<PendingNotificationModel>, data: MutableLiveData<PendingNotificationModel?>) {
            if (source.body() != null) {
                data.setValue(source.body())
            }
        }
