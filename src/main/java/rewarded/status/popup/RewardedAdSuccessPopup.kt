/*
 * Shows a bottom sheet after a rewarded video that the user cannot cancel, with its layout chosen
 * by the PopupType passed along with the acknowledgement response. Factory.show packs the response
 * and flags into arguments, onPostCreate reads them back into fields, and onPrepareView hands off
 * to the reward-acknowledgement, streak-progress or streak-complete binder. Those binders fill
 * views of one shared binding and wire the CTA clicks. Each close or CTA path dismisses the sheet,
 * logs analytics, and then either calls the optional PopupCallback or posts EventBus events that
 * start another ad or follow a deeplink. Two CountDownTimers may run, one before an auto-started
 * ad and one waiting out the rewarded-video limit, and onDestroyView cancels both.
 */
package rewarded.status.popup

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ads3.PluralFormatter
import app.dialogs.UiUtils
import app.rewards.RewardedPopups
import app.share.ImageLoader
import app.share.dpToPixelsInt
import app.share.gone
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.nullToEmpty
import app.share.orZero
import app.share.setTextIfPredicate
import app.share.visible
import app.tooltip.TimeFormatter
import app.wallet.paging.WalletViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.ads_comics.events.ForceRefreshOnEpisodeUnlockedEvent
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.ads_comics.model.AutoLoadRewardedModel
import com.prinelix.novel.app.ads_comics.model.CtaModel
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessStreakMessage
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.ads_comics.model.RewardedAds
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.toons.R
import app.databinding.EpisodePlayerBinding
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Every popup type draws into the same EpisodePlayerBinding, so each binder hides the shared views
 * that its layout leaves unused.
 */
class RewardedAdSuccessPopup : BaseBottomSheetFragment<EpisodePlayerBinding, WalletViewModel>() {

    /**
     * This is a plain field, not an argument, so setListener must be called after show; every
     * callback is a safe call and is skipped while it is unset.
     */
    private var listener: RewardedPopups.PopupCallback? = null
    private val firebaseEventUseCase get() = fireBaseEventUseCase
    /**
     * This stays null until onPostCreate finds a RewardAcknowledgementResponse in the arguments;
     * the binders read it only through safe calls.
     */
    private var response: RewardAcknowledgementResponse? = null

    private var watchCounter: Int = 1
    private var fromRewardedInterstitial = false

    /**
     * This is the count shown by the auto-RV timer. startAutoRvTimer seeds it from the timer span,
     * and every tick shows it and then decrements it.
     */
    private var autoRvCountdown = 0
    private var autoRvLoaderTimer: CountDownTimer? = null
    /**
     * The default of true matches both the default in show and the fallback passed to getBoolean
     * in onPostCreate.
     */
    private var isFromRewardedFlow = true
    private var ctaSource: String? = null

    private var popupType: PopupType? = null
    /**
     * Only startLimitCountdown assigns this, so cancelRvLimitTimer checks isInitialized before
     * cancelling it.
     */
    private lateinit var rvLimitTimer: CountDownTimer

    companion object Factory {

        /**
         * Creates the popup, stores every input in the arguments bundle and shows it at once under
         * a fixed tag. The fragment is returned so the caller can attach a listener.
         */
        fun show(
            popupType: PopupType,
            rawAdsData: RewardAcknowledgementResponse,
            counter: Int,
            fm: FragmentManager,
            isFromRewardedFlow: Boolean = true,
            fromRewardedInterstitial: Boolean = false,
            ctaSource: String?
        ) = RewardedAdSuccessPopup().apply {
            // These keys must match the ones onPostCreate reads. The response travels as a
            // Parcelable and the enum as a Serializable.
            arguments = bundleOf(
                "arg_request" to rawAdsData,
                "watch_counter" to counter,
                "is_from_rewarded_flow" to isFromRewardedFlow,
                "from_rewarded_interstitial" to fromRewardedInterstitial,
                "popup_type" to popupType,
                "cta_src" to ctaSource
            )
            // Showing while allowing state loss means the sheet can be shown even after the host's
            // state has been saved.
            showAllowingStateLoss(fm, "RewardedAdSuccessV2Popup")
        }
    }

    /**
     * Picks the binder in onPrepareView, the media in bindMediaForPopupType and the analytics and
     * callbacks used on close and on primary-CTA taps.
     */
    enum class PopupType {
        SUCCESS_RV,
        SUCCESS_RV_REWARD_ACK,
        SUCCESS_RV_STREAK_PROGRESS,
        SUCCESS_RV_STREAK_COMPLETE,
        SUCCESS_AUTO_RV_STREAK_PROGRESS,
        SUCCESS_AUTO_RV_STREAK_COMPLETE
    }

    override fun createBinding(): EpisodePlayerBinding =
        EpisodePlayerBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java

