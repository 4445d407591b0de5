/*
 * Turns a trigger campaign's notification payload into a notification that is either shown now or
 * set on an alarm. Callers enter through processCampaignPayload,
 * showNotificationOrScheduleNotification or processOfflineNotification. A positive showDelay sends
 * the campaign to scheduleNotification, which sets an AlarmManager intent aimed at RttReceiver.
 * Otherwise it goes to showNotification, or to showOfflineNotification, which first checks
 * DeliveryRules against the stored DND time and the GMT clock. The campaign's notificationPayload
 * is changed in place along the way, and each show is recorded in the instance's repository from
 * RttControllerProvider.
 */
package app.rtt

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.g_2
import com.moengage.rtt.internal.RttReceiver
import com.moengage.rtt.internal.model.TriggerCampaign
import org.json.JSONObject
import rg.b_2
import rg.n
import java.util.Calendar
import java.util.TimeZone

internal class PushProcessor(private val sdkInstance: SdkInstance) {
    private val TAG = "RTT_2.2.1_PushProcessor"

    /**
     * A campaign with no payload is dropped before the scheduled event is tracked. Any exception
     * while building or setting the alarm is logged and not rethrown.
     */
    private fun scheduleNotification(context: Context, campaign: TriggerCampaign, isOffline: Boolean) {
        try {
            sdkInstance.logger.c(message = { "$TAG scheduleNotification() : Scheduling: ${campaign.toString()}" })
            if (campaign.notificationPayload == null) {
                return
            }
            CampaignEventTracker.trackCampaignScheduled(context, sdkInstance, campaign)

            // The payload travels as a JSON string extra, together with the id, the offline flag
            // and the instance id, so the receiver gets everything from the intent itself.
            val intent = Intent(context, RttReceiver::class.java)
            intent.action = "MOE_ACTION_SHOW_NOTIFICATION"
            intent.putExtra("MOE_CAMPAIGN_ID", campaign.campaignId)
                    .putExtra("MOE_NOTIFICATION_PAYLOAD", campaign.notificationPayload.toString())
                    .putExtra("isOffline", isOffline)
                    .putExtra("moe_app_id", sdkInstance.instanceMeta.instanceId)

            // The request code is n.b() narrowed with toInt(), which keeps only the low 32 bits of
            // the Long.
            val pendingIntent = b_2.u(
                    context,
                    n.b().toInt(),
                    intent
            )

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // The trigger time is n.b() plus showDelay, so showDelay is read in the same unit as
            // n.b(). RTC_WAKEUP can wake the device, and on recent Android versions set() may
            // deliver late.
            alarmManager.set(AlarmManager.RTC_WAKEUP, (n.b() + campaign.deliveryControls.showDelay), pendingIntent)
        } catch (e: Exception) {
            sdkInstance.logger.c(1, message = { "$TAG scheduleNotification() : " }, throwable = e)
        }
    }

    /**
     * A blank id or payload, an unknown campaign, or an expiry below n.b() makes the call return
     * quietly. A malformed payload makes JSONObject throw, and this method does not catch it.
     */
    fun processCampaignPayload(context: Context, campaignId: String, payloadString: String, showOffline: Boolean) {
        if (campaignId.isBlank() || payloadString.isBlank()) {
            return
        }
        val repository = RttControllerProvider.getRepository(context, sdkInstance)
        val campaign = repository.getCampaignById(campaignId)
        if (campaign == null || campaign.expiry < n.b()) {
            return
        }
        campaign.notificationPayload = JSONObject(payloadString)
        // The offline path rewrites gcm_campaign_id inside this same payload and shows it
        // with the rewritten id.
        if (showOffline) {
            showOfflineNotification(context, campaign)
        } else {
            showNotification(context, campaign)
        }
    }

    /**
     * Only a showDelay above zero schedules the campaign, and such a campaign is marked as not
     * offline. A showDelay of zero or below shows it at once.
     */
    fun showNotificationOrScheduleNotification(context: Context, campaign: TriggerCampaign) {
        sdkInstance.logger.c(message = { "$TAG showNotificationOrScheduleNotification() : ${campaign.toString()}" })
        if (campaign.notificationPayload == null) {
            sdkInstance.logger.c(message = { "$TAG showNotificationOrScheduleNotification() : payload empty, cannot show campaign." })
            return
        }
        if (campaign.deliveryControls.showDelay > 0) {
            scheduleNotification(context, campaign, false)
        } else {
            showNotification(context, campaign)
        }
    }

    /**
     * Converts the payload with b_2.R, passes the result to g_2.b.a().m, and then stores the
     * campaign as shown using the value of n.b().
     */
    private fun showNotification(context: Context, campaign: TriggerCampaign) {
        val payload = campaign.notificationPayload ?: return
        val payloadBundle = b_2.R(payload)
        g_2.b.a().m(context, payloadBundle)
        val repository = RttControllerProvider.getRepository(context, sdkInstance)
        repository.recordCampaignShown(campaign, n.b())
    }

    /**
     * The payload is not checked here, because both branches check it themselves. Any exception
     * raised while routing is logged rather than thrown to the caller.
     */
    fun processOfflineNotification(context: Context, campaign: TriggerCampaign) {
        try {
            if (campaign.deliveryControls.showDelay > 0) {
                scheduleNotification(context, campaign, true)
            } else {
                showOfflineNotification(context, campaign)
            }
        } catch (e: Exception) {
            sdkInstance.logger.c(1, message = { "$TAG processOfflineNotification() : " }, throwable = e)
        }
    }

    private fun showOfflineNotification(context: Context, campaign: TriggerCampaign) {
        sdkInstance.logger.c(message = { "$TAG showOfflineNotification() : Will try to show notification offline. ${campaign.toString()}" })

        if (campaign.notificationPayload == null) {
            return
        }

        val rules = DeliveryRules(sdkInstance.logger)
        val repository = RttControllerProvider.getRepository(context, sdkInstance)
        // Hour and minute come from GMT, so the stored DND window is compared against GMT time and
        // not local time.
        val cal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val hour: Int = cal[Calendar.HOUR_OF_DAY]
        val minute: Int = cal[Calendar.MINUTE]

        // A false result leaves the payload untouched, so nothing is marked and no event is sent.
        val eligible = rules.canShowOffline(campaign, repository.getDndTime(), hour, minute)
        if (!eligible) {
            return
        }
        campaign.notificationPayload?.put("shownOffline", true)
        val campaignId = campaign.notificationPayload?.getString("gcm_campaign_id")
                ?: return
        // A distinct campaign id marks this notification as shown by the offline path
        campaign.notificationPayload?.put("gcm_campaign_id", "$campaignId${"DTSDK"}${n.b()}")
        // Example: id "abc" is rewritten to "abcDTSDK" followed by n.b(), but the event is tracked
        // with the original "abc".
        CampaignEventTracker.trackOfflineNotification(context, sdkInstance, campaignId)
        showNotification(context, campaign)
    }
}
