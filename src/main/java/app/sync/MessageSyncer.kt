/*
 * Backs message sync with a last-sync timestamp stored under the key last_message_sync in
 * dataAccessor.preference. The timestamp reads as 0 when absent, so after clearLastSyncTime the
 * next read returns 0 again. Whether syncing is enabled comes from SdkStatusProvider, and building
 * the request is handed to SyncRequestFactory, which may throw JSONException.
 */
package app.sync

import android.content.Context

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.model.network.BaseRequest

import sdkcore.SdkStatusProvider

import coreutils.SyncRequestFactory

import org.json.JSONException

class MessageSyncer(private val context:Context, private val dataAccessor: DataAccessor, private val sdkInstance: SdkInstance) : LocalRepository
{
    override fun isSyncEnabled(): Boolean = SdkStatusProvider.getSdkStatus(context, sdkInstance).isEnabled

    override fun clearLastSyncTime() {
        dataAccessor.preference.remove2("last_message_sync")
    }

    override fun getLastSyncTime(): Long = dataAccessor.preference.readLong("last_message_sync", 0L)

    @Throws(JSONException::class)
    override fun buildSyncRequest(): BaseRequest {
        return SyncRequestFactory.buildBaseRequest(context, sdkInstance)
    }

    override fun setLastSyncTime(lastSyncTime: Long) {
        dataAccessor.preference.writeLong("last_message_sync", lastSyncTime)
    }
}
