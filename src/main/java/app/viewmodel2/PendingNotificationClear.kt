/*
 * Resets the pending-notification LiveData to null; must run on the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.PendingNotificationModel

internal suspend fun ContentViewModel.PendingNotificationClear(data: MutableLiveData<PendingNotificationModel?>) { data.setValue(null) }