    /**
     * The sheet opens fully expanded rather than peeking.
     */
    override val initialState: Int =
        com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    fun setListener(listener: RewardedPopups.PopupCallback) {
        this.listener = listener
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The safe cast gives null when the key is missing or holds another type, and a null
        // request leads to the early dismiss below.
        val request = requireArguments().getParcelable<Parcelable>("arg_request") as? RewardAcknowledgementResponse
        watchCounter = requireArguments().getInt("watch_counter")
        fromRewardedInterstitial = requireArguments().getBoolean("from_rewarded_interstitial")
        isFromRewardedFlow = requireArguments().getBoolean("is_from_rewarded_flow", true)
        // A missing or unreadable type leaves popupType null, and every when block then takes its
        // else branch.
        popupType = requireArguments().getSerializable("popup_type") as? PopupType
        ctaSource = requireArguments().getString("cta_src")
        // The other fields have been read already; only response stays null when the sheet is
        // dismissed here.
        if (request == null) {
            dismissSafely()
            return
        }
        response = request
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // Because the sheet cannot be cancelled, back presses and outside taps do nothing on their
        // own; back is handled by the key listener set next.
        super.setCancelable(false)
        dialog?.setOnKeyListener { _, kc, event -> onKeyBack(kc, event) }
        // avatarImage serves as the close control, and onKeyBack also triggers it.
        binding.avatarImage.setOnClickListener { onCloseClick(it) }

        // SUCCESS_RV, SUCCESS_RV_REWARD_ACK and a null type all use the acknowledgement binder;
        // inside it, only the impression event tells them apart.
        when (popupType) {
            PopupType.SUCCESS_RV_STREAK_PROGRESS ->
                bindStreakProgress(
                    response?.rvStreakProgressPopupData, response?.isAdLockFlow
                )
            PopupType.SUCCESS_RV_STREAK_COMPLETE ->
                bindStreakComplete(
                    response?.rvStreakCompletePopupData, response?.isAdLockFlow
                )
            PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE ->
                bindStreakComplete(
                    response?.autoRvStreakCompletePopupData, response?.isAdLockFlow
                )
            PopupType.SUCCESS_AUTO_RV_STREAK_PROGRESS -> {
                bindStreakProgress(
                    response?.autoRvStreakProgressPopupData, response?.isAdLockFlow
                )
            }
            PopupType.SUCCESS_RV -> {
                bindRewardAcknowledgement()
            }
            PopupType.SUCCESS_RV_REWARD_ACK -> {
                bindRewardAcknowledgement()
            }
            else -> {
                bindRewardAcknowledgement()
            }
        }

        // When shown after a rewarded interstitial, one screen impression and two screen loads are
        // logged; otherwise a single rewarded-video screen load is logged.
        if (fromRewardedInterstitial) {
            trackScreen("earn_more_coin_ri_screen")
            firebaseEventUseCase.trackScreenLoad("coins_added_sucessfully_screen_ri")
            firebaseEventUseCase.trackScreenLoad("earn_more_coin_ri_screen")
        } else {
            firebaseEventUseCase.trackScreenLoad("coins_added_successfully_screen_rewarded_video")
        }
    }

    /**
     * Fills the progress layout with a streak message, meaning media, heading, segmented bar,
     * primary and secondary CTAs, and logs an impression. A null message skips all of that, but
     * the hiding below still runs.
     */
    private fun bindStreakProgress(message: com.prinelix.novel.app.ads_comics.model.PaymentSuccessStreakMessage?, isAdLockFlow: Boolean?) {
        message?.let {

            bindMediaForPopupType(it)

            binding.titleText.setTextIfPredicate(it.heading) { it.heading?.text.isNotEmpty() }
            binding.subtitleText.setTextIfPredicate(it.subHeading) { it.subHeading?.text.isNotEmpty() }

            bindProgressBar(it)

            bindPrimaryCta(
                it.primaryCta?.text,
                it.primaryCta?.actionUrl,
                it.primaryCta?.color, it.primaryCta?.adsConfig
            )

            bindSecondaryCta(it.secondaryCta)

            firebaseEventUseCase.trackScreenLoad("rv_streak_unlock_progress")
            // The total streak limit is kept in SharedState.pageIndex, and bindStreakComplete
            // later reports that value as total_rv_videos_available.
            SharedState.pageIndex = it.totalStreakLimit ?: 0

            firebaseEventUseCase.trackImpressionWithProps(
                "rv_streak_unlock_progress",
                "earn_free_coins_cta",
                SharedState.showId.toString(),
                mapOf(
                    "rv_videos_watched" to it.currStreakProgress.toString(),
                    "total_rv_videos_available" to it.totalStreakLimit.toString(),
                    "cta_name" to ctaSource,
                    "streak_id" to (SharedState.streakId),
                    "is_ad_lock_flow" to isAdLockFlow.toString(),

                    )
            )
        }

        // These views belong to the balance and rewarded-CTA layouts, so they are hidden for every
        // streak-progress popup.
        binding.commentsText.gone()
        binding.priceText.gone()
        binding.extraText.gone()

        binding.includedBar.rootLayout.gone()
        // Only the auto variant hides closeImage, because its timer starts the next ad on its own.
        if (popupType == PopupType.SUCCESS_AUTO_RV_STREAK_PROGRESS) {
            binding.closeImage.gone()
        }
    }

