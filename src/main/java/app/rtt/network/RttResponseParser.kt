/*
 * Turns raw RTT responses into NetworkResult values: a sync body becomes SyncData holding the
 * global minimum delay, the DND window and the parsed campaigns, and a user-in-segment body
 * becomes UisData. Both public methods map an AdView2 to ResultFailure and parse only the body of
 * a ReaderSettingsHost. Any exception while parsing is logged and also yields ResultFailure.
 * Campaigns are parsed one element at a time, so one campaign with bad fields is dropped without
 * failing the whole sync.
 */
package app.rtt.network

import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.model.DeliveryControls
import com.moengage.rtt.internal.model.DndTime
import com.moengage.rtt.internal.model.SyncData
import com.moengage.rtt.internal.model.TriggerCampaign
import com.moengage.rtt.internal.model.TriggerCondition
import com.moengage.rtt.internal.model.network.UisData
import rest.AdView2
import rest.BaseViewModel
import rest.ReaderSettingsHost
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parser for RTT API Responses.
 */

class RttResponseParser(sdkInstance: SdkInstance) {
    
    private val sdkInstance: SdkInstance = sdkInstance
    private val logTag = "RTT_2.2.1_ResponseParser"

    /**
     * Missing DND keys fall back to -1; a body with only dnd_start_time 1320 gives DndTime(1320,
     * -1).
     */
    private fun parseDndTime(syncResponse: JSONObject): DndTime {
        return DndTime(
            syncResponse.optLong("dnd_start_time", -1),
            syncResponse.optLong("dnd_end_time", -1)
        )
    }

    /**
     * Campaigns whose status is not "active" are returned with only id, status and raw JSON.
     * Active ones must carry every required field read below, and any missing or mistyped required
     * key makes a get call throw, which is logged and returns null.
     */
    private fun parseTriggerCampaign(campaignResponse: JSONObject): TriggerCampaign? {
        try {
            val campaignId = campaignResponse.getString("campaign_id")
            val status = campaignResponse.getString("status")
            val triggerCampaign = TriggerCampaign(campaignId, status, campaignResponse)
            if (triggerCampaign.status != "active") {
                return triggerCampaign
            }

            triggerCampaign.campaignType = campaignResponse.getString("type")

            val triggerEventName = campaignResponse.getString("trigger_event_name")
            val condition = campaignResponse.getJSONObject("condition")
            triggerCampaign.triggerCondition =
                TriggerCondition(triggerEventName, condition)

            triggerCampaign.campaignType = campaignResponse.getString("type")

            triggerCampaign.triggerCondition = TriggerCondition(
                campaignResponse.getString("trigger_event_name"),
                campaignResponse.getJSONObject("condition")
            )

            val maxTimes = campaignResponse.getLong("max_times")
            val showDelay = campaignResponse.getLong("show_delay")
            val minimumDelay = campaignResponse.getLong("min_delay_between_notifications")
            val shouldSupportOffline = campaignResponse.getBoolean("should_support_offline")
            val maxSyncDelay = campaignResponse.getLong("max_sync_delay")
            // priority is the only optional delivery field and defaults to 3 when absent.
            val priority = campaignResponse.optLong("priority", 3L)
            val shouldIgnoreDnd = campaignResponse.getBoolean("should_ignore_dnd")
            triggerCampaign.deliveryControls = DeliveryControls(
                maxTimes,
                showDelay,
                minimumDelay,
                shouldSupportOffline,
                maxSyncDelay,
                priority,
                shouldIgnoreDnd
            )

            triggerCampaign.lastUpdatedTime = campaignResponse.getLong("last_updated")
            triggerCampaign.expiry = campaignResponse.getLong("expiry")
            // payload is optional, so notificationPayload may be null even for an active campaign.
            triggerCampaign.notificationPayload = campaignResponse.optJSONObject("payload")

            return triggerCampaign
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag jsonToTriggerMessage() : " }
            return null
        }
    }

    /**
     * A non-object element makes getJSONObject throw, which escapes here and fails the whole sync
     * in parseSyncResponse2, while a campaign with bad fields is only skipped; the list can
     * therefore be shorter than the array it was sized for.
     */
    @Throws(JSONException::class)
    private fun parseCampaigns(syncResponse: JSONArray): List<TriggerCampaign> {

        val campaigns = ArrayList<TriggerCampaign>(syncResponse.length())

        for (i in 0 until syncResponse.length()) {
            syncResponse.getJSONObject(i).let {
                parseTriggerCampaign(it)?.let { campaign ->
                    campaigns.add(campaign)
                }
            }
        }
        return campaigns
    }

    fun parseSyncResponse2(baseViewModel: BaseViewModel): NetworkResult {
        return try {
            // The when has no else branch, so for it to compile as an expression these two cases
            // must cover every BaseViewModel.
            when (baseViewModel) {
                is ReaderSettingsHost -> {
                    val response = baseViewModel.body()
                    sdkInstance.logger.log { "$logTag parseSyncResponse() : Parsing response" }
                    val syncResponse = JSONObject(response)
                    // min_delay_across_campaigns and campaigns are required, and a missing one
                    // throws and gives ResultFailure. For
                    // {"min_delay_across_campaigns":60,"campaigns":[{"campaign_id":"a","status":"paused"}]}
                    // the result is SyncData(60, DndTime(-1, -1), [campaign a with no delivery
                    // controls]).
                    val minDelayAcrossCampaign = syncResponse.getLong("min_delay_across_campaigns")
                    val dndTime = parseDndTime(syncResponse)
                    val campaignsArray = syncResponse.getJSONArray("campaigns")
                    val campaignList = parseCampaigns(campaignsArray)
                    val result = ResultSuccess(SyncData(minDelayAcrossCampaign, dndTime, campaignList))
                    result
                }
                is AdView2 -> ResultFailure()
            }
        } catch (exception: Exception) {
            sdkInstance.logger.log(1, exception) { "$logTag parseSyncResponse() : " }
            ResultFailure()
        }
    }

    fun parseUisResponse2(baseViewModel: BaseViewModel): NetworkResult {
        return try {
            when (baseViewModel) {
                is ReaderSettingsHost -> {
                    val response = baseViewModel.body()
                    val uisResponse = JSONObject(response)
                    // Every field is optional: absent flags read as false and an absent payload
                    // becomes an empty JSONObject. Apart from body() throwing, only a body that is
                    // not JSON object text gives ResultFailure here.
                    ResultSuccess(
                        UisData(
                            uisResponse.optBoolean("user_in_segment", false),
                            uisResponse.optBoolean("show_notification", false),
                            uisResponse.optJSONObject("payload") ?: JSONObject()
                        )
                    )
                }
                is AdView2 -> ResultFailure()
            }
        } catch (exception: Exception) {
            sdkInstance.logger.log(1, exception) { "$logTag parseUisResponse() : " }
            ResultFailure()
        }
    }
}
