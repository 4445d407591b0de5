package app.ads2

import ads.banner.view.AdBase
import android.view.ViewGroup
import com.prinelix.novel.app.ads.model.RewardedAdModel
import com.prinelix.novel.app.ads.model.RewardedVideoAdModel
import com.prinelix.novel.app.ads.model.SizeModel

/**
 * Every callback has an empty default, so a subclass overrides only the events it needs.
 */
abstract class AdCallbacks {
    open fun onRewardedAdReady(rewardedAdModel: RewardedAdModel) {}
    open fun onVideoAdReady(adModel: RewardedVideoAdModel?) {}
    open fun onVideoAdClosed(adModel: RewardedVideoAdModel?) {}
    open fun onRewardEarned(adModel: RewardedAdModel?, adInfo: AdBase?) {}
    open fun showBannerAd(adView: ViewGroup, adSize: SizeModel) {}
    open fun onAdRequested() {}
    open fun onAdFailed() {}
    open fun onAdCompleted() {}
    open fun onAdDismissed() {}
    open fun onAdStarted(){}
    open fun onBannerContainerReady(container: ViewGroup?) {}
}

typealias AdCallback = AdCallbacks
