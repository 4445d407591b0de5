/*
 * Renders an episode-unlock sheet inside a RecyclerView row: a list of coin-priced unlock options,
 * the user's coin balance, and one action button whose behaviour depends on the selected option
 * and that balance. bind copies a ComicRechargeModel into fields through populateFromModel, styles
 * the header from modal info, registers view-model collectors once, wires clicks, rebuilds the
 * option adapter and then asks the view model for the balance. The referral flow sets coinBalance,
 * and updateUnlockButton compares it with the selected option's cost to set coinsShortfall. The
 * button click reads that value to choose between a rewarded ad, the coin purchase flow or a coin
 * deduction, whose result comes back through deductFlow.
 */
package com.prinelix.novel.app.mobile.adapters

import app.analytics.EventParams
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import wallet.ui.ThresholdCoinBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.model.ComicRechargeModel
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenOfferWall
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.mobile.events.ShowCheckoutFragmentForWalletEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.EarnCoinCtaModel
import com.prinelix.novel.app.models.ReadLaterBannerResponseModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.RewardedAdSession
import com.prinelix.novel.app.shared.bindModalInfo
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import app.databinding.ScrollContentBinding
import app.share.ConnectivityHelper
import app.share.ImageLoader
import app.share.hasItems
import app.share.hasText
import app.share.hide
import app.share.isNotNull
import app.share.orFalse
import app.share.setOnClickAction
import app.share.show
import kotlinx.coroutines.flow.onEach
import app.wallet.ui.ExitRecommendationCallback
import org.greenrobot.eventbus.EventBus
import app.wallet.adapter.ThresholdClickListener
import app.wallet.adapter.ThresholdCoinAdapter
import timber.log.Timber
import app.dialogs.LifecycleCollector
import app.dialogs.UiUtils
import app.wallet.paging.WalletViewModel

