/*
 * Chooses an in-app campaign and either displays it or hands it to a listener. Both entry points
 * follow the same order: check canShowInApp, update the in-app state, and gather candidates. Next,
 * selectCampaign picks one with CampaignEvaluator and buildPayload builds its payload; a null
 * payload ends the flow. The general path displays the chosen campaign directly. The triggered
 * path first keeps only campaigns whose trigger matches the event attributes merged with
 * addDeviceMeta's values, and it routes SELF_HANDLED templates to showSelfHandled. Exceptions are
 * logged and not rethrown.
 */
package inapp.view

import android.content.Context
import app.flags.AppMetaProvider
import app.flags.MainHandlerProvider
import com.moengage.core.internal.data.events.transformEventAttributesForEvaluationPackage
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.TriggerRequestMeta
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.model.CampaignData
import com.moengage.inapp.model.SelfHandledCampaign
import com.moengage.inapp.model.SelfHandledCampaignData
import utils.SdkUtils
import app.dialogs.ToastHelper
import listeners.InAppListener
import org.json.JSONObject

/**
 * Builds and shows In-App
 */
internal class InAppViewBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {
    /**
     * Prefix used in every log line this class writes.
     */
    private val viewBuilderTag = "InApp_6.4.1_ViewBuilder"
    /**
     * The displayer and repository are looked up once per builder for its sdkInstance and reused
     * by every call.
     */
    private val displayer = CampaignStoreProvider.getDisplayer(sdkInstance)
    private val campaignRepository = CampaignStoreProvider.getRepository(context, sdkInstance)

    /**
     * JSONObject.put replaces existing keys, so event attributes named sdkVersion, os, appVersion
     * or appVersionName are overwritten by these values before trigger evaluation.
     */
    private fun addDeviceMeta(campaignAttributes: JSONObject) {
        campaignAttributes.put("sdkVersion", ToastHelper.getSdkVersion().toString())
        campaignAttributes.put("os", "ANDROID")
        val appVersionInfo = AppMetaProvider.getAppMeta(context)
        campaignAttributes.put("appVersion", appVersionInfo.versionCode.toString())
        campaignAttributes.put("appVersionName", appVersionInfo.versionName)
    }

    /**
     * A missing user id is sent as an empty string. The repository may return null, which both
     * callers treat as nothing to show.
     */
    private fun buildPayload(campaign: InAppCampaign, triggerRequestMeta: TriggerRequestMeta? = null) =
        campaignRepository.buildCampaignPayload(
            campaign = campaign,
            userId = IdentityProvider.getUserId() ?: "",
            deviceMeta = CampaignStoreProvider.getStore(sdkInstance).getDeviceMeta(),
            deviceInfo = ToastHelper.getDeviceInfo(context),
            triggerRequestMeta = triggerRequestMeta
        )

    /**
     * returns the next suitable campaign that satisfies all the constraints
     * for it to be shown to the user
     */
    private fun selectCampaign(candidates: List<InAppCampaign>): InAppCampaign? {
        // An empty list returns null without creating an evaluator.
        return if (candidates.isEmpty()) null else CampaignEvaluator(
            sdkInstance
        ).evaluate(
            candidates = candidates,
            userAttributes = campaignRepository.getAppState(),
            deviceMeta = CampaignStoreProvider.getStore(sdkInstance).getDeviceMeta(),
            currentState = InAppStateUtil.getCurrentState(context)
        )
    }

