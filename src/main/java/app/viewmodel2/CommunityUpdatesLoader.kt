package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.CommunityUpdatesResponseWrapper
import retrofit2.Response

/**
 * A null from source.body() still clears data, so observers never keep showing stale updates.
 */
internal suspend fun ContentViewModel.CommunityUpdatesLoader(source: Response<CommunityUpdatesResponseWrapper>, data: MutableLiveData<CommunityUpdatesResponseWrapper?>) {
            if (source.body() != null) {
                data.setValue(source.body())
            } else {
                data.setValue(null)
            }
        }
