/*
 * Implements PushPayloadStore by forwarding every member to the store passed in as localRepository
 * and returning its result unchanged, so payloads, badge count, the push flag and the channel id
 * all live in that one store.
 */
package app.campaign2

import android.os.Bundle
import app.push2.PushPayloadStore
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.model.NotificationPayload

/**
 * Callers of this class see the same behaviour as the wrapped store, including any exceptions it
 * throws, since nothing is caught or altered here.
 */
class SdkCampaignRepository(private val localRepository: PushPayloadStore, private val sdkInstance: SdkInstance) :
    PushPayloadStore {

    override fun isEnabled(): Boolean {
        return localRepository.isEnabled()
    }

    override fun getLastShownTime(campaignId: String): Long {
        return localRepository.getLastShownTime(campaignId)
    }

    override fun getAllPayloads(): List<NotificationPayload> {
        return localRepository.getAllPayloads()
    }

    /**
     * The returned Long is whatever the wrapped store reports for the insert.
     */
    override fun insertPayload(campaignPayload: NotificationPayload): Long {
        return localRepository.insertPayload(campaignPayload)
    }

    override fun setBadgeCount(count: Int) {
        localRepository.setBadgeCount(count)
    }

    override fun setPushEnabled(enabled: Boolean) {
        localRepository.setPushEnabled(enabled)
    }

    override fun containsPayload(campaignId: String): Boolean {
        return localRepository.containsPayload(campaignId)
    }

    override fun getNotificationId(pushPayload: Bundle): Int {
        return localRepository.getNotificationId(pushPayload)
    }

    override fun removePayload(campaignId: String) {
        localRepository.removePayload(campaignId)
    }

    override fun getBadgeCount(): Int {
        return localRepository.getBadgeCount()
    }

    /**
     * Lookups by campaignId go straight through, so a missing id is handled however the wrapped
     * store handles it.
     */
    override fun getPayloadBundle(campaignId: String): Bundle {
        return localRepository.getPayloadBundle(campaignId)
    }

    override fun getPayload(campaignId: String): NotificationPayload {
        return localRepository.getPayload(campaignId)
    }

    override fun getChannelId(): String {
        return localRepository.getChannelId()
    }
}
