/*
 * Base class of ad event hooks where every open method has an empty body, so a subclass overrides
 * only the rewarded, banner, impression, click or completion events it needs.
 */
package app.ads2

import ads.banner.view.AdBase
import android.view.ViewGroup
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads.model.SizeModel

abstract class AdCallbacks {
    open fun onAdLoadFailed(rewardedAdModel: RewardedAdModel) {}
    open fun onAdShown(adModel: RewardedVideoAdModel?) {}
    open fun onUserEarnedReward(adModel: RewardedVideoAdModel?) {}
    open fun onAdReady(adModel: RewardedAdModel?, ad: AdBase?) {}
    open fun showBannerAd(adView: ViewGroup, adSize: SizeModel) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdCompleted() {}
    open fun onBannerLoadFailed() {}
    open fun onAdClicked(){}
    open fun onBannerContainerReady(container: ViewGroup?) {}
}

/**
 * The alias names the same class, so either name can be used for a callback.
 */
typealias AdCallback = AdCallbacks
