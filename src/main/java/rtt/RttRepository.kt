package rtt

import com.moengage.core.internal.data.events.EventUtils
import com.moengage.core.internal.data.events.transformEventAttributesForEvaluationPackage
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.model.SyncData
import com.moengage.rtt.internal.model.TriggerCampaign
import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.UisData
import com.moengage.rtt.internal.model.network.UisRequest
import app.rtt.DeliveryRules
import remote.RemoteRepository
import app.sync.LocalRepository
import org.json.JSONException
import utils.SdkUtils
import java.util.TimeZone

/**
 * Unqualified repository calls such as requestSync or saveCampaigns go to the delegated remote and
 * local instances.
 */
internal class RttRepository(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    val cache: TriggerEventCache,
    private val sdkInstance: SdkInstance,
) : RemoteRepository by remoteRepository, LocalRepository by localRepository {

    private val tag = "RTT_2.2.1_RttRepository"

    /**
     * All three flags must be true; otherwise syncCampaigns and fetchUisData throw
     * NetworkRequestDisabledException before any request is built.
     */
    fun isRttEnabled(): Boolean {
        return sdkInstance.remoteConfig.isAppEnabled && sdkInstance.remoteConfig.moduleStatus.isRttEnabled && isSdkEnabled()
    }

    @Throws(NetworkRequestDisabledException::class, NetworkRequestFailedException::class, JSONException::class)
    fun syncCampaigns() {
        if (!isRttEnabled()) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        sdkInstance.logger.log {
            "$tag syncCampaigns() : Will sync campaigns"
        }

        // The time zone ID string is sent here, not a numeric offset.
        val syncRequest = SyncRequest(
            baseRequest = getBaseRequest(),
            userCampaignStates = getCampaignStates(),
            datapoint = getCurrentDataPoint(),
            tzOffset = TimeZone.getDefault().id
        )
        val result = requestSync(syncRequest)

        // Fresh campaigns are saved before expired ones are deleted, and the cache is rebuilt last
        // so its event names match only what remains stored.
        if (result is ResultSuccess) {
            val syncData: SyncData = result.data as SyncData
            saveGlobalDelay(syncData.globalDelay)
            saveDndTime(syncData.dndTime)
            saveLastSyncTime(SdkUtils.currentMillis())
            saveCampaigns(syncData.campaigns) // Save updated data
            deleteExpiredCampaigns(SdkUtils.currentMillis())
            cache.triggerEvents = getTriggerEventNames() // Update Cache

            sdkInstance.logger.log {
                "$tag syncCampaigns() : Trigger Events: ${cache.triggerEvents}"
            }
        } else if (result is ResultFailure) {
            sdkInstance.logger.log { "$tag syncCampaigns() : Sync Failed." }
            // Failure is raised as an exception and leaves stored campaigns, delays and sync time
            // unchanged.
            throw NetworkRequestFailedException("Sync API failed.")
        }
    }

    /**
     * Retrieves a trigger campaign that matches the specified event.
     *
     * This function checks if trigger campaigns exist for the given event and verifies whether any of them
     * meet the delivery rules and conditions. If a matching campaign is found, it is returned.
     *
     * @param event The event to match against the available trigger campaigns.
     * @return The trigger campaign that matches the event, or null if no matching campaign is found.
     */
    fun getCampaignToShow(event: Event): TriggerCampaign? {
        // Any exception is logged and treated as no match, so callers never see a throw from here.
        try {
            val list = getCampaignsForEvent(event.name)

            if (list.isEmpty()) {
                return null
            } else {
                sdkInstance.logger.log { "$tag getCampaignToShow() : Campaigns for event : $list" }
            }

            // Data point and time are read once, so every candidate is judged against the same
            // snapshot.
            val deliveryRules = DeliveryRules(sdkInstance.logger)
            val currentDataPoint = getCurrentDataPoint()
            val currentTime = SdkUtils.currentMillis()

            // The first campaign in list order that passes both checks wins; the condition is
            // evaluated only when delivery rules already allow the campaign.
            for (campaign in list) {
                if (deliveryRules.canShowCampaign(
                        campaign = campaign,
                        currentDataPoint = currentDataPoint,
                        currentTime = currentTime
                    ) && hasConditionSatisfied(event, campaign)
                ) {
                    return campaign
                }
            }

            sdkInstance.logger.log { "$tag getCampaignToShow() : Did not find a suitable campaign." }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag getCampaignToShow() : " }
        }
        return null
    }

    @Throws(NetworkRequestDisabledException::class, JSONException::class)
    fun fetchUisData(campaign: TriggerCampaign, event: Event): UisData? {
        if (!isRttEnabled()) {
            throw NetworkRequestDisabledException("Account/SDK disabled.")
        }
        val uisRequest = UisRequest(
            baseRequest = getBaseRequest(),
            campaignId = campaign.campaignId,
            dataPoint = EventUtils.getDataPointJson(event.name, event.attributes),
            tzOffset = TimeZone.getDefault().id
        )
        val result = requestUis(uisRequest)

        // Unlike syncCampaigns, a failed request gives null instead of throwing.
        return when (result) {
            is ResultSuccess -> result.data as UisData
            is ResultFailure -> null
        }
    }

    /**
     * Updates the global last-show time as well as this campaign's own state; the passed object is
     * changed in place before being persisted.
     */
    fun recordCampaignShown(campaign: TriggerCampaign, time: Long) {
        saveLastShowTime(time)
        campaign.state.lastShowTime = time
        campaign.state.showCount = campaign.state.showCount + 1
        updateCampaign(campaign)
    }


    /**
     * Evaluates whether the condition associated with a given event and trigger campaign is satisfied.
     *
     * @param event The event whose attributes will be evaluated.
     * @param campaign The trigger campaign that contains the condition.
     * @return If the condition is met, it returns true; if the condition is not met or an exception occurs, it returns false
     */
    private fun hasConditionSatisfied(event: Event, campaign: TriggerCampaign): Boolean {
        return try {
            // Event attributes are converted before being matched against the campaign condition.
            val attributes = event.attributes.transformEventAttributesForEvaluationPackage()
            sdkInstance.logger.log {
                "$tag hasConditionSatisfied() :" +
                        " condition: ${campaign.triggerCondition.condition} \n" +
                        " attributes: $attributes"
            }
            com.moengage.evaluator.b_2(campaign.triggerCondition.condition, attributes).b()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag hasConditionSatisfied() : " }
            false
        }
    }
}
