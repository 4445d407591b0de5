package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.models.CommunityUpdatesResponseWrapper
import retrofit2.Response

/**
 * A null from source.a() still clears data, so observers never keep showing stale updates.
 */
internal suspend fun ContentViewModel.CommunityUpdatesLoader(source: Response<CommunityUpdatesResponseWrapper>, data: MutableLiveData<CommunityUpdatesResponseWrapper?>) {
            if (source.a() != null) {
                data.setValue(source.a())
            } else {
                data.setValue(null)
            }
        }