    /**
     * Fills the streak-complete layout with the progress bar, auto-load animation, one CTA block,
     * limit banner and media. It logs an impression and tells the episode screen to refresh. A
     * null message only resets SharedState.appVersionCode.
     */
    private fun bindStreakComplete(message: PaymentSuccessStreakMessage?, isAdLockFlow: Boolean? = false) {

        message?.let {
            bindProgressBar(it)
            val autoRVData = it.autoLoadRewardedCta
            // The order matters here: bindLimitView runs after this and hides groupControls
            // whenever a limit modal exists, which overrides the auto-load group shown here.
            bindAutoLoad(autoRVData)

            // The rewarded-video CTA wins over the secondary CTA; with neither present, the action
            // layout is hidden.
            if (it.rewardedVideoCta.isNotNull()) {
                bindRewardedCta(it)
            } else if (it.secondaryCta.isNotNull()) {
                bindSecondaryCta(it.secondaryCta)
            } else {
                binding.actionLayout.gone()
            }

            bindLimitView(it)


            bindMediaForPopupType(it)

            firebaseEventUseCase.trackImpressionWithProps(
                "streak_success_screen",
                "earn_free_coins_cta",
                SharedState.showId.toString(),
                mapOf(
                    "episodes_unlocked" to it.totalEpisodesUnlocked.toString(),
                    "total_rv_videos_available" to SharedState.pageIndex.toString(),
                    "cta_name" to ctaSource,
                    "streak_id" to (SharedState.streakId),
                    "is_ad_lock_flow" to isAdLockFlow.toString(),
                    "is_limit_reached" to it.rvLimitModal.isNotNull().toString(),
                )
            )
            binding.titleText.text = it.heading?.text
            binding.titleText.setTextColor(UiUtils.parseColorOrBlack(it.heading?.textColor))
            binding.subtitleText.text = it.subHeading?.text
            binding.subtitleText.setTextColor(UiUtils.parseColorOrBlack(it.subHeading?.textColor))

            val actionUrl = it.primaryCta?.actionUrl
            // The sequence number comes from the primary CTA's deeplink query. For example, an
            // action URL ending in sequence_no=12 posts a refresh for 12, while a missing or
            // non-numeric value posts a refresh for null.
            if (actionUrl.isNotEmpty()) {
                val unlockSequence = actionUrl?.let { url -> Uri.parse(url) }
                    ?.getQueryParameter("sequence_no")

                val crashlytics = FirebaseCrashlytics.getInstance()
                // If posting fails with an Exception, a refresh with no sequence number is posted
                // instead; any other Throwable is only recorded to Crashlytics.
                try {
                    EventBus.getDefault().post(
                        ForceRefreshOnEpisodeUnlockedEvent(
                            unlockSequence?.toIntOrNull()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    EventBus.getDefault()
                        .post(ForceRefreshOnEpisodeUnlockedEvent())
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    crashlytics.recordException(throwable)
                }
            } else {
                EventBus.getDefault()
                    .post(ForceRefreshOnEpisodeUnlockedEvent())

            }

            // onDismiss is called here at bind time, while the sheet is still showing, not when it
            // closes.
            listener?.onDismiss()

            // The first entry of the CTA's backgroundColor list is preferred, with color as the
            // fallback.
            val bgColor = it.primaryCta?.backgroundColor?.get(0) ?: it.primaryCta?.color

            bindPrimaryCta(
                it.primaryCta?.text,
                it.primaryCta?.actionUrl,
                bgColor, it.adsConfig
            )
        }
        // This runs even when message is null, so showing any streak-complete popup resets the
        // value to 0.
        SharedState.appVersionCode = 0

    }

    /**
     * Fills the plain success layout from response.successMessage: media, heading, subheading, an
     * optional coin balance and the primary CTA.
     */
    private fun bindRewardAcknowledgement() {
        bindTimerMedia(response?.successMessage?.media)

        // The rv_success_screen impression is skipped for SUCCESS_RV_REWARD_ACK and for a null
        // type, so in practice only SUCCESS_RV logs it.
        if (popupType != null && popupType != PopupType.SUCCESS_RV_REWARD_ACK) {
            firebaseEventUseCase.trackImpressionWithProps(
                "rv_success_screen",
                "earn_free_coins_cta",
                null,
                mapOf(
                    "cta_name" to ctaSource
                )
            )
        }

        binding.titleText.text = response?.successMessage?.heading
        binding.subtitleText.text = response?.successMessage?.subHeading

        // The balance header appears only for a positive balance; a null or zero balance leaves
        // headerLayout as the layout has it. The balance also picks the plural form, choosing
        // between the two string resources.
        if (response?.successMessage?.currentBalance.orZero() > 0) {
            binding.headerLayout.visible()
            binding.commentsText.text =
                response?.successMessage?.currCoinBalanceLabelText.orEmpty()

            binding.priceText.text = PluralFormatter.formatPlural(
                response?.successMessage?.currentBalance ?: 0,
                getString(R.string.h2),
                getString(R.string.i2),
                response?.successMessage?.currentBalance ?: 0
            )
        }
        // The streak bar never applies to this layout.
        binding.progressLayout.gone()

        // No color is passed here, so the primary button keeps its current tint.
        bindPrimaryCta(
            text = response?.successMessage?.primaryCtaText,
            url = response?.successMessage?.primaryCta?.actionUrl,
            model = response?.successMessage?.primaryCta?.adsConfig
        )
    }

    /**
     * Logs an impression made of one screen_name entry.
     */
    private fun trackScreen(screenName: String) {
        firebaseEventUseCase.trackImpressionWithEntries(
            "screen_name" to screenName,
        )
    }
    /**
     * Shows the segmented streak bar, the x/y label, an optional icon and a status line. If the
     * data is incomplete it hides the bar, and any exception while binding hides the bar and is
     * recorded instead of crashing the sheet.
     */
    private fun bindProgressBar(message: PaymentSuccessStreakMessage) {
        try {
            // Both values must be positive. For example, progress 2 with limit 5 shows five
            // segments, two of them completed, and the label 2/5.
            if (message.currStreakProgress.orZero() > 0 && message.totalStreakLimit.orZero() > 0) {
                message.partialUnlockCheckpointsList
                binding.progressLayout.visible()

                binding.storyProgress.apply {
                    val colorProgressTint = message.progressColor
                    if (colorProgressTint.isNotEmpty()) {
                        setCompletedSegmentColor(UiUtils.parseColorOrBlack(colorProgressTint))
                    }
                    setSegmentCount(
                        message.totalStreakLimit ?: 4,
                    )
                    setProgress(
                        message.currStreakProgress ?: 3
                    )
                }

                binding.rankText.text =
                    "${message.currStreakProgress}/${message.totalStreakLimit}"

                // An explicit progress text color always applies. Without one, the label turns
                // colorLowerK0 only when the streak is full, for example at 5/5, and otherwise
                // keeps its default color.
                val colorProgressText = message.progressTextColor
                if (colorProgressText.isNotEmpty()) {
                    binding.rankText.setTextColor(UiUtils.parseColorOrBlack(colorProgressText))
                } else {
                    if (message.currStreakProgress == message.totalStreakLimit) {
                        binding.rankText.setTextColor(
                            resources.getColor(
                                R.color.colorLowerK0
                            )
                        )
                    }
                }
                // The icon row is shown only when a progress icon URL exists.
                val hasOverlay = message.progressIconUrl.isNotEmpty()
                if (hasOverlay) {
                    binding.childLayout.visible()
                    val iconUrl = message.progressIconUrl

                    // Lottie json icons animate, anything else is loaded as an image
                    if (iconUrl.orEmpty().endsWith(".json")) {
                        binding.playAnimation.apply {
                            setAnimationFromUrl(message.progressIconUrl)
                        }
                    } else {
                        // Non-Lottie icons are loaded as an image sized 18dp by 18dp.
                        ImageLoader.loadImageWithSize(
                            binding.root.context,
                            binding.playAnimation,
                            message.progressIconUrl,
                            dpToPixelsInt(18),
                            dpToPixelsInt(18)
                        )
                    }
                } else {
                    binding.childLayout.gone()
                }
                binding.shareText.text = message.progressStatus?.text
                binding.shareText.setTextColor(UiUtils.parseColorOrBlack(message.progressStatus?.textColor))

            } else {
                binding.progressLayout.gone()
            }
        } catch (throwable: Exception) {
            binding.progressLayout.gone()
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("Exception in RV Streak Progress", throwable))
        }

    }

    /**
     * Tints the countdown spinner and sets its max to the timer span, so updateTimerText's count
     * drains it from full to empty.
     */
    private fun setupTimerProgress(autoRvTimerSpan: Int) {
        binding.spinner.apply {
            setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.colorLowerK0)))
            setProgressTintList(ColorStateList.valueOf(resources.getColor(R.color.colorLowerL0)))
            setMax(autoRvTimerSpan)
        }

    }

    /**
     * Returning true for both the down and up events of the back key consumes them; any other key
     * returns false and keeps the dialog's default handling.
     */
    private fun onKeyBack(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is routed through the close button, so it runs the same analytics and
                // listener callbacks as tapping close. This is needed because the sheet is not
                // cancelable. Both the key's down and up events are taken; only the up closes.
                if (event.action == KeyEvent.ACTION_UP) binding.avatarImage.performClick()
                return true
            }
        }
        return false
    }

    /**
     * Dismisses the sheet, logs a cross_icon event for the streak types only, and then tells the
     * listener what comes next.
     */
    private fun onCloseClick(view: View) {
        dismissSafely()


        when (popupType) {
            PopupType.SUCCESS_RV_STREAK_PROGRESS -> {
                firebaseEventUseCase.trackEventWithParams(
                    "cross_icon", "rv_streak_unlock_progress", ""
                )

            }
            PopupType.SUCCESS_RV_STREAK_COMPLETE -> {
                firebaseEventUseCase.trackEventWithParams(
                    "cross_icon", "streak_success_screen", ""
                )
            }
            PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE -> {
                firebaseEventUseCase.trackEventWithParams(
                    "cross_icon", "streak_success_screen", ""
                )

            }
            else -> {
            }
        }
        // On the two streak-complete types, closing resets SharedState.appVersionCode instead of
        // calling onNextStep; every other type, null included, calls onNextStep.
        if (popupType == PopupType.SUCCESS_RV_STREAK_COMPLETE || popupType == PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE )
            SharedState.appVersionCode = 0
        else
            listener?.onNextStep()

        // onComplete fires on every close, whatever the type.
        listener?.onComplete()
    }

    /**
     * dismissAllowingStateLoss is wrapped so that any Exception is recorded as a
     * RewardedAdException rather than thrown to the click handler that called it.
     */
    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("dismissSheet", e))
        }
    }

    /**
     * When the message has an rvLimitModal, this shows the limit banner, hides the auto-load group
     * and starts the countdown that later brings the rewarded CTAs back. Without a modal, the
     * banner is hidden.
     */
    private fun bindLimitView(message: PaymentSuccessStreakMessage) {

        val rvLimitModal = message.rvLimitModal
        rvLimitModal?.let {
            binding.sideLayout.visible()
            binding.groupControls.gone()

            binding.pageText.setTextIfPredicate(it.title) { it.title.isNotNull() }
            // diff is the number of milliseconds until timeToActivate. A null time gives 0, and a
            // time already past gives a negative value.
            val diff = (it.timeToActivate?.minus(System.currentTimeMillis()) ?: 0L)

            // The subtitle's hh_mm placeholder is replaced with the remaining time, and the
            // subtitle is shown only when a subtitle exists and diff is nonzero.
            if (it.subTitle.isNotNull() && diff != 0L) {
                val transformedText = it.subTitle?.text?.replace(
                    "hh_mm", TimeFormatter.formatDuration(diff, "hh:mm")
                )
                binding.noteText.text = transformedText
                binding.noteText.setTextColor(UiUtils.parseColorOrBlack(it.subTitle?.textColor))
                binding.noteText.visible()
            }
            // This starts even when diff is 0. In that case the timer runs one minute, its first
            // tick is already under a minute, and onFinish runs right away.
            startLimitCountdown(message, diff)

            binding.sideLayout.setBackgroundColor(UiUtils.parseColorOrBlack(it.backGroundColor))
        }
            ?: binding.sideLayout.gone()

    }

    /**
     * Shows the included rewarded-ad bar only when the CTA and its adsConfig both exist; otherwise
     * the whole action layout is hidden.
     */
    private fun bindRewardedCta(message: PaymentSuccessStreakMessage) {
        message.rewardedVideoCta?.let {
            if (it.adsConfig.isNotNull()) {
                binding.actionLayout.visible()

                with(binding.includedBar) {
                    rootLayout.visibility = View.VISIBLE

                    // With a subheader, the title line is shown and tinted. Without one, the title
                    // is hidden and the header text moves up with a smaller 14sp size to fill the
                    // space.
                    if (it.subHeaderText.isNotEmpty()) {
                        titleText.visible()

                        titleText.text = it.subHeaderText

                        if (!it.subTextColor.isNullOrEmpty()) {
                            titleText.setTextColor(UiUtils.parseColorOrBlack(it.subTextColor))
                        }
                    } else {
                        titleText.gone()
                        val params =
                            subtitleText.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 5

                        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        subtitleText.layoutParams = params
                        subtitleText.invalidate()
                    }
                    subtitleText.text = it.headerText

                    // A left-to-right gradient needs both a start color and an end color;
                    // otherwise bgColor, if present, only tints the existing background.
                    if (!it.planBackground?.startColor.isNullOrEmpty() && !it.planBackground?.endColor.isNullOrEmpty()) {
                        val backgroundGradient = GradientDrawable()
                        backgroundGradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        backgroundGradient.colors = intArrayOf(
                            UiUtils.parseColorOrBlack(it.planBackground?.startColor),
                            UiUtils.parseColorOrBlack(it.planBackground?.endColor),
                        )
                        rootLayout.background = backgroundGradient
                    } else if (!it.bgColor.isNullOrEmpty()) {
                        rootLayout.backgroundTintList = ColorStateList.valueOf(
                            UiUtils.parseColorOrBlack(it.bgColor)
                        )
                    }

                    if (!it.headerTextColor.isNullOrEmpty())
                        subtitleText.setTextColor(UiUtils.parseColorOrBlack(it.headerTextColor))

                    // The tapped RewardedAds object is captured here and later supplies the
                    // adsConfig for the start event.
                    rootLayout.setOnClickListener { view ->
                        onRewardedCtaClick(
                            it,
                            view
                        )
                    }
                }
            } else binding.actionLayout.gone()
        } ?: binding.actionLayout.gone()
    }

    /**
     * Dismisses the sheet and posts a start-ad event that carries the CTA's adsConfig. It uses a
     * fixed cta source rather than the ctaSource field, and it does not call the listener.
     */
    private fun onRewardedCtaClick(ads: RewardedAds, v: View) {
        dismissSafely()
        firebaseEventUseCase.trackEventWithParams(
            "rv_ad_streak_restart_cta", "streak_success_screen", ""
        )
        EventBus.getDefault().post(
            RewardedVideoStartAdEvent(
                "streak_success_screen", "earn_free_coins_cta",
                ctaSource = "comic_detail_rv_cta", adsModel = ads.adsConfig
            )
        )
    }


    /**
     * Updates the limit subtitle once a minute and restores the rewarded CTAs when time runs out.
     */
    private fun startLimitCountdown(message: PaymentSuccessStreakMessage, diff: Long?) {
        diff?.let {
            // One minute is added so that the check in onTick ends the timer at about the original
            // diff. For example, a diff of 90 minutes builds a 91-minute timer, and the tick that
            // finds less than a minute left comes about 90 minutes in.
            val diff = diff + TimeUnit.MINUTES.toMillis(1L)
            rvLimitTimer = object : CountDownTimer(diff, TimeUnit.MINUTES.toMillis(1L)) {
                override fun onTick(millisUntilFinished: Long) {

                    // Once less than a minute remains, the timer is cancelled and onFinish is
                    // called directly instead of waiting for the last partial interval.
                    if (millisUntilFinished < TimeUnit.MINUTES.toMillis(1L)) {
                        rvLimitTimer.cancel()
                        rvLimitTimer.onFinish()
                        return
                    }
                    val transformedText = message.rvLimitModal?.subTitle?.text?.replace(
                        "hh_mm",
                        TimeFormatter.formatDuration(millisUntilFinished, "hh:mm")
                    )
                    binding.noteText.text = transformedText

                }

                // Hides the limit banner and binds the rewarded CTA and auto-load group again, so
                // groupControls, which bindLimitView hid, can show again.
                override fun onFinish() {
                    binding.sideLayout.gone()
                    bindRewardedCta(message)
                    bindAutoLoad(message.autoLoadRewardedCta)
                }
            }
            rvLimitTimer.start()
        }
    }

    /**
     * Sets the primary button's label and tint and captures url and model for the click. A null
     * color leaves the tint as it is, and Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private fun bindPrimaryCta(text: String?, url: String?, color: String? = null, model: AdsModel? = null) {

        binding.primaryButton.text = text ?: ""

        color?.let {
            binding.primaryButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)))
        }
        binding.primaryButton.setOnClickListener { view ->
            onPrimaryCtaClick(
                url,
                model,
                view
            )
        }
    }

    /**
     * Dismisses the sheet, logs a generic earn-more event for rewarded flows, and then takes a
     * type-specific action. Every path ends in onComplete.
     */
    private fun onPrimaryCtaClick(url: String?, model: AdsModel?, v: View) {
        dismissSafely()

        // The generic CTA event is logged only when the popup came from the rewarded flow; the
        // interstitial flag picks which of the two names is used.
        if (isFromRewardedFlow) {
            if (fromRewardedInterstitial)
                firebaseEventUseCase.trackSingleEvent("earn_more_coin_ri_cta")
            else
                firebaseEventUseCase.trackSingleEvent("earn_more_coin_cta")
        }

        // Streak progress hands the URL and ads config to the listener. Streak complete posts the
        // URL as a deeplink and skips the listener. Auto progress only advances to the next step.
        when (popupType) {
            PopupType.SUCCESS_RV_STREAK_PROGRESS -> {
                firebaseEventUseCase.trackEventWithParams(
                    "earn_more_coin_cta", "rv_streak_unlock_progress", ""
                )
                listener?.onCtaClick(url, model = model)
            }
            PopupType.SUCCESS_RV_STREAK_COMPLETE, PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE -> {
                firebaseEventUseCase.trackEventWithParams(
                    "continue_playing", "streak_success_screen", ""
                )
                url?.let { EventBus.getDefault().post(DeeplinkActionEvent(it)) }
            }
            // On the auto-progress layout, the primary tap logs cross_icon and calls onNextStep,
            // just as a close does.
            PopupType.SUCCESS_AUTO_RV_STREAK_PROGRESS -> {
                firebaseEventUseCase.trackEventWithParams(
                    "cross_icon", "rv_streak_unlock_progress", ""
                )
                listener?.onNextStep()
            }
            else -> {
                if (popupType != null && popupType != PopupType.SUCCESS_RV_REWARD_ACK) {
                    firebaseEventUseCase.trackEventWithParams(
                        "rv_success_screen", "continue_playing", ""
                    )
                }
                listener?.onCtaClick(url, model = model)
            }
        }
        listener?.onComplete()
    }

    /**
     * Shows the secondary button in place of the rewarded-ad bar and extra text; a null model
     * hides the button.
     */
    private fun bindSecondaryCta(model: CtaModel?) {
        model?.also {
            binding.actionLayout.gone()
            binding.secondaryButton.visible()
            binding.extraText.gone()
            binding.secondaryButton.text = it.text ?: ""
            it.color?.let {
                binding.secondaryButton.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            it
                        )
                    )
                )
            }
            binding.secondaryButton.setOnClickListener { view -> onSecondaryCtaClick(it, view) }
        } ?: binding.secondaryButton.gone()

    }

    /**
     * Passes the CTA's own URL and ads config to the listener. Unlike the primary and close paths,
     * it logs nothing and does not call onComplete.
     */
    private fun onSecondaryCtaClick(model: CtaModel, v: View) {
        dismissSafely()
        listener?.onCtaClick(model.actionUrl, model = model.adsConfig)
    }

    /**
     * Plays the auto-load Lottie animation. A tap on it starts an AUTO_RV ad, and if the animation
     * finishes first, an AUTO_RI ad starts instead. Without a model or an animation URL, the group
     * is hidden.
     */
    private fun bindAutoLoad(model: AutoLoadRewardedModel?) {
        // Shared by the tap and the animation end so that only one of them starts an ad
        var autoLoderClickTriggered = false

        if (model == null || model.autoLoadAnimUrl.isNullOrEmpty()) {
            binding.groupControls.gone()
            return
        }
        binding.groupControls.visible()

        binding.includedHeader.titleText.setTextIfPredicate(
            model.title
        ) { model.title.isNotNull() }

        // A tap stops loadingAnimation, logs the event and starts the AUTO_RV ad through
        // startRewardedAd, which dismisses the sheet.
        binding.includedHeader.animationView.setOnClickListener {
            if (!autoLoderClickTriggered) {
                autoLoderClickTriggered = true
                binding.loadingAnimation.cancelAnimation()
                firebaseEventUseCase.trackEventWithParams(
                    "auto_rv_ad_streak_restart_cta", "streak_success_screen", ""
                )
                startRewardedAd(model.autoRVUrl, "AUTO_RV", model.adsConfig)
            }
        }

        // The speed scales the animation by the ratio of the two times. For example, a current
        // time of 2000 and a loader time of 4000 play it at 0.5x; a null loader time divides the
        // value by itself, giving 1x.
        val apiTime = model.autoLoaderCurrentTime?.toFloat() ?: 4000f
        val lottie = binding.includedHeader.animationView

        lottie.setAnimationFromUrl(model.autoLoadAnimUrl)
        lottie.speed = apiTime / (model.autoLoaderTime?.toFloat() ?: apiTime)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The end of the animation counts as the automatic choice and starts the AUTO_RI ad
            // unless a tap has already started one. A cancel does nothing.
            override fun onAnimationEnd(animation: Animator) {
                if (!autoLoderClickTriggered) {
                    autoLoderClickTriggered = true
                    firebaseEventUseCase.trackEventWithParams(
                        "auto_ri_ad_streak_restart_cta", "streak_success_screen", ""
                    )
                    startRewardedAd(model.autoRIUrl, "AUTO_RI", model.adsConfig)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Load or parse failures of the animation are only recorded; the group stays visible
        // without playing.
        lottie.setFailureListener { logError(it) }
        lottie.playAnimation()
    }

    private fun logError(err: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(err)
    }

    /**
     * Cancelling both timers here stops their callbacks from writing to binding views or starting
     * an ad after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        cancelAutoRvTimer()

        cancelRvLimitTimer()
    }

    private fun cancelAutoRvTimer() {
        if (autoRvLoaderTimer != null) {
            autoRvLoaderTimer?.cancel()
        }
    }

    private fun cancelRvLimitTimer() {
        if (::rvLimitTimer.isInitialized) rvLimitTimer.cancel()
    }

    /**
     * Every ad start dismisses the sheet first and then passes the URL, the type tag and the ads
     * config to the listener.
     */
    private fun startRewardedAd(url: String?, type: String?, ads: AdsModel?) {
        dismissSafely()
        listener?.onCtaClick(url, type, ads)
    }

    /**
     * The auto-complete type shows the Lottie media, the auto-progress type shows the countdown
     * instead of media, and every other type shows the cover image.
     */
    private fun bindMediaForPopupType(message: PaymentSuccessStreakMessage) {
        when (popupType) {
            PopupType.SUCCESS_AUTO_RV_STREAK_COMPLETE -> {
                bindLottieMedia(message)
            }
            PopupType.SUCCESS_AUTO_RV_STREAK_PROGRESS -> startAutoRvTimer(message)
            else -> bindTimerMedia(message.media)
        }
    }

    /**
     * Sizes and loads the cover image once its width is known, and hides the countdown overlay.
     */
    private fun bindTimerMedia(media: PaymentSuccessMessage.PaymentSuccessMedia?) {
        binding.overlayLayout.gone()

        media?.let {
            binding.coverImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The image loads only when a ratio string is present. A ratio that will not
                    // parse leaves the height unchanged but still loads the image, and for example
                    // a width of 600px with ratio 1.5 becomes 900px tall.
                    if (media.ratio.isNullOrEmpty().not()) {
                        // Height follows the measured width scaled by the media ratio
                        media.ratio?.toFloatOrNull()?.let { ratio ->
                            binding.coverImage.apply {
                                layoutParams = layoutParams.apply {
                                    height =
                                        (binding.coverImage.width * ratio).toInt()
                                }
                            }
                        }
                        ImageLoader.loadImage(
                            binding.coverImage,
                            media.mediaUrl
                        )
                    }
                    // The listener removes itself after the first layout pass, so the resize and
                    // image load happen only once.
                    binding.coverImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        }
    }

    /**
     * Loads the media URL into the Lottie view only when it ends in .json. The Lottie view is
     * shown and the cover and overlay are hidden even when nothing was loaded.
     */
    private fun bindLottieMedia(data: PaymentSuccessStreakMessage) {
        val media = data.media

        if (nullToEmpty(media?.mediaUrl).isNotEmpty()) {
            if (media?.mediaUrl.orEmpty().endsWith(".json")) {
                binding.loadingAnimation.apply {
                    setAnimationFromUrl(media?.mediaUrl)
                }
            }
        }
        binding.loadingAnimation.visible()
        binding.coverImage.gone()
        binding.overlayLayout.gone()
    }

    /**
     * Without an autoUrl nothing is shown or started, and views keep their layout defaults.
     */
    private fun startAutoRvTimer(data: PaymentSuccessStreakMessage) {
        if (data.autoUrl.isNullOrEmpty())
            return

        binding.coverImage.gone()
        binding.overlayLayout.visible()

        // The span defaults to 3 both for the displayed count and for the spinner max, so the two
        // stay in step.
        autoRvCountdown = data.autoRvTimerSpan ?: 3

        setupTimerProgress(data.autoRvTimerSpan ?: 3)

        startCountdown(
            (data.autoRvTimerSpan ?: 3), data.autoRvTimerValue ?: 0.5, data.autoUrl,
            data.adsConfig
        )
    }

    /**
     * Runs timeInr ticks spaced hops seconds apart and then starts the ad at url.
     */
    private fun startCountdown(
        timeInr: Int,
        hops: Double,
        url: String?,
        ads: AdsModel?
    ) {
        // For example, a span of 3 and hops of 0.5 give a 1500ms timer with 500ms ticks, which
        // show about 3, 2 and 1 before onFinish starts the ad.
        val nTime = (timeInr * hops * 1000).toLong()
        val interval = (hops * 1000).toLong()
        try {
            autoRvLoaderTimer = object : CountDownTimer(nTime, interval) {
                // Each tick shows the current count and then decrements it, so the first tick,
                // which fires at start, shows the full span.
                override fun onTick(millisUntilFinished: Long) {
                    updateTimerText(autoRvCountdown)
                    autoRvCountdown--
                }

                // No type tag is passed, so the listener receives null as the type for ads started
                // this way.
                override fun onFinish() {

                    startRewardedAd(url, null, ads)
                }
            }.start()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("AutoRv", ex))
        }
    }

    /**
     * Moves the spinner to count and writes count after the auto-progress heading.
     */
    private fun updateTimerText(count: Int) {
        binding.spinner.setProgress(count)
        // The heading always comes from autoRvStreakProgressPopupData, and Kotlin's string
        // template writes a null heading as the word null.
        val text = "${response?.autoRvStreakProgressPopupData?.heading?.text} $count"
        binding.titleText.text = text
    }
}
