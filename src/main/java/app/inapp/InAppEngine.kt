/*
 * Base for in-app view engines that holds the activity, campaign payload and view creation meta,
 * and through trackCampaignEvent lets subclasses record campaign stats.
 */
package app.inapp

import android.app.Activity
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import inapp.view.CampaignStoreProvider
import utils.TimeUtils

internal abstract class InAppEngine(
    open val activity: Activity,
    open val campaignPayload: CampaignPayload,
    private val viewCreationMeta: ViewCreationMeta,
) {

    fun trackCampaignEvent(
        campaignPayload: CampaignPayload,
        event: String,
        sdkInstance: SdkInstance
    ) {
        // Each stat is stamped with the current time from TimeUtils when it is recorded.
        CampaignStoreProvider.instance.getStatsTracker(sdkInstance)
            .trackStat(campaignPayload, TimeUtils.currentMillis(), event)
    }
}