class UnlockOptionViewHolder(
    val context: Context?,
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val viewModel: WalletViewModel,
    private val listener: ExitRecommendationCallback,
    private val lifeCycleOwner: LifecycleOwner,
    val binding: ScrollContentBinding
) : RecyclerView.ViewHolder(binding.root), ThresholdClickListener {
    /**
     * Changed only by a non-null referral model. A null model resets the shown text to 0 but
     * leaves this value as it was, and until the first model arrives every paid option counts as
     * short.
     */
    private var coinBalance: Int = 0
    /**
     * Episode count from model.count. It is used when no option is selected, as the coin_spent
     * value, and as the chapter count in the limited-offer checkout.
     */
    private var unlockCount: Int = 0
    private var entityId: String? = null
    private var entityType: String? = null
    private var faqInfo: BaseResponse.FaqInfo? = null
    private var modalInfo: BaseResponse.ModalInfo? = null
    /**
     * Episodes of the currently selected option, passed as the second argument of onPaymentResult;
     * null when nothing is selected.
     */
    private var selectedEpisodesOffered: Int? = null
    private var earnCoinCta: EarnCoinCtaModel? = null
    private var isDailyUnlockAvailable: Boolean = false
    /**
     * Assigned in populateFromModel, so click handlers and tracking that read it must not run
     * before bind.
     */
    private lateinit var showId: String
    private var naturalSequenceNo: Int = 0
    /**
     * Recreated on every bind by setupAdapter, which drops the previous list and its selection
     * flags.
     */
    private lateinit var adapter: ThresholdCoinAdapter
    /**
     * -1 means the balance covers the selected option; a positive value is the number of missing
     * coins, e.g. balance 30 and cost 50 give 20.
     */
    private var coinsShortfall = -1
    /**
     * Holds the options from the last model whose values list was non-empty; a later model with an
     * empty list keeps these.
     */
    private val thresholdCoins = ArrayList<ThresholdCoin>()
    private var collectorsRegistered = false
    /**
     * Map from an icon tag to an image URL, read from launch config on first use; null when that
     * config is absent.
     */
    private val lockMsgIcons by lazy { AppConfig.launchConfig?.lockMsgIcons }

    /**
     * Sets up the RecyclerView adapter with ThresholdCoinBinder
     */
    private fun setupAdapter() {
        // A new binder and adapter are built on each call, so showThresholdOptions has to run
        // afterwards to fill the list.
        val thresholdCoinBinder = ThresholdCoinBinder(
            binding.root.context,
            this@UnlockOptionViewHolder,
        )
        adapter = ThresholdCoinAdapter(thresholdCoinBinder)
        binding.episodeList.adapter = adapter
    }

    /**
     * Get currently selected coin
     */
    private fun getSelectedCoin(): ThresholdCoin? {
        // Returns the first item flagged as selected, or null for an empty list or no flag, in
        // which case callers fall back to unlockCount.
        return adapter.getItems().filterIsInstance<ThresholdCoin>().firstOrNull { it.isSelected }
    }

    /**
     * Handle RV unlock when user clicks unlock button
     */
    private fun handleRvUnlock(selectedCoin: ThresholdCoin?, rewardedAds: RewardedAds?) {
        // A null coin does nothing. Exceptions from logging or posting are sent to Crashlytics
        // instead of reaching the click handler.
        try {
            selectedCoin?.let { coin ->
                logRvStart(coin)
                startRewardedAd(coin, rewardedAds)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("Exception in click", e))
        }
    }

    private fun startRewardedAd(coin: ThresholdCoin, rewardedAds: RewardedAds?) {
        // No ad starts when rewardedAds is null, even for a rewarded option. The coin's own
        // actionUrl and adsConfig take precedence over the campaign values.
        if (rewardedAds != null) {
            // Session values are written before the event is posted so the ad flow can read them;
            // entityId is only overwritten when non-empty, so an earlier value otherwise remains.
            RewardedAdSession.showId = showId
            if (!entityId.isNullOrEmpty()) {
                RewardedAdSession.entityId = entityId
            }
            EventBus.getDefault().post(
                RewardedVideoStartAdEvent(
                    coin.actionUrl ?: rewardedAds.clickUrl,
                    "option_selection_screen",
                    "earn_free_coins_cta",
                    "option_selection_rv_cta",
                    "reader",
                    coin.adsConfig ?: rewardedAds.adsConfig
                )
            )
        }
    }

    private fun trackRvImpression() {
        val params = LinkedHashMap<String, String>()
        params["screen_name"] = "option_selection_screen"
        firebaseEventUseCase.logEventWithMap("touchpoint_impression", params)
    }

    /**
     * One touchpoint_impression is logged per rewarded option, so a list with two such options
     * produces two events.
     */
    private fun trackRvImpressions(thresholds: List<*>?) {
        if (thresholds == null) return
        try {
            val filtered = thresholds.filterIsInstance(ThresholdCoin::class.java)
            filtered.forEach {
                if (it.isRVOffer == true) {
                    trackRvImpression()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("Exception in Impression for RV In option selection screen", e))
        }
    }


    /**
     * option_clicked reports the option's original cost, ignoring any discount.
     */
    private fun logRvStart(it: ThresholdCoin) {
        try {
            firebaseEventUseCase.trackEventWithSources(
                "rv_ad_pack_starting_cta_unlock_screen",
                "screen_name" to "unlock_episode_screen",
                Pair("episodes_count", it.episodesOffered.toString()),
                Pair("source", "reader"),
                Pair("offer_type", "rv_streak"),
                Pair("option_clicked", it.originalEpsCost.toString())
            )
        } catch (e: Exception) {
            Timber.e(e, "Crashed while logging")
        }
    }


    /**
     * Registers the pair of collectors on the lifecycle owner once, on the first bind.
     */
    private fun observeViewModel() {
        // Later binds of this holder reuse the first collectors. Their callbacks read this
        // holder's fields, so they act on whichever model was bound last.
        if (collectorsRegistered) return
        collectorsRegistered = true
        LifecycleCollector(lifeCycleOwner, viewModel.referralFlow.onEach { model ->
            onUserReferrals(model)
        }) {
        }

        LifecycleCollector(lifeCycleOwner, viewModel.deductFlow.onEach { response ->
            dispatchResponse(response)
        }) {
        }
    }

    /**
     * Any exception while updating the balance is swallowed, leaving the button as it was.
     */
    private fun onUserReferrals(model: UserReferralsModel?) {
        try {
            if (model == null) {
                binding.statsLayout.text = "0"
            } else {
                coinBalance = model.totalCoinBalance ?: 0
                binding.statsLayout.text = coinBalance.toString()
            }
            updateUnlockButton()
        } catch (_: Exception) {
        }
    }

    private fun dispatchResponse(response: BaseResponse<*>?) {
        // Posted for every response, including null, after the ShowLoaderEvent sent before
        // deductCoins.
        EventBus.getDefault().post(ContentLoadEvent())
        if (response == null) {
            CommonLib.showToast("Some error occurred")
        } else {
            CommonLib.showToast(response.message)
            // Only status 1 counts as success; any other status just shows the server message and
            // the listener is not told.
            if (response.status == 1) {
                // Logged only for status 1, and reports unlockCount rather than the selected
                // option's cost.
                trackCoinSpent()
                val selectedCoin = getSelectedCoin()
                // The episode count falls back to unlockCount when no option is selected.
                listener.onPaymentResult(
                    selectedCoin?.episodesOffered ?: unlockCount,
                    selectedEpisodesOffered,
                    naturalSequenceNo
                )
            }
        }
    }


    /**
     * Order matters: populateFromModel must fill the fields before anything reads them,
     * setupAdapter must run before showThresholdOptions, and fetchReferrals comes last so the
     * balance update finds the new adapter.
     */
    fun bind(model: ComicRechargeModel, rewardedAds: RewardedAds?) {
        firebaseEventUseCase.trackEventWithSources(
            "screen_load",
            "screen_name" to "unlock_episode_screen",
            "source" to "reader"
        )
        populateFromModel(model)
        // Without modal info the cover image is hidden, and the title and subtitle keep whatever
        // text they already had.
        if (modalInfo != null && modalInfo.isNotNull()) {
            context?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(modalInfo?.gradientColorUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The loaded bitmap goes through CommonLib.adjustBitmap and becomes
                            // the background of backgroundImage; onLoadCleared is empty, so the
                            // last background stays.
                            val gradientColor = CommonLib.adjustBitmap(resource, 0)
                            val drawable = BitmapDrawable(
                                context?.resources,
                                gradientColor
                            )
                            binding.backgroundImage.background = drawable
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }

            // The icon tag is looked up in lockMsgIcons. The result is an empty string when there
            // is no tag and null when the tag or config is missing, and both hide the cover.
            val url = if (modalInfo?.iconTag.hasText()) {
                modalInfo?.iconTag?.let { lockMsgIcons?.get(it) }
            } else ""
            if (url.hasText()) {
                // Load failures are swallowed, and the cover is shown anyway.
                try {
                    ImageLoader.loadImage(
                        binding.coverImage,
                        url
                    )
                } catch (_: Exception) {
                }
                binding.coverImage.show()
            } else {
                binding.coverImage.hide()
            }

            if (modalInfo?.title != null && modalInfo?.title?.text.hasText()) {
                binding.titleText.text =
                    modalInfo?.title?.text
            }

            if (modalInfo?.subTitle != null && modalInfo?.subTitle?.text.hasText()) {
                // The subtitle text comes from bindModalInfo, and any compound drawables and their
                // padding are cleared.
                binding.ratingText.bindModalInfo(modalInfo)
                binding.ratingText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.ratingText.compoundDrawablePadding = 0
            }
        } else {
            binding.coverImage.hide()
        }

        // Observe ViewModel data
        observeViewModel()

        // Update FAQ visibility
        updateFaqVisibility()

        bindClickListeners(rewardedAds)
        setupAdapter()
        showThresholdOptions()
        viewModel.fetchReferrals()

        // A limited offer fills the header and hides the footer; otherwise the footer shows and
        // the read-later banner is bound from tooltipCta.
        if (model.limitedOffer.isNotNull()) {
            // Show coin pack offer
            bindLimitedOffer(model.limitedOffer)
            binding.includedFooter.root.hide()
        } else {
            binding.includedFooter.root.show()
            bindReadLaterBanner(model.tooltipCta)
        }

    }

    private fun bindClickListeners(rewardedAds: RewardedAds?) {
        try {
            // Checks run in order: a rewarded option starts an ad whatever the balance; otherwise
            // a positive shortfall opens the purchase flow, e.g. onPaymentEvent(20, …) for balance
            // 30 and cost 50; otherwise coins are deducted.
            binding.playButton.setOnClickAction {
                val selectedCoin = getSelectedCoin()
                if (selectedCoin?.isRVOffer == true) {
                    handleRvUnlock(selectedCoin, rewardedAds)
                } else if (coinsShortfall > 0) {
                    // Not enough coins: open the coin purchase flow
                    firebaseEventUseCase.trackLinkClick(
                        "get_more_coins_cta",
                        "unlock_episode_screen",
                        null,
                        "reader"
                    )
                    // A null entityId is passed as an empty string.
                    listener.onGetMoreCoinsClicked(showId, entityId ?: "")
                    listener.onPaymentEvent(
                        coinsShortfall,
                        showId,
                        selectedCoin?.episodesOffered ?: unlockCount,
                        entityId ?: "",
                        entityType
                    )
                } else {
                    firebaseEventUseCase.trackEventWithSources(
                        "unlock_and_read_now",
                        "screen_name" to "unlock_episode_screen",
                        "source" to "reader"
                    )
                    // The loader shown here is dismissed by the ContentLoadEvent that
                    // dispatchResponse posts when the deduction result arrives.
                    EventBus.getDefault().post(ShowLoaderEvent())
                    // The bulk-unlock flag is passed as it stands and is null when launch config
                    // is absent.
                    viewModel.deductCoins(
                        showId,
                        selectedCoin?.episodesOffered ?: unlockCount,
                        AppConfig.launchConfig?.isEligibleBulkUnlockReduce
                    )
                }
            }

            // Both the FAQ icon and the follow button hand the stored faqInfo, possibly null, to
            // the listener.
            binding.shareImage.setOnClickListener {
                listener.onFaqLoaded(faqInfo)
            }

            binding.followButton.setOnClickListener {
                listener.onFaqLoaded(faqInfo)
            }

            // Scrolling is done only when attached, and is posted so it runs after the pending
            // layout.
            if (binding.root.isAttachedToWindow) {
                // Scroll to bottom
                binding.scrollView.post {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun showThresholdOptions() {
        // Each coin is changed in place, so the objects in thresholdCoins get the same viewType.
        val coins = thresholdCoins.map { coin ->
            coin.viewType = 9
            coin
        }
        adapter.replaceItems(coins)
        trackRvImpressions(coins)
        // Captures the option that arrives preselected. onItemSelected keeps this field in
        // step with later taps.
        selectedEpisodesOffered = coins.firstOrNull { it.isSelected }?.episodesOffered
        binding.episodesLayout.visibility = if (coins.hasItems()) View.VISIBLE else View.GONE
        // Posted so the button is refreshed after the RecyclerView has taken the new items.
        binding.episodeList.post {
            updateUnlockButton()
        }
    }

    private fun bindLimitedOffer(plan: WalletPlan?) {
        binding.includedHeader.apply {
            root.show()
            // Missing plan values become empty strings in the format arguments.
            titleText.text = context?.getString(
                R.string.limited_offer_title,
                plan?.totalCoins ?: "",
                plan?.helpers?.amountChargeable ?: ""
            )
            // The countdown branch runs only when the description contains "hh", ignoring case;
            // the rest of the text is used as a template.
            if (plan != null && plan.description?.contains("hh", true) == true) {
                if (plan.offerActiveTill != null) {
                    val currentTimeMillis = System.currentTimeMillis()

                    // offerActiveTill is compared with the current time in seconds. For example,
                    // 5400 seconds remaining gives hours 1 and minutes 30, so "hh:mm" becomes "01
                    // : 30".
                    val timerRemaining =
                        plan.offerActiveTill?.minus(currentTimeMillis / 1000) ?: 0L

                    if (timerRemaining > 0L) {
                        timerText.visibility = View.VISIBLE
                        val remainingTime =
                            plan.offerActiveTill?.minus(currentTimeMillis / 1000) ?: 0L
                        val hours = remainingTime / 3600
                        val minutes = remainingTime / 60 % 60
                        // With under a minute left, both parts are 0 and the timer is hidden.
                        if (hours > 0L || minutes > 0L) {
                            // Replace the hh:mm placeholder with the remaining offer time
                            val time = hours.toString().padStart(2, '0') + " : " +
                                minutes.toString().padStart(2, '0')
                            timerText.text =
                                plan.description?.replace("hh:mm", time)
                        } else {
                            timerText.visibility = View.GONE
                        }

                    } else {
                        timerText.visibility = View.GONE

                    }
                } else {
                    timerText.visibility = View.GONE

                }
            } else {
                // Without "hh" the description is shown as plain text, and the timer's visibility
                // is left as it was.
                timerText.text = plan?.description ?: ""

            }

            context?.let {
                Glide.with(it).load(plan?.imageUrl ?: "").into(imageView)
            }
            // A null plan makes the click do nothing. Otherwise connectivity is required;
            // logged-in users go to checkout and others get the login popup.
            root.setOnClickAction {
                if (plan != null) {
                    if (ConnectivityHelper.getInstance(RadioLyApplication.instance).isConnected()) {
                        firebaseEventUseCase.trackEventWithParams(
                            "welcome_offer_banner_threshold",
                            "unlock_episode_screen",
                            plan.productId
                        )
                        if (CommonLib.isUserLoggedIn()) {
                            // The builder takes coinsShortfall, which is -1 when the balance
                            // already covers the option; showId is used as both book and chapter
                            // id.
                            val planInfo = ChapterUnlockParams.Builder(coinsShortfall)
                                .bookId(showId)
                                .chapterCountToUnlock(unlockCount)
                                .chapterId(showId)
                                .entityId(entityId)
                                .entityType("episode")
                                .build()
                            EventBus.getDefault().post(
                                ShowCheckoutFragmentForWalletEvent(
                                    "limited_offer",
                                    plan,
                                    true,
                                    planInfo,
                                    viewModel.isPremiumUser(),
                                    plan.preferredPg ?: "gp",
                                    "unlock_episode_screen"
                                )
                            )
                        } else {
                            EventBus.getDefault().post(
                                NumberLoginPopupEvent("unknown", false, null, "comic_detail")
                            )
                        }
                    } else {
                        CommonLib.showToast(context?.getString(R.string.no_internet_connection))
                    }
                }
            }
        }
    }

    /**
     * A null model leaves the footer content untouched.
     */
    private fun bindReadLaterBanner(model: ReadLaterBannerResponseModel?) {
        model ?: return

        try {
            val bannerBinding = binding.includedFooter
            bannerBinding.readLaterUi.show()
            // Color.parseColor throws on a malformed string, and the catch then skips the
            // remaining fields.
            bannerBinding.card.setCardBackgroundColor(Color.parseColor(model.backgroundColor ?: "#002433"))

            bannerBinding.titleText.apply {
                text = model.title?.text ?: ""
                setTextColor(Color.parseColor(model.title?.textColour ?: "#FFFFFF"))
            }

            bannerBinding.timerText.apply {
                text = model.timer?.text ?: ""
                setTextColor(Color.parseColor(model.timer?.textColour ?: "#00B2FF"))
            }

            bannerBinding.subtitleText.apply {
                text = model.subTitle?.text ?: ""
                setTextColor(Color.parseColor(model.subTitle?.textColour ?: "#B7B8B9"))
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Any failure while building or logging the event is swallowed.
     */
    private fun trackCoinSpent() {
        try {
            val params = EventParams()
                .put("source", "reader")
                .put("comic_id", showId)
                .put("entity_id", entityId)
                .put("entity_type", entityType)
                .put("coin_spent", unlockCount)
            firebaseEventUseCase.logEvent("coin_spent", params)
        } catch (e: Exception) {
        }
    }

    /**
     * A null faqInfo leaves the icon's visibility unchanged.
     */
    private fun updateFaqVisibility() {
        // Show the FAQ icon only when there are FAQ entries
        faqInfo?.let {
            if (!it.faqList.isNullOrEmpty()) {
                binding.shareImage.show()
            } else {
                binding.shareImage.hide()
            }
        }
    }

    /**
     * The 1-pixel border is drawn on the button's existing background, which is cast to
     * GradientDrawable. The click action is set even when the button is hidden.
     */
    private fun setupEarnMoreButton() {
        if (earnCoinCta != null && earnCoinCta?.text.hasText()) {
            binding.genreText.show()
            binding.genreText.text = earnCoinCta?.text.toString()
            binding.genreText.setTextColor(
                UiUtils.parseColorOrBlack(earnCoinCta?.textColor)
            )

            val drawable = binding.genreText.background as GradientDrawable
            if (earnCoinCta?.borderColor != null) {
                drawable.setStroke(
                    1,
                    UiUtils.parseColorOrBlack(earnCoinCta?.borderColor)
                )
            }
            binding.genreText.background = drawable
        } else {
            binding.genreText.hide()
        }

        binding.genreText.setOnClickAction {
            // Logged-in users open the offer wall; others go to the listener's earn-coins handler.
            if (CommonLib.isUserLoggedIn()) {
                EventBus.getDefault().post(OpenOfferWall("ReaderPaywall"))
            } else {
                listener.onEarnCoinsClicked()
            }
        }
    }

    // Update UI when selection changes
    private fun updateUnlockButton() {
        // With no selection nothing changes, and coinsShortfall keeps its previous value.
        val selectedCoin = getSelectedCoin() ?: return
        try {
            // Set balance message and button text based on whether coins are sufficient
            binding.viewCountText.text =
                if (selectedCoin.discountedEpsCostDisplayInfo.isNullOrEmpty().not()) {
                    selectedCoin.discountedEpsCostDisplayInfo
                } else {
                    selectedCoin.originalEpsCostDisplayInfo ?: ""
                }

            // Rewarded options return before the shortfall is recomputed. The click handler checks
            // for rewarded options first, so the stale value does not matter there, and the
            // impression is logged on every refresh.
            if (selectedCoin.isRVOffer == true) {
                binding.playButton.text = selectedCoin.offerCtaText
                binding.playButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.cta_contrast
                    )
                )
                binding.playButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.rv_offer_background
                        )
                    )
                firebaseEventUseCase.trackImpressionWithEntries(
                    "view_id" to "start_watching_videos",
                    "screen_name" to "unlock_episode_screen",
                    "episodes_count" to selectedCoin.episodesOffered.toString(),
                    "ad_count" to selectedCoin.originalEpsCostDisplayInfo.toString()
                )
                return
            }

            val discountedCost = selectedCoin.discountedEpsCost
            val originalCost = selectedCoin.originalEpsCost
            // The discounted cost wins when present. For example, balance 100 and discounted 40
            // leave 60, so the option can be unlocked and the shortfall is -1. Balance 30 and
            // original 50 with no discount leave -20, so the shortfall is 20.
            val effectiveCost = discountedCost ?: originalCost

            val remainingCoins = coinBalance - effectiveCost
            val canUnlockNow = remainingCoins >= 0
            if (canUnlockNow) {
                coinsShortfall = -1
                binding.playButton.text = "Unlock and Read Now"
                binding.playButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.cta_contrast
                    )
                )
                binding.playButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.unlock_background
                        )
                    )
            } else {
                coinsShortfall = -remainingCoins
                // Regular buy coins button
                binding.playButton.text = "Buy coins"
                binding.playButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.buy_coins_text
                    )
                )
                binding.playButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.cta_contrast
                        )
                    )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every scalar field is overwritten, including with nulls, but the option list is replaced
     * only when the model's values are non-empty.
     */
    fun populateFromModel(model: ComicRechargeModel) {
        showId = model.showId
        unlockCount = model.count
        entityId = model.entityId
        entityType = model.entityType
        isDailyUnlockAvailable = model.isDailyUnlockAvailable.orFalse()
        faqInfo = model.faqInfo
        modalInfo = model.modalInfo
        naturalSequenceNo = model.naturalSequenceNo
        earnCoinCta = model.earnCoinCtaModel // Store the earn more button model

        if (model.values.isNotEmpty()) {
            thresholdCoins.clear()
            thresholdCoins.addAll(model.values)
        }
    }

    /**
     * After 400 ms the balance is read back from the shown text with non-digits stripped, so
     * "1,250" gives 1250 and empty text gives 0. The earn-more button is hidden when that covers
     * requiredCoins.
     */
    override fun onRedeemAmountChanged(requiredCoins: Int) {
        binding.root.postDelayed({
            // Hide the earn-more button once the shown balance covers the required coins
            val balanceText = binding.statsLayout.text?.toString() ?: ""
            val balance = Regex("[^0-9]").replace(balanceText, "").toIntOrNull() ?: 0
            if (balance >= requiredCoins) {
                binding.genreText.hide()
            } else {
                setupEarnMoreButton()
            }
        }, 400L)
    }

    /**
     * Selection flags are set on the existing items and the same objects are resubmitted. A
     * position outside the list deselects everything, and selectedEpisodesOffered becomes null.
     */
    override fun onItemSelected(position: Int) {
        // Deselect all other items and select only the clicked one
        val currentItems = adapter.getItems().filterIsInstance<ThresholdCoin>()
        val newItems = ArrayList<ThresholdCoin>()

        currentItems.forEachIndexed { index, item ->
            item.isSelected = (index == position)
            newItems.add(item)
        }

        if (newItems.isNotEmpty()) {
            adapter.replaceItems(newItems)

            // Refresh the unlock button once the list has been updated
            binding.episodeList.post {
                updateUnlockButton()
            }
        }

        val selectedCoin = newItems.firstOrNull { it.isSelected }
        selectedEpisodesOffered = selectedCoin?.episodesOffered
    }
}
