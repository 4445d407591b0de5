/*
 * Resets the community-updates LiveData to null; setValue requires the main thread to run.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.CommunityUpdatesResponseWrapper

internal suspend fun ContentViewModel.CommunityUpdatesClear(data: MutableLiveData<CommunityUpdatesResponseWrapper?>) { data.setValue(null) }
