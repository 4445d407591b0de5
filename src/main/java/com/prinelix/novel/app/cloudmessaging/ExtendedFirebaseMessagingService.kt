/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and routes them. onMessageReceived
 * drops uninstall-tracking and empty payloads and hands MoEngage payloads to its helpers. It turns
 * all other payloads into a Bundle for NotificationHandler. onNewToken passes a new token to
 * AppsFlyer, the app's user record and MoEngage, and marks it as not yet sent to the server. Both
 * paths catch errors and print, log or record them in Crashlytics.
 */
package com.prinelix.novel.app.cloudmessaging

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.exceptions.MoEngageException
import com.prinelix.novel.app.mobile.notifications.NotificationHandler
import com.prinelix.novel.app.shared.CommonLib
import logging.Logger
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper

@StabilityInferred(parameters = 0)
class ExtendedFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Copies each data entry into the Bundle as a string, then passes it with the application
     * instance under the source label internal_fcm.
     */
    private fun handleInternalFcmMessage(message: RemoteMessage) {
        val bundle = Bundle()
        for ((key,value) in message.data)
            bundle.putString(key, value)

        val handler = NotificationHandler()
        handler.handlePayload(
            bundle,
            RadioLyApplication.getInstance(),
            "internal_fcm"
        )

        Logger.tag(TAG).debug("Bundle received: $bundle")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FirebaseCrashlytics.getInstance()
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // Pings that carry the af-uinstall-tracking key and messages with no data are ignored,
            // and nothing is shown.
            if (remoteMessage.data.containsKey("af-uinstall-tracking") || remoteMessage.data.isEmpty()) {
                return
            }
            // Payloads that MoEPushHelper recognizes go to the tracker and the helper, and
            // never reach NotificationHandler.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.data)) {
                MoEFireBaseHelper.getInstance()
                    .passPushPayload(RadioLyApplication.getInstance(), remoteMessage.data)
                MoEPushHelper.getInstance().handlePushPayload(applicationContext, remoteMessage.data)
            } else {
                // A missing notification_id becomes an empty string. That string fails the bulk
                // check, so the message is handled as a regular notification.
                val notificationId: String = remoteMessage.data["notification_id"] ?: ""
                // bulk notifications are only shown when delivery is forced
                if (notificationId.contains("bulk_notification")) {
                    // Because the literal is on the left, an absent force_delivery compares false
                    // and the bulk message is dropped.
                    if ("true" == remoteMessage.data["force_delivery"]) {
                        handleInternalFcmMessage(remoteMessage)
                    }
                } else {
                    handleInternalFcmMessage(remoteMessage)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            crashlytics.recordException(e)
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.tag(TAG).error("Failed to render push notification")
        }
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        RadioLyApplication.initAppLogOnce()
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        CommonLib.setFirebaseTokenSentToServer(false)
        RadioLyApplication.getInstance().updateUserField(
            token,
            CommonLib.getOneSignalToken()
        )
        FirebaseCrashlytics.getInstance()
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // Only this call is guarded. Failures in the earlier AppsFlyer or user-record updates
            // are not caught here. An Exception is wrapped in MoEngageException, and other
            // Throwables are recorded unchanged.
            MoEFireBaseHelper.getInstance().passPushToken(
                applicationContext,
                token
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(MoEngageException("Exception in onNewToken", e))
        } catch (e: Throwable) {
            e.printStackTrace()
            crashlytics.recordException(e)
        }
    }

    companion object {
        private val TAG: String = ExtendedFirebaseMessagingService::class.java.simpleName
    }
}
