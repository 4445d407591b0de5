/*
 * Records two analytics events for trigger campaigns: one when an offline notification is shown,
 * and one when a campaign is scheduled for later display. Each method puts a campaign id into a
 * fresh d_2, calls h() on it, and passes it to a_2.a_5.F under a fixed event name, along with the
 * instance id.
 */
package app.rtt

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.model.TriggerCampaign
import kf.d_2
import lf.a_2

internal object CampaignEventTracker {

    fun trackOfflineNotification(context: Context, sdkInstance: SdkInstance, campaignId: String) {
        val eventParams = d_2()
        eventParams.b("gcm_campaign_id", campaignId)
                .h()
        a_2.a_5.F(
                context,
                "NOTIFICATION_OFFLINE_MOE",
                eventParams,
                sdkInstance.instanceMeta.instanceId
        )
    }

    fun trackCampaignScheduled(context: Context, sdkInstance: SdkInstance, campaign: TriggerCampaign) {
        val params = d_2()
        params.b("campaign_id", campaign.campaignId)
        params.h()
        a_2.a_5.F(
                context,
                "DT_CAMPAIGN_SCHEDULED",
                params,
                sdkInstance.instanceMeta.instanceId
        )
    }

}
