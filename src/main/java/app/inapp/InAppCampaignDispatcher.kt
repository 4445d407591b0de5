/*
 * Hands the campaign payload to the display handler of the given SDK instance's controller, which
 * shows it.
 */
package app.inapp

import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignPayload
import inapp.view.CampaignStoreProvider

class InAppCampaignDispatcher {
    fun dispatchCampaign(
        sdkInstance: SdkInstance,
        payload: CampaignPayload
    ) {
        CampaignStoreProvider.instance.getController(sdkInstance).getDisplayHandler().showCampaign(payload)
    }
}
