/*
 * Drives campaign sync and event handling for one SDK instance. Work is queued as tasks on the
 * instance's taskHandler rather than run on the caller's thread. syncCampaignsIfRequired passes
 * the synced flag, the stored last sync time and n.b() to DeliveryRules to decide whether to queue
 * a sync. The sync task sets the flag only when the repository sync succeeds. onLogout clears
 * repository data but does not touch the flag.
 */
package app.rtt

import android.content.Context
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import rg.n

internal class RttController(private val sdkInstance: SdkInstance) {

    private val TAG = "RTT_2.2.1_RttController"
    /**
     * Changes only after a sync that completes without throwing, and no code in this class sets it
     * back to false, not even logout.
     */
    private var campaignsSynced = false
    private val eventProcessor: RttEventProcessor = RttEventProcessor(sdkInstance)

    fun syncCampaignsIfRequired(context: Context, loadContext: Boolean) {
        val rules = DeliveryRules(sdkInstance.logger)
        val repository = RttControllerProvider.getRepository(context, sdkInstance)
        val lastSyncTime = repository.getLastSyncTime()
        if (rules.shouldSyncCampaigns(campaignsSynced, lastSyncTime, n.b(), loadContext)) {
            requestCampaignSync(context)
        }
    }

    /**
     * Always queues a sync, skipping both the rules and the synced flag.
     */
    fun requestCampaignSync(context: Context) {
        scheduleCampaignSync(context)
    }

    fun showRtt(context: Context, event: Event) {
        sdkInstance.taskHandler.d(xf.d_2("RTT_SHOW_RTT", false) {
            showRttForEvent(context, event)
        })
    }

    private fun showRttForEvent(context: Context, event: Event) {
        eventProcessor.processEvent(context, event)
    }

    private fun scheduleCampaignSync(context: Context) {
        val syncTask = xf.d_2(
                "RTT_CAMPAIGN_SYNC",
                true
        ) { syncCampaigns(context) }
        sdkInstance.taskHandler.d(syncTask)
    }

    private fun syncCampaigns(context: Context) {
        try {
            val repository = RttControllerProvider.getRepository(context, sdkInstance)
            repository.syncCampaigns()
            campaignsSynced = true
        } catch (e: Throwable) {
            // A NetworkRequestDisabledException is logged without its stack trace. Any other
            // Throwable, including errors, is logged with its trace and swallowed, and in both
            // cases campaignsSynced is left unchanged.
            if (e is NetworkRequestDisabledException) {
                this.sdkInstance.logger.c(1, message = { "$TAG syncCampaigns() : Account or SDK Disabled." })
            } else {
                this.sdkInstance.logger.c(1, message = { "$TAG syncCampaigns() : " }, throwable = e)
            }
        }
    }

    fun onLogout(context: Context) {
        try {
            sdkInstance.logger.c(message = { "$TAG onLogout() : " })
            val repo = RttControllerProvider.getRepository(context, sdkInstance)
            repo.clearData()
        } catch (e: Throwable) {
            sdkInstance.logger.c(1, message = { "$TAG onLogout() : " }, throwable = e)
        }
    }
}
