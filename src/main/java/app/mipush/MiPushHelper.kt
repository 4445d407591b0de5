package app.mipush

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flags.PushPayloadFlags
import app.push.mi.MiPushControllerRegistry
import com.moengage.core.internal.model.SdkInstance
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.g_2
import logging.Logger
import pushcore.PushPayloadChecker
import sdkcore.SdkInstanceRegistry
import sdkcore.SdkStatusProvider
import utils.SdkUtils
import app.dialogs.ToastHelper

class MiPushHelper private constructor() {
    private val TAG = "MiPush_6.2.1_MoEMiPushHelper"

    companion object {
        private var instance: MiPushHelper? = null

        val sharedInstance: MiPushHelper
            get() = instance ?: synchronized(MiPushHelper::class.java) {
                instance ?: MiPushHelper().also { instance = it }
            }
    }

    /*
     * This method is to forward the push payload to the SDK.
     * @param context Reference of [Context]
     * @param payload Payload containing all the info pertaining to PN.
     * @see [passPushToken]
     * @see [storeMiPushRegion]
     */
    fun passPushPayload(context: Context, payload: Bundle) {
        try {
            // Payloads that are not MoEngage pushes return here untouched.
            if (!PushPayloadChecker.getInstance().isMoEngagePush(payload)) return
            // The source is written into the caller's bundle before it is handed on.
            payload.putString("moe_push_source", "pelroTroPlus")
            g_2.b.a().m(context, payload)
        } catch (t: Throwable) {
            Logger.print(1, t) { "$TAG passPushPayload() : " }
        }
    }

    /**
     * This method is to handle the click on a push notification and open the push tracker.
     * @param context Reference of [Context]
     * @param payload Payload containing all the info pertaining to PN.
     * @see [passPushPayload]
     */
    fun onNotificationClicked(context: Context, payload: Bundle) {
        try {
            // only payloads that belong to MoEngage are handled
            if (!PushPayloadChecker.getInstance().isMoEngagePush(payload)) return
            PushPayloadFlags.process(payload)
            // With no SDK instance for this payload, the click is logged and dropped.
            val instance = g_2.b.a().j(payload) ?: let {
                Logger.print {
                    "$TAG onNotificationClicked() : Instance not initialised, cannot process further"
                }
                return
            }
            // Clicks are ignored unless the token helper for this instance reports registration.
            if (!MiPushControllerRegistry.getTokenHelper(context,instance).isRegistered()) return
            instance.logger.print { "$TAG onNotificationClicked() : Processing notification click." }
            ToastHelper.logBundle(instance.logger, TAG, payload)
            // nothing is processed without a launch intent
            val launchIntent =
                ToastHelper.getLaunchIntent(context)?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } ?: return
            // The receive time and source must be in the payload before it is copied into the
            // tracker intent below.
            payload.apply {
                putLong("MOE_MSG_RECEIVED_TIME", SdkUtils.currentMillis())
                putString("moe_push_source", "pelroTroPlus")
                g_2.b.a().r(context, this)
            }
            val intent = Intent(context, PushTracker::class.java).apply {
                // The current time as the action gives each click intent a different action.
                action = "${SdkUtils.currentMillis()}"
                // This flag is required to start an activity from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(payload)
            }
            context.startActivity(intent)
        } catch (t: Throwable) {
            Logger.print(1, t) { "$TAG onNotificationClicked(): " }
        }
    }

    /**
     * This method is for registering the mi push ID with MoEngage.
     * @param context Reference of [Context]
     * @param pushToken Push Token fetched from Mi Push SDK
     */
    fun passPushToken(context: Context, pushToken: String) {
        // Tokens always go to the default instance.
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: let {
            Logger.print { "$TAG passPushToken() : Instance not initialised, cannot process further" }
            return
        }
        sendToken(context,instance,pushToken)
    }

    /**
     * This method is for registering the mi push ID with MoEngage for particular SDK Instance.
     */
    private  fun sendToken(context: Context,instance: SdkInstance, token: String) {
        MiPushControllerRegistry.getController(instance).handlePushToken(context,token)
    }

    /**
     * Stores the Mi push region for the instance of the given app id, or the default instance.
     */
    fun storeMiPushRegion(context: Context, region: String,appID: String?=null) {

        // With an app id, only that app's instance is used. An unknown id stores nothing and does
        // not fall back to the default.
        val instance = if(appID!=null) SdkInstanceRegistry.getInstanceForAppId(appID) else SdkInstanceRegistry.getDefaultInstance()
        instance ?: return
        SdkStatusProvider.storePreference(context, "mi_push_region", region,instance)
    }
}
