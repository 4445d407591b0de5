/*
 * Requests campaign data for the PelroTro feature, passing storage calls to the local repository
 * and network calls to the remote one through delegation. A sync first checks that it is enabled,
 * then builds a request from the base request, the last sync time and the after-event flag, and on
 * success records a new sync time before returning the data.
 */
package app.pelrotro

import app.sync.LocalRepository
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pelrotro.internal.model.CampaignData
import com.moengage.pelrotro.internal.model.PelroTroSyncRequest
import remote.RemoteRepository
import utils.SdkUtils

class PelroTroRepository(
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
    private val sdkInstance: SdkInstance
) : LocalRepository by localRepository, RemoteRepository by remoteRepository {

    fun syncCampaignData(isAfterCampaignEvent: Boolean): CampaignData {
        if (isSyncEnabled().not()) {
            // Thrown before any request is built, so the stored sync time stays unchanged.
            throw NetworkRequestDisabledException("Account/SDK/Feature disabled.")
        }
        val syncRequest = PelroTroSyncRequest(
            getBaseRequest(),
            getLastSyncTime(),
            isAfterCampaignEvent
        )
        val response: NetworkResult = fetchCampaignData(syncRequest)
        if (response is ResultSuccess) {
            // The sync time advances only on success, so after a failure the next request sends
            // the same last sync time.
            setLastSyncTime(SdkUtils.currentTime())
            return response.data as CampaignData
        } else if (response is ResultFailure) {
            throw NetworkRequestFailedException("API Sync Failed")
        }
        // Reached only when the result is neither ResultSuccess nor ResultFailure.
        throw NoWhenBranchMatchedException()
    }

    fun isSyncEnabled(): Boolean {
        // All three conditions must hold, so a sync that is not pending locally turns syncing off
        // whatever the remote config says.
        return isLocalSyncPending() && sdkInstance.remoteConfig.i() &&
                sdkInstance.remoteConfig.e().isPelroTroEnabled
    }
}
