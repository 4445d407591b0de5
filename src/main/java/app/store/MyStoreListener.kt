package app.store

import com.prinelix.novel.app.wallet.model.WalletPlan

/**
 * What the store's rows tell the screen that lists them (MyStoreFragment, WalletRechargeSheet).
 * A screen overrides the ones it handles; the others do nothing.
 */
interface MyStoreListener {
    fun onCtaClicked(ctaText: String)

    fun onDeeplinkClicked(deeplink: String)

    /** A plan row or its buy button was tapped; a screen that buys in one step gets it as a purchase. */
    fun onPlanSelected(plan: WalletPlan) {
        onPlanPurchaseClicked(plan)
    }

    fun onPlanPurchaseClicked(plan: WalletPlan) {}

    fun onRewardsToggled(checked: Boolean, newBalance: Float) {}

    fun onBalanceClick() {}

    fun onNudgeShown() {}

    fun onHelpRequested() {}

    fun onFreeCoinsClicked() {}

    fun onBannerClick(deeplinkAction: String?, campaignName: String?) {}

    fun onBannerCarouselItemClick(
        url: String?,
        campaignName: String?,
        index: Int,
        category: String?,
        sectionDetailsMap: Map<String, Any?>?
    ) {}

    fun trackBannerCarousel(event: String?, index: Int, category: String?, sectionDetailsMap: Map<String, Any?>?) {}

    fun onRefresh() {}

    fun onRetry() {}

    fun onLoginRequired() {}

    fun onBackRequested() {}

    fun onScrollChanged(scrolled: Boolean, screenPageCount: Float) {}
}
