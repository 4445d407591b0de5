/*
 * Helps build rich push template notifications with the MoEngage SDK. It picks a layout from the
 * manufacturer allow-list in remote config and checks whether a payload can use a template. It
 * also prepares the dismissal path: createTemplateIntent builds an intent aimed at MoEPushWorker
 * that carries the payload, and attachDeleteIntent sets a given intent, such as that one, as the
 * notification builder's delete intent. cancelActiveTemplateNotifications removes every active
 * template campaign. The other helpers return the app name, HTML text, the current time text and
 * an API-level check.
 */
package app.richpush

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spanned
import android.text.format.DateFormat
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.internal.model.NotificationMetaData
import com.moengage.pushbase.internal.model.TemplateTrackingMeta
import com.moengage.pushbase.model.NotificationPayload
import com.moengage.richnotification.internal.models.Template
import java.util.Calendar

internal object RichPushUtils {
    private const val TAG = "RichPush_4.3.1_RichPushUtils"

    /**
     * @param context valid application context.
     *
     * @return the application's label
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppName(context: Context): String {
        // Reads the label through the package manager. Throws NameNotFoundException if the app's
        // own package cannot be resolved, and the cast needs the label to be a String.
        val packageManager = context.packageManager
        val ai = packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        return packageManager.getApplicationLabel(ai) as String
    }

    /**
     * Compact mode separates block elements such as paragraphs with single line breaks instead of
     * blank lines.
     */
    fun toSpannedHtml(string: String): Spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)

    /**
     * True from API level 31 (Android 12, code name S) upward.
     */
    fun isAndroid12OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun createTemplateIntent(
        context: Context,
        metaData: NotificationMetaData,
        template: Template
    ): Intent {
        val finalIntent = Intent(context, MoEPushWorker::class.java)
        // Copies every key of the payload bundle, so the worker sees the same campaign data the
        // notification was built from.
        finalIntent.putExtras(metaData.payload.payload)
        // Only the template name carries data here; both numeric fields are fixed at -1.
        val templateTrackingMeta = TemplateTrackingMeta(template.templateName, -1, -1)

        finalIntent.putExtra(
            "moe_template_meta",
            com.moengage.pushbase.internal.b_2.c(templateTrackingMeta)
        )
        finalIntent.putExtra("MOE_NOTIFICATION_ID", metaData.notificationId)
        // The action marks this intent as a notification-cleared event.
        finalIntent.action = "ACTION_NOTIFICATION_CLEARED"
        return finalIntent
    }

    fun getTemplateLayout(
        @LayoutRes bigSmallLayoutId: Int,
        @LayoutRes bigLayoutId: Int,
        sdkInstance: SdkInstance
    ): Int {
        // Allow-listed manufacturers get the big layout, and all others get the combined big-small
        // layout.
        val manufacturerWhitelisted = isManufacturerWhitelisted(sdkInstance.remoteConfig)
        if (manufacturerWhitelisted) {
            sdkInstance.logger.c { "$TAG getTemplateLayout() : Big layout selected" }
            return bigLayoutId
        }
        sdkInstance.logger.c { "$TAG getTemplateLayout() : Big small selected" }
        return bigSmallLayoutId
    }

    fun isManufacturerWhitelisted(remoteConfig: gg.b_2): Boolean {
        // The match is case-sensitive against the upper-cased value of rg.l.h(), so allow-list
        // entries only match when stored in upper case.
        return remoteConfig.f().whiteListedOems.contains(rg.l.h().uppercase())
    }

    fun currentTimeText(): String {
        // Uses a 12-hour clock with an AM/PM marker, so 21:05 gives text like "09:05 PM"; the
        // marker text follows the device locale.
        return DateFormat.format("hh:mm aaa", Calendar.getInstance().time) as String
    }

    fun isTemplateSupported(payload: NotificationPayload, sdkInstance: SdkInstance): Boolean {
        val richNotificationEvaluator = ci.b_2(sdkInstance.logger)
        // && short-circuits, so the evaluator's e() check runs only when the payload is marked as
        // rich push, and both must hold for a true result.
        val isTemplateSupported = payload.addOnFeatures.isRichPush && richNotificationEvaluator.e(payload)

        sdkInstance.logger.c {
            "$TAG isTemplateSupported() : Template Supported? $isTemplateSupported"
        }
        return isTemplateSupported
    }

    fun attachDeleteIntent(
        context: Context,
        metaData: NotificationMetaData,
        finalIntent: Intent
    ) {
        // The request code is the notification id OR-ed bitwise with 501, so id 2 gives 503 and id
        // 0 gives 501.
        val pendingIntent = rg.b_2.w(
            context,
            (metaData.notificationId or 501),
            finalIntent
        )
        // The PendingIntent set as the delete intent is sent when the user clears the
        // notification.
        metaData.notificationBuilder.setDeleteIntent(pendingIntent)
    }

    fun cancelActiveTemplateNotifications(context: Context, sdkInstance: SdkInstance) {
        try {
            // Each active campaign is cancelled by its stored MOE_NOTIFICATION_ID and then passed
            // to ci.j_2.b with the context.
            val activeCampaigns = com.moengage.pushbase.internal.g_2.b.a().i(context, sdkInstance)
            sdkInstance.logger.c { "$TAG onLogout() : active template campaigns: ${activeCampaigns.size}" }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            activeCampaigns.forEach {
                notificationManager.cancel(it.getInt("MOE_NOTIFICATION_ID"))
                ci.j_2.b(context, it, sdkInstance)
            }
        } catch (e: Throwable) {
            // Any failure, including one partway through the loop, is only logged. The remaining
            // campaigns are then skipped, and the caller sees no error.
            sdkInstance.logger.c(1, e) { "$TAG onLogout() : " }
        }
    }
}
