/*
 * Adapts the shared app-open loader base class for this network by filling in its two hooks: the
 * bid-token lookup and the load step. Both are empty here, so the base class gets a null token and
 * loadAd does no work.
 */
package app.vungle.appopen

import com.google.ads.mediation.vungle.VungleFactory
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig
import loaders.BaseAppOpenAdLoader

/**
 * The configuration, load callback and factory pass to BaseAppOpenAdLoader unchanged.
 */
class VungleAppOpenAdLoader(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd?, MediationAppOpenAdCallback?>,
    vungleFactory: VungleFactory,
) :
    BaseAppOpenAdLoader(mediationAppOpenAdConfiguration, mediationAdLoadCallback, vungleFactory) {

    // This loader has no bid token.
    override fun getBidToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    // Nothing to add to the ad config here.
    override fun loadAd(adConfig: AdConfig, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {
    }
}