    private fun showSelfHandled(
        nativeCampaignPayload: NativeCampaignPayload,
        inAppListener: InAppListener,
    ) {
        val customPayload = nativeCampaignPayload.customPayload
        // With no custom payload, the listener is called with null at once on the calling thread,
        // unlike the posted call below.
        if (customPayload == null) {
            inAppListener.onCampaignData(null)
            return
        }
        val selfHandledData = SelfHandledCampaignData(
            CampaignData(
                campaignId = nativeCampaignPayload.campaignId,
                campaignName = nativeCampaignPayload.campaignName,
                campaignContext = nativeCampaignPayload.campaignContext,
            ), ToastHelper.getConfig(sdkInstance),
            SelfHandledCampaign(
                payload = customPayload,
                dismissInterval = nativeCampaignPayload.dismissInterval
            )
        )
        // the listener is notified on the main thread
        MainHandlerProvider.getHandler().post {
            inAppListener.onCampaignData(selfHandledData)
        }
    }

    internal fun showGeneralInApp2() {
        try {
            sdkInstance.logger.log {
                "${viewBuilderTag} showGeneralInApp() : "
            }
            // When the gate refuses, the state is left untouched and nothing is shown.
            if (!InAppStateUtil.canShowInApp(context, sdkInstance)) {
                return
            }
            // The state is updated before campaigns are read, even when no campaign turns out to
            // be suitable.
            InAppStateUtil.updateInAppState(context, sdkInstance)
            val generalCampaigns = CampaignStoreProvider.getStore(sdkInstance).getGeneralCampaigns()
            val suitableCampaign = selectCampaign(generalCampaigns)
            if (suitableCampaign != null) {
                sdkInstance.logger.log {
                    "${viewBuilderTag} showGeneralInApp() : Suitable InApp ${suitableCampaign}"
                }
                val payload = buildPayload(suitableCampaign) ?: return
                displayer.getDelegate().display(context, suitableCampaign, payload)
            }
        } catch (e: Exception) {
            // Any failure is logged with the exception and swallowed, so callers get no signal.
            sdkInstance.logger.log(1, e) {
                "${viewBuilderTag} showGeneralInApp() : "
            }
        }
    }

    internal fun showTriggeredInApp2(event: Event, inAppListener: InAppListener?) {
        try {
            sdkInstance.logger.log {
                "${viewBuilderTag} showTriggeredInApp() : "
            }
            if (!InAppStateUtil.canShowInApp(context, sdkInstance)) return

            InAppStateUtil.updateInAppState(context, sdkInstance)

            // Only campaigns registered for this event name are candidates.
            val triggerCampaigns = campaignRepository.getCampaignsForEvent(event.name)

            val campaignAttributes =
                transformEventAttributesForEvaluationPackage(event.attributes)

            addDeviceMeta(campaignAttributes)

            // Campaigns without a trigger are dropped, and a fresh evaluator is created for each
            // remaining campaign.
            val meetsEvaluation = triggerCampaigns.filter {
                it.campaignMeta.trigger != null && CampaignEvaluator(sdkInstance).evaluateTrigger(
                    it.campaignMeta.trigger,
                    campaignAttributes
                )
            }

            val suitableCampaign = selectCampaign(meetsEvaluation)

            suitableCampaign?.let {
                sdkInstance.logger.log {
                    "${viewBuilderTag} showTriggeredInApp() : suitable campaign: $it"
                }
                // The request meta transforms the event attributes again instead of reusing
                // campaignAttributes, and stamps the current time.
                val triggerRequestPayload = TriggerRequestMeta(
                    eventName = event.name,
                    eventAttributes = transformEventAttributesForEvaluationPackage(event.attributes),
                    eventTime = SdkUtils.currentTime()
                )
                val payload = buildPayload(suitableCampaign, triggerRequestPayload) ?: return
                // Every template other than SELF_HANDLED is shown by the displayer's delegate;
                // self-handled payloads are cast to NativeCampaignPayload for the listener.
                if (payload.templateType != "SELF_HANDLED") {
                    displayer.getDelegate().display(context, it, payload)
                    return
                }
                // Without a listener, a selected self-handled campaign is neither shown nor
                // reported anywhere.
                inAppListener?.let {
                    showSelfHandled(payload as NativeCampaignPayload, it)
                }
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "${viewBuilderTag} showTriggeredInApp() : "
            }
        }
    }
}
