/*
 * Shows the wallet store of coin plans, banners and offers in a list, either as a store tab or,
 * when the extras' isRecharge flag is set, as a recharge screen with a back button, a title and
 * system-bar padding. Arguments are read in onPostCreate. loadData builds the header and list and
 * asks WalletViewModel to load the store, and onAfterViewCreated collects storeEventFlow so that
 * each PlansEvent replaces the adapter's items. Adapter callbacks arrive through MyStoreListener
 * and become checkout calls or EventBus events, depending on login state and on whether the host
 * is FeedActivity or CoinsRechargeAndPaymentActivity. A companion flag shared by every instance
 * suppresses the display-message toast after any instance stops or destroys its view, until
 * newInstance runs again.
 */
package app.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kusu.loadingbutton.LoadingButton
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseFragment
import com.prinelix.novel.app.common.model.InviteBanners
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.DismissWalletRechargeSheetEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenOfferWall
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.MyStoreEvent
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import app.dialogs.LifecycleCollector
import app.share.dpToPixelsInt
import app.share.getParcelableCompat
import app.share.setGone
import app.share.setTopMargin
import app.share.setVisible
import app.share.toGsonObject
import app.share.toJsonObject
import app.config.PlayerDefaults
import app.databinding.RecyclerScreenBinding2
import app.store.delegates.InviteBannerBinder
import app.wallet.paging.WalletViewModel
import org.greenrobot.eventbus.EventBus
import app.store.MyStoreAdapter
import app.store.MyStoreListener
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class MyStoreFragment :
    BaseFragment<RecyclerScreenBinding2, WalletViewModel>(),
    MyStoreListener,
    InviteBannerBinder.InviteActionListener {

    companion object {
        @JvmStatic
        fun newInstance(extras: MyStoreFragmentExtras): MyStoreFragment {
            // Resetting here lets each new store screen show the display-message toast again, even
            // though the flag lives in the companion and is shared by all instances.
            skipLoginPopup = false
            val fragment = MyStoreFragment()
            val bundle = Bundle()
            // The key must match the one read in onPostCreate, and every later step reads the
            // extras stored under it.
            bundle.putParcelable("arg_request", extras)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Set true by onStop and onDestroyView, and read by the plans handler and onScrollChanged
         * before they show the display-message toast.
         */
        private var skipLoginPopup = false
    }

    @Inject
    lateinit var firebaseEventUseCase: AnalyticsEventTracker

    private lateinit var adapter: MyStoreAdapter
    private lateinit var extras: MyStoreFragmentExtras

    override val viewModelClass: Class<WalletViewModel>
        get() = WalletViewModel::class.java

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills firebaseEventUseCase; every tracking call below reads this lateinit field and
        // would throw if it ran before injection.
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // When the arguments hold no extras, the host is asked to go back and the method returns
        // with extras left unset.
        extras = requireArguments().getParcelableCompat("arg_request", MyStoreFragmentExtras::class.java) ?: run {
            requireActivity().onBackPressed()
            return
        }
    }

    /**
     * Inflating through a ContextThemeWrapper makes the layout take MyStoreTheme's attributes
     * whatever the host activity's theme is.
     */
    override fun createBinding(): RecyclerScreenBinding2 {
        return RecyclerScreenBinding2.inflate(
            LayoutInflater.from(ContextThemeWrapper(requireContext(), R.style.MyStoreTheme))
        )
    }

    override fun loadData() {
        super.loadData()
        // Shows a loader; the plans handler posts ContentLoadEvent once the list has been filled.
        EventBus.getDefault().post(ShowLoaderEvent())

        // Recharge mode logs screen_load with the caller's source, while the tab logs a single
        // value event.
        if (extras.isRecharge) {
            firebaseEventUseCase.trackEventWithSources(
                "screen_load",
                "screen_name" to "coin_selection_modal",
                "source" to extras.source
            )
        } else firebaseEventUseCase.trackValueEvent("my_store_tab")
        // Header and recycler setup must come before the load, because the plans handler writes
        // into adapter, which only setupRecycler creates.
        setupHeader()
        setupRecycler()
        // Passes an empty first argument and the coins required by chapterUnlockParams, or null
        // when there are none; refreshUnlockState and onActivityResult repeat these same three
        // values.
        viewModel.loadWalletStore(
            "",
            extras.chapterUnlockParams?.coinsRequired,
            extras.isRecharge
        )
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        // Only PlansEvent is handled here; every other MyStoreEvent falls through to the empty
        // branch.
        val storeEvents = viewModel.storeEventFlow
            .onEach {
                when (it) {

                    is MyStoreEvent.PlansEvent -> {
                        // An empty view list shows a generic error toast and leaves the current
                        // items in place.
                        if (it.viewList.isEmpty()) CommonLib.showToast("Some error occurred")
                        else {
                            // Any exception from the toast checks is swallowed, so the items below
                            // are still shown.
                            try {
                                if (!skipLoginPopup) {
                                    // The toast needs empty rewards, a non-blank message and a
                                    // message that is not the literal text null. For example, a
                                    // message of " null " trims to null and is skipped.
                                    if (viewModel.isRewardsEmpty() && !viewModel.getDisplayMessage().isNullOrBlank() && viewModel.getDisplayMessage()?.trim()?.toString() != "null") {
                                        CommonLib.showToastOnMainThread(viewModel.getDisplayMessage().toString())
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                            adapter.replaceItems(it.viewList)
                            EventBus.getDefault().post(ContentLoadEvent())
                        }
                    }
                    else -> {}
                }
            }
        // Collection is tied to viewLifecycleOwner and gets an empty handler, since all the work
        // is done in onEach above.
        LifecycleCollector(viewLifecycleOwner, storeEvents) {}
    }

    private fun setupRecycler() {
        viewBinding.listView.setHasFixedSize(true)
        viewBinding.listView.addItemDecoration(MyStoreItemDecoration())

        // Only the logged-out store tab gets the extra 36 dp top margin; recharge mode and
        // logged-in users keep the layout's margin.
        val isLoggedIn = CommonLib.isLoggedIn()
        if (!isLoggedIn) {
            if (!extras.isRecharge) {
                viewBinding.listView.setTopMargin(36.dpToPixelsInt())
            }
        }
        // Built on each loadData call and assigned to the list; plans events fill it later through
        // replaceItems.
        adapter = MyStoreAdapter.create(this, firebaseEventUseCase, this)

        viewBinding.listView.adapter = adapter
    }

    private fun setupHeader() {
        // In tab mode the back image and title are both hidden; their click listeners are still
        // attached below but cannot be tapped while gone.
        if (extras.isRecharge) {
            viewBinding.backImage.setVisible()
            viewBinding.titleText.text = getString(R.string.recharge_header_title)
        } else {
            viewBinding.backImage.setGone()
            viewBinding.titleText.setGone()
        }
        viewBinding.backImage.setOnClickListener { onBackClick(it) }
        viewBinding.titleText.setOnClickListener { onCloseClick(it) }
        if (extras.isRecharge) {
            applyWindowInsets()
        }
    }

    /**
     * Pads the root by the top and bottom system-bar insets. The listener is only installed while
     * the fragment has a view and is added, and any exception here is dropped.
     */
    private fun applyWindowInsets() {
        try {
            viewBinding.root?.let { root ->
                if (view != null && isAdded) {
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        viewBinding.root.setPadding(
                            0,
                            systemBarsInsets.top,
                            0,
                            systemBarsInsets.bottom
                        )
                        // Consume the insets so they don't propagate to child views
                        WindowInsetsCompat.Builder(insets)
                            .setInsets(
                                WindowInsetsCompat.Type.systemBars(),
                                androidx.core.graphics.Insets.of(0, 0, 0, 0)
                            )
                            .build()
                    }
                    // Asks for a fresh insets pass so the listener runs now rather than at the
                    // next layout change.
                    androidx.core.view.ViewCompat.requestApplyInsets(root)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * FeedActivity holds the store in its fragment back stack, so back pops it;
     * CoinsRechargeAndPaymentActivity runs its own back handling; any other host ignores the tap.
     */
    private fun onBackClick(view: View) {
        if (activity is FeedActivity) {
            parentFragmentManager.popBackStack()
            return
        }
        if (activity is CoinsRechargeAndPaymentActivity) {
            (activity as CoinsRechargeAndPaymentActivity).onBackPressed()
        }
    }

    /**
     * In FeedActivity a title tap hides the keyboard and reopens the store fragment; other hosts
     * only hide the keyboard.
     */
    private fun onCloseClick(view: View) {
        CommonLib.hideKeyboard(requireActivity())
        if (activity is FeedActivity) {
            (activity as FeedActivity).openStoreFragment()
        }
    }

    override fun onInviteCtaClick(
        button: LoadingButton,
        banner: InviteBanners.InviteBanner
    ) {
        super.onInviteCtaClick(button, banner)
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun onRetry() {
        super.onRetry()
    }

    /**
     * Posts the same login popup event as the logged-out branches below, tagged my_store_tab.
     */
    override fun onLoginRequired() {
        super.onLoginRequired()
        EventBus.getDefault().post(
            NumberLoginPopupEvent(
                "unknown",
                false,
                null,
                "my_store_tab"
            )
        )
    }

    /**
     * Unlike onBackClick, FeedActivity reopens the store here and CoinsRechargeAndPaymentActivity
     * shows its recharge fragment instead of going back.
     */
    override fun onBackRequested() {
        super.onBackRequested()
        CommonLib.hideKeyboard(requireActivity())
        if (activity is FeedActivity) {
            (activity as FeedActivity).openStoreFragment()
            return
        }
        if (activity is CoinsRechargeAndPaymentActivity) {
            (activity as CoinsRechargeAndPaymentActivity).showRechargeFragment()
        }
    }

    override fun onCtaClicked(ctaText: String) {
    }

    override fun onPlanSelected(plan: WalletPlan) {
        // PlayerDefaults.isMuted gates selection: the first one sets it and later ones do nothing
        // while that checkout starts; the logged-out path and onResume (the store shown again)
        // clear it.
        if (!PlayerDefaults.isMuted) {
            PlayerDefaults.isMuted = true
            // Recharge mode and the tab report different source names, used both in the CTA event
            // and in the checkout call.
            val screenSource = if (extras.isRecharge) "coin_selection_pop_up" else "my_store_tab"
            // Subscriptions and one-time plans log under separate event names with the same source
            // and product id.
            if (plan.isSubscription) {
                firebaseEventUseCase.trackEventWithParams(
                    "subscribe_cta",
                    screenSource,
                    plan.productId,
                )
            } else {
                firebaseEventUseCase.trackEventWithParams(
                    "one_time_purchase_cta",
                    screenSource,
                    plan.productId,
                )
            }

            if (CommonLib.isLoggedIn()) {
                // In recharge mode the store is popped from the parent back stack before checkout
                // starts.
                if (extras.isRecharge) {
                    parentFragmentManager.popBackStack()
                }
                // FeedActivity gets startCoinCheckout, and CoinsRechargeAndPaymentActivity gets
                // startRecharge with an extra true argument. Any other host starts nothing, and
                // the gate stays set until onResume.
                if (activity is FeedActivity) {
                    (activity as FeedActivity).startCoinCheckout(
                        screenSource,
                        plan,
                        extras.isRecharge,
                        extras.chapterUnlockParams,
                        viewModel.isPremiumUser(),
                        viewModel.getPreferredPg()
                    )
                } else if (activity is CoinsRechargeAndPaymentActivity) {
                    (activity as CoinsRechargeAndPaymentActivity).startRecharge(
                        screenSource,
                        plan,
                        extras.isRecharge,
                        extras.chapterUnlockParams,
                        true,
                        viewModel.isPremiumUser(),
                        viewModel.getPreferredPg()
                    )
                }
            } else {
                PlayerDefaults.isMuted = false
                EventBus.getDefault().post(
                    NumberLoginPopupEvent(
                        "unknown",
                        false,
                        null,
                        "my_store_tab"
                    )
                )
            }
        }
    }

    /**
     * Reads extras, so it is valid only after onPostCreate has set it.
     */
    fun isRecharge(): Boolean = extras.isRecharge

    override fun onBannerCarouselItemClick(
        url: String?,
        campaignName: String?,
        index: Int,
        category: String?,
        sectionDetailsMap: Map<String, Any?>?
    ) {
        // A logged-out tap closes the recharge host first and then asks for login; no link is
        // opened.
        if (!CommonLib.isLoggedIn()) {
            if (activity is CoinsRechargeAndPaymentActivity) {
                (activity as CoinsRechargeAndPaymentActivity).onBackPressed()
            }
            EventBus.getDefault().post(
                NumberLoginPopupEvent(
                    "unknown",
                    false,
                    null,
                    "my_store_tab"
                )
            )
        } else if (!url.isNullOrEmpty() && (url.contains("offer-wall") || url.contains("offerwall-revamp"))) {
            // Offer-wall links, matched by substring, open the offer wall instead of a deeplink,
            // and in the recharge host the sheet is dismissed and the activity backed out.
            // Failures go to Crashlytics carrying only the message.
            try {
                EventBus.getDefault()
                    .post(OpenOfferWall("EarnMoreBanner"))

                if (activity is CoinsRechargeAndPaymentActivity) {
                    EventBus.getDefault()
                        .post(DismissWalletRechargeSheetEvent)
                    (activity as CoinsRechargeAndPaymentActivity).onBackPressed()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(Throwable(e.message))
            }
        } else {
            // Any other non-null url, an empty one included, is posted as a deeplink.
            url?.let { EventBus.getDefault()
                .post(DeeplinkActionEvent(it)) }
        }
        // Both analytics calls run after every branch, the logged-out one included.
        firebaseEventUseCase.trackPairEvent(campaignName, "my_store_tab")
        // The category is added to the section map as section_name before conversion.
        firebaseEventUseCase.trackPlaybackEvent(
            "my_store_tab_banner_carousel",
            campaignName,
            index,
            null,
            sectionDetailsMap.toGsonObject("section_name" to category),
            "MyStore"
        )
    }

    override fun trackBannerCarousel(
        event: String?,
        index: Int,
        category: String?,
        sectionDetailsMap: Map<String, Any?>?
    ) {
        // Same shape as the carousel click tracking, but uses a JSON object and takes the event
        // name from the caller.
        firebaseEventUseCase.trackJsonEvent(
            event,
            "my_store_tab_banner_carousel",
            index,
            sectionDetailsMap.toJsonObject("section_name" to category),
            "MyStore"
        )
    }

    override fun onDeeplinkClicked(deeplink: String) {
        if (!CommonLib.isLoggedIn()) {
            if (activity is CoinsRechargeAndPaymentActivity) {
                (activity as CoinsRechargeAndPaymentActivity).onBackPressed()
            }
            EventBus.getDefault().post(
                NumberLoginPopupEvent(
                    "unknown",
                    false,
                    null,
                    "my_store_tab"
                )
            )
            return
        }

        // Deeplink CTAs log offerwall_cta with the mode's screen name before posting, which banner
        // clicks do not.
        val sourceTab = if (extras.isRecharge) "coin_selection_pop_up" else "my_store_tab"
        firebaseEventUseCase.trackEventWithExtras(
            "offerwall_cta",
            "screen_name" to sourceTab,
        )
        EventBus.getDefault().post(DeeplinkActionEvent(deeplink))
        // In the recharge host the sheet is dismissed and the activity backed out after the
        // deeplink event is posted.
        if (activity is CoinsRechargeAndPaymentActivity) {
            EventBus.getDefault().post(DismissWalletRechargeSheetEvent)
            (activity as CoinsRechargeAndPaymentActivity).onBackPressed()
        }
    }

    override fun onScrollChanged(scrolled: Boolean, screenPageCount: Float) {
        super.onScrollChanged(scrolled, screenPageCount)
        // At a page count of 9 or more, the scroll flag is stored as the premium state and the
        // store is reloaded. Below that, the same display-message toast as the plans handler may
        // show, so 8.5 takes the toast path and 9.0 reloads.
        if (screenPageCount >= 9f) {
            viewModel.setPremiumUser(scrolled)
            refreshUnlockState()
        } else {
            if (!skipLoginPopup) {
                if (viewModel.isRewardsEmpty() && !viewModel.getDisplayMessage().isNullOrBlank() && viewModel.getDisplayMessage()?.trim()?.toString() != "null") CommonLib.showToastOnMainThread(
                    viewModel.getDisplayMessage().toString()
                )
            }
        }
    }

    /**
     * Repeats the load from loadData without rebuilding the header or adapter; the result arrives
     * through storeEventFlow.
     */
    fun refreshUnlockState() {
        viewModel.loadWalletStore(
            "",
            extras.chapterUnlockParams?.coinsRequired,
            extras.isRecharge
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops later toasts from every instance, since the flag is shared through the companion.
        skipLoginPopup = true
    }

    override fun onResume() {
        super.onResume()
        // Reopens the plan-selection gate each time the fragment resumes.
        PlayerDefaults.isMuted = false
    }


    override fun onStop() {
        super.onStop()
        skipLoginPopup = true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity result, whatever its codes, reloads the store with the same arguments as
        // loadData.
        viewModel.loadWalletStore(
            "",
            extras.chapterUnlockParams?.coinsRequired,
            extras.isRecharge
        )
    }

    /**
     * Only entering transitions inside FeedActivity reapply its insets; the animation itself still
     * comes from super.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Check if we're transitioning TO this fragment (enter = true) inside FeedActivity
        if (enter && activity is FeedActivity) {
            (activity as FeedActivity).applyWindowInsets()
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * An index of -1 or lower leaves index_updated out; onBannerClick passes -1, so its events
     * carry only the asset type and campaign.
     */
    fun trackClick(assetType: String, campaignName: String, bannerIndex: Int) {
        val eventMap = HashMap<String, String>()
        eventMap["asset_type"] = assetType
        eventMap["campaign_name_updated"] = campaignName
        if (bannerIndex > -1) {
            eventMap["index_updated"] = bannerIndex.toString()
        }
        firebaseEventUseCase.logEventWithMap(
            "click_updated",
            eventMap,
        )
    }

    override fun onBannerClick(deeplinkAction: String?, campaignName: String?) {
        // A null deeplink posts nothing and a null campaign skips the click event, but
        // trackPairEvent runs either way.
        deeplinkAction?.let { EventBus.getDefault().post(DeeplinkActionEvent(it)) }
        firebaseEventUseCase.trackPairEvent(campaignName, "my_store_tab")
        campaignName?.let { trackClick("my_store_tab_banner", it, -1) }
    }
}
