/*
 * Shows a non-cancelable bottom sheet that reports the outcome of a rewarded video flow: success,
 * a plain or auto-streak warning, a streak quit prompt, a retry prompt or a limit notice.
 * Factory.create packs the inputs into the fragment arguments and shows the sheet. onPostCreate
 * copies those arguments back into fields, and onPrepareView wires the back key and cross button,
 * then picks a show method by popupType. Each show method fills the same shared binding views from
 * one section of the acknowledgement response, or dismisses the sheet if that section is missing.
 * Button handlers always dismiss first, then notify the Listener, may post an EventBus refresh
 * event, and log analytics through the injected firebaseEventUseCase.
 */
package rewarded.status.popup

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.databinding.PlayerBindingBase
import app.wallet.paging.WalletViewModel
import app.share.ImageLoader
import app.share.dpToPixelsInt
import app.share.getViewId
import app.share.isNotNull
import app.share.isNull
import app.share.setGone
import app.share.setVisible
import app.dialogs.UiUtils.parseColorOrBlack
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.ads_comics.events.ForceRefreshOnEpisodeUnlockedEvent
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.ads_comics.model.StreakInfoModel
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import display.DisplayUtils
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * One sheet serves all six popup types by toggling visibility of shared views (title, subtitle,
 * image, primary/secondary buttons, streak layouts), so each show method must set every view it
 * depends on rather than assume a clean layout.
 */
class RewardedAdStatusPopup : BaseBottomSheetFragment<PlayerBindingBase, WalletViewModel>() {

    /**
     * Selects the show method in showContentForPopupType: WARNING and WARNING_AUTO_STREAK both use
     * showWarningScreen, and WARNING_STREAK uses showQuitScreen. Only WARNING_AUTO_STREAK and
     * RETRY get a visible cross button and a working back key.
     */
    enum class PopupType {
        SUCCESS,
        WARNING,
        WARNING_STREAK,
        WARNING_AUTO_STREAK,
        RETRY,
        LIMIT
    }

    /**
     * Callbacks are made from button handlers after dismissSheet has been called, and always
     * through listener?. so a missing listener just skips them.
     */
    interface Listener {
        /**
         * Callers here pass only actionUrl and adsConfig, so actionType always takes its null
         * default.
         */
        fun onPlayCtaClick(actionUrl: String?, actionType: String? = null, adsConfig: AdsModel? = null)
        /**
         * Invoked by the cross button (auto-streak and retry types) and by the quit button of the
         * streak quit screen, each time right before ForceRefreshOnEpisodeUnlockedEvent is posted.
         */
        fun onProgressAction(
            response: RewardAcknowledgementResponse?,
            firebaseEventUseCase: FirebaseEventUseCase
        )

        /**
         * Invoked by the secondary button on the warning and retry screens.
         */
        fun onDismissRequested()
    }

    /**
     * Filled from the "raw_ds_model" argument; each screen reads one section of it (warningModal,
     * limitModal, successMessage or retryModal) and dismisses when that section is null.
     */
    private var response: RewardAcknowledgementResponse? = null
    private var popupType: PopupType? = null
    private var failedCounter: Int = 0
    /**
     * Held only in this field, not in the arguments, so it is set through setListener after create
     * returns and read at click time.
     */
    private var listener: Listener? = null
    /**
     * When true, interstitial-specific view ids and screen names take precedence over the
     * rewarded-flow ones in every logging branch below.
     */
    private var fromRewardedInterstitial = false
    private var ctaSource: String? = null
    /**
     * Multiplied by response.totalCoinsRewarded for the screen_load "earned_till_now" value: 3
     * watches with 10 coins gives "30"; with no totalCoinsRewarded the factor is 1, so the value
     * is just 3.
     */
    private var watchCounter = 1
    private val maxAttempts = 2
    private var isFromRewardedFlow = true
    /**
     * view_id values sent by logViewClick for the rewarded-video flow.
     */
    private var resumeCtaId = "resume_rewarded_video_cta"
    private var quitCtaId = "quit_rewarded_video_cta"
    private var retryCtaId = "retry_rewarded_video_cta"
    private var watchNextCtaId = "watch_next_video_cta"
    /**
     * Same key is used to write the CTA source in create and read it in onPostCreate; the value is
     * later sent as "cta_name" in streak events.
     */
    private var ctaSourceKey = "cta_source"

    /**
     * Set during onPreCreate; every logging helper reads it, and touching it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    companion object Factory {

        /**
         * Builds, configures and shows the sheet in one call and returns the instance so the
         * caller can attach a listener. A null failedCounter is stored as 0.
         */
        fun create(
            failedCounter: Int?,
            popupType: PopupType,
            response: RewardAcknowledgementResponse?,
            watchCounter: Int,
            fm: FragmentManager,
            isFromRewardedFlow: Boolean = true,
            fromRewardedInterstitial: Boolean = false,
            ctaSource: String?,
        ): RewardedAdStatusPopup {
            return RewardedAdStatusPopup().apply {
                // Everything the sheet needs is put in the arguments so onPostCreate can rebuild
                // its fields even when the fragment is recreated.
                arguments = Bundle()

                arguments?.apply {
                    putSerializable("failed_counter", failedCounter ?: 0)
                    putSerializable("popup_type", popupType)
                    putParcelable("raw_ds_model", response)
                    putInt("watch_counter", watchCounter)
                    putBoolean("is_from_rewarded_flow", isFromRewardedFlow)
                    putBoolean("from_rewarded_interstitial", fromRewardedInterstitial)
                    putString(ctaSourceKey, ctaSource)
                }

                // Showing after the manager has saved its state would throw, so in that case the
                // sheet is returned without being shown; an IllegalStateException that still
                // escapes show() is reported to Crashlytics instead of crashing.
                try {
                    if (!fm.isStateSaved) show(fm, "RewardedAdStatusPopup")
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(
                        RewardedAdException(
                            "IllegalStateException in show()",
                            e
                        )
                    )
                }
            }
        }
    }

    override fun createBinding() = PlayerBindingBase.inflate(layoutInflater)

    /**
     * The sheet opens fully expanded rather than peeking.
     */
    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun getViewModelClass() = WalletViewModel::class.java

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills firebaseEventUseCase from the application component.
        RadioLyApplication.instance.component().inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // requireArguments throws if the fragment was not built through create. The safe casts
        // turn a missing popup type or response into null, which later leads to dismissal.
        failedCounter = requireArguments().getInt("failed_counter")
        popupType = requireArguments().getSerializable("popup_type") as? PopupType
        response =
            requireArguments().getParcelable<Parcelable>("raw_ds_model") as? RewardAcknowledgementResponse
        watchCounter = requireArguments().getInt("watch_counter")
        // Defaults here match the defaults of create, so a missing flag behaves like the common
        // call.
        isFromRewardedFlow = requireArguments().getBoolean("is_from_rewarded_flow", true)
        fromRewardedInterstitial =
            requireArguments().getBoolean("from_rewarded_interstitial", false)
        ctaSource = requireArguments().getString(ctaSourceKey)
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // Blocks outside taps and the default back handling; the key listener below decides what
        // back does.
        isCancelable = false

        // Back press is consumed; for streak and retry popups its release acts as the cross button
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-up event triggers the cross click, so one press fires it once
                // instead of for both down and up; returning true for every back event means back
                // does nothing at all for the other popup types.
                if (event.action == KeyEvent.ACTION_UP && (popupType == PopupType.WARNING_AUTO_STREAK || popupType == PopupType.RETRY)) {
                    binding.crossButton.performClick()
                }
                return@setOnKeyListener true
            }
            false
        }

        // Dismisses for every type, but only the auto-streak and retry types log the streak-break
        // click, hand the response to onProgressAction and post a refresh event for unlocked
        // episodes.
        binding.crossButton.setOnClickListener {
            dismissSheet()

            if (popupType == PopupType.WARNING_AUTO_STREAK || popupType == PopupType.RETRY) {
                logStreakBreakClick(
                    "streak_break_screen",
                    "cross_icon",
                    SharedState.showId.toString(),
                    response?.warningModal?.autoStreakInfo
                )
                listener?.onProgressAction(response, firebaseEventUseCase)
                EventBus.getDefault()
                    .post(ForceRefreshOnEpisodeUnlockedEvent())
            }
        }

        // Cross visibility is kept to the same two types whose click and back handling do extra
        // work.
        if (popupType == PopupType.WARNING_AUTO_STREAK || popupType == PopupType.RETRY) {
            binding.crossButtonLayout.setVisible()
        } else {
            binding.crossButtonLayout.setGone()
        }

        // Runs after the key and cross listeners are attached, so a screen that dismisses
        // immediately still leaves them set.
        showContentForPopupType()
    }

    /**
     * A null popupType (missing or wrong argument) falls into else and closes the sheet.
     */
    private fun showContentForPopupType() {
        when (popupType) {
            PopupType.SUCCESS -> showSuccessScreen()
            PopupType.WARNING -> showWarningScreen()
            PopupType.WARNING_STREAK -> showQuitScreen()
            PopupType.WARNING_AUTO_STREAK -> showWarningScreen()
            PopupType.LIMIT -> showLimitScreen()
            PopupType.RETRY -> showRetryScreen()
            else -> dismissSheet()
        }
    }

    /**
     * Used by both WARNING and WARNING_AUTO_STREAK; the auto-streak variant adds the streak
     * progress bar, extra padding, coin icon and streak-break events.
     */
    private fun showWarningScreen() {
        if (isNull(response?.warningModal)) {
            dismissSheet()
            return
        }

        with(binding) {

            // Both buttons start visible; the CTA blocks below hide any button whose CTA is null.
            showActionButtons()

            if (popupType == PopupType.WARNING_AUTO_STREAK) {
                binding.streakCtaLayout.setGone()
                binding.streakPgBarLayout.setVisible()
                // For auto-streak the secondary button is hidden here, but the secondaryCta block
                // below makes it visible again when that CTA exists.
                binding.buttonSecondary.setGone()
                binding.crossButtonLayout.setVisible()
                // Adds 24dp top and 15dp bottom padding for the auto-streak layout.
                binding.clRoot.setPadding(0, 24.dpToPixelsInt(), 0, 15.dpToPixelsInt())
                bindStreakProgress(response?.warningModal?.autoStreakInfo)

                logStreakBreakImpression(
                    response?.warningModal?.autoStreakInfo,
                    response?.isAdLockFlow
                )
            } else {
                binding.streakCtaLayout.setGone()
                binding.streakPgBarLayout.setGone()
                binding.crossButtonLayout.setGone()
            }

            response?.warningModal?.apply {
                // With neither text there is nothing to show; return here leaves showWarningScreen
                // itself, because apply is inline, so no buttons or logging are set up.
                if (title == null && subTitle == null) {
                    dismissSheet()
                    return
                }

                // A null title sets empty text rather than leaving a previous value.
                title.also { binding.title.text = it }

                subTitle?.let {
                    if (popupType == PopupType.WARNING_AUTO_STREAK) {
                        try {
                            if (shouldShowCoinIcon) {
                                // Load the original drawable
                                val drawable =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_coin
                                    )

                                // Set custom size (16dp x 16dp)
                                drawable?.setBounds(
                                    0,
                                    0,
                                    DisplayUtils.dpToPx(16f, requireContext()).toInt(),
                                    DisplayUtils.dpToPx(16f, requireContext()).toInt()
                                )

                                // Appends a placeholder word that the image span below draws over.
                                // For "Earn 50" the string is "Earn 50  COIN_ICON ", so the span
                                // covers indices 9 to 18.
                                val textWithCoin = "$it  COIN_ICON "

                                val spannable = SpannableStringBuilder(textWithCoin)

                                // Centers the 16dp coin drawable on the placeholder characters.
                                val imageSpan = drawable?.let { d ->
                                    ImageSpan(d, DynamicDrawableSpan.ALIGN_CENTER)
                                }

                                spannable.setSpan(
                                    imageSpan,
                                    textWithCoin.indexOf("COIN_ICON"),
                                    textWithCoin.indexOf("COIN_ICON") + "COIN_ICON".length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )

                                // Set the result back to your TextView
                                binding.subtitle.text = SpannedString(spannable)
                            } else {
                                binding.subtitle.text = it
                            }
                        } catch (e: Exception) {
                            // Any failure while building the coin subtitle is reported, and the
                            // subtitle keeps whatever text it had.
                            FirebaseCrashlytics.getInstance()
                                .recordException(RewardedAdException("WarningPopup-AutoRV", e))
                        }
                    } else {
                        binding.subtitle.text = it
                    }
                }

                // Plain warnings get the warning tint on both buttons; a present CTA below
                // overrides the tint with its own colour.
                if (popupType == PopupType.WARNING) {
                    binding.buttonPrimary.backgroundTintList =
                        context?.let { it1 -> ContextCompat.getColorStateList(it1, R.color.warning_button_tint) }
                    binding.buttonSecondary.backgroundTintList =
                        context?.let { it1 -> ContextCompat.getColorStateList(it1, R.color.warning_button_tint) }
                }

                // Text, text colour and background colour all come from the server CTA, passed
                // through parseColorOrBlack.
                primaryCta?.also {
                    binding.buttonPrimary.text = it.text
                    binding.buttonPrimary.setTextColor(parseColorOrBlack(it.textColor))
                    binding.buttonPrimary.backgroundTintList = ColorStateList.valueOf(
                        parseColorOrBlack(it.color)
                    )
                    binding.buttonPrimary.setVisible()
                    // Order on click: dismiss, hand the CTA URL and ads config to the listener,
                    // log the auto-streak "continue_playing" click if applicable, then log one
                    // resume view_click chosen by flow (none if neither flag is set).
                    binding.buttonPrimary.setOnClickListener {

                        dismissSheet()
                        listener?.onPlayCtaClick(primaryCta.actionUrl, adsConfig = primaryCta.adsConfig)

                        if (popupType == PopupType.WARNING_AUTO_STREAK) {
                            logStreakBreakClick(
                                "streak_break_screen",
                                "continue_playing",
                                SharedState.showId.toString(),
                                response?.warningModal?.autoStreakInfo
                            )
                        }

                        if (fromRewardedInterstitial) {
                            logViewClick("resume_ri_cta")
                        } else if (isFromRewardedFlow) logViewClick(resumeCtaId)
                    }
                }

                secondaryCta?.also {
                    binding.buttonSecondary.text = it.text
                    binding.buttonSecondary.setTextColor(parseColorOrBlack(it.textColor))
                    binding.buttonSecondary.backgroundTintList = ColorStateList.valueOf(
                        parseColorOrBlack(it.color)
                    )
                    binding.buttonSecondary.setVisible()

                    // Mirrors the primary handler but asks the listener to dismiss and logs
                    // "dismiss_cta" plus a quit view_click.
                    binding.buttonSecondary.setOnClickListener {
                        dismissSheet()

                        if (popupType == PopupType.WARNING_AUTO_STREAK) {
                            logStreakBreakClick(
                                "streak_break_screen",
                                "dismiss_cta",
                                SharedState.showId.toString(),
                                response?.warningModal?.autoStreakInfo
                            )
                        }

                        listener?.onDismissRequested()

                        if (fromRewardedInterstitial) {
                            logViewClick("quit_ri_cta")
                        } else if (isFromRewardedFlow) logViewClick(quitCtaId)
                    }
                }

                // Undoes showActionButtons for CTAs the response left out.
                if (primaryCta == null) binding.buttonPrimary.setGone()

                if (secondaryCta == null) binding.buttonSecondary.setGone()

                // Optional image load
                media?.let {
                    ImageLoader.load(
                        binding.root.context,
                        binding.image,
                        it.mediaUrl,
                        width = 48.dpToPixelsInt(),
                        height = 48.dpToPixelsInt()
                    )


                }

                // Only the interstitial or rewarded flow logs a screen load here; with both flags
                // false no screen_load event is sent.
                if (fromRewardedInterstitial) {
                    logScreenLoad(
                        "quit_message_screen_ri",
                        coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                        remainingVideos = 0
                    )
                } else if (isFromRewardedFlow) {
                    logScreenLoad(
                        "quit_message_screen_rewarded_video",
                        coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                        remainingVideos = 0
                    )
                }
            }
        }
    }

    /**
     * Limit screen has one button that only closes the sheet and logs; it never calls the
     * listener.
     */
    private fun showLimitScreen() {
        if (isNull(response?.limitModal)) {
            dismissSheet()
            return
        }

        with(binding) {
            binding.streakCtaLayout.setGone()
            binding.streakPgBarLayout.setGone()
            binding.buttonSecondary.setGone()

            binding.buttonPrimary.text = response?.limitModal?.ctaText
            binding.title.text = response?.limitModal?.title
            binding.subtitle.text = response?.limitModal?.subTitle
            // Uses a bundled warning image instead of server media.
            binding.image.setImageResource(R.drawable.img_reward_warning)

            binding.buttonPrimary.setOnClickListener {
                dismissSheet()
                logViewClick("video_exhausted_cta")
            }

            logScreenLoad(
                "video_exhausted_screen",
                coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                remainingVideos = 0
            )
        }
    }

    /**
     * Success screen shows only the primary button, which hands the success CTA to onPlayCtaClick
     * and logs the watch-next click.
     */
    private fun showSuccessScreen() {
        if (isNull(response?.successMessage)) {
            dismissSheet()
            return
        }

        with(binding) {

            binding.buttonPrimary.text = response?.successMessage?.primaryCtaText
            binding.buttonSecondary.setGone()

            binding.title.text = response?.successMessage?.heading
            binding.subtitle.text = response?.successMessage?.subHeading
            binding.image.setImageResource(R.drawable.img_reward_success)

            binding.buttonPrimary.setOnClickListener {
                dismissSheet()
                listener?.onPlayCtaClick(
                    response?.successMessage?.primaryCta?.actionUrl,
                    adsConfig = response?.successMessage?.primaryCta?.adsConfig
                )
                logViewClick(watchNextCtaId)
            }

            logScreenLoad(
                "success_message_screen_rewarded_video",
                coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                remainingVideos = 0
            )
        }
    }

    /**
     * Retry screen builds each button only when its CTA exists and increments the shared retry
     * counter each time it is built.
     */
    private fun showRetryScreen() {
        if (isNull(response?.retryModal)) {
            dismissSheet()
            return
        }

        showActionButtons()

        with(binding) {
            binding.streakCtaLayout.setGone()
            binding.streakPgBarLayout.setGone()

            binding.title.text = response?.retryModal?.title
            binding.subtitle.text = response?.retryModal?.subTitle
            binding.image.setImageResource(R.drawable.img_reward_retry)

            if (isNotNull(response?.retryModal?.primaryCta)) {
                binding.buttonPrimary.setVisible()
                binding.buttonPrimary.text = response?.retryModal?.primaryCta?.text
                binding.buttonPrimary.setOnClickListener {
                    dismissSheet()

                    logViewClick(retryCtaId)

                    // The listener is called only when the CTA has a non-empty URL or an ads
                    // config; otherwise the click just closes the sheet and logs.
                    if (!response?.retryModal?.primaryCta?.actionUrl.isNullOrEmpty()
                        || isNotNull(response?.retryModal?.primaryCta?.adsConfig)
                    ) {
                        listener?.onPlayCtaClick(
                            response?.retryModal?.primaryCta?.actionUrl,
                            adsConfig = response?.retryModal?.primaryCta?.adsConfig
                        )
                    }
                }
            } else {
                binding.buttonPrimary.setGone()
            }

            if (isNotNull(response?.retryModal?.secondaryCta)) {
                binding.buttonSecondary.setVisible()
                binding.buttonSecondary.text = response?.retryModal?.secondaryCta?.text
                binding.buttonSecondary.setOnClickListener {
                    dismissSheet()
                    listener?.onDismissRequested()

                    logViewClick(quitCtaId)
                }
            } else {
                binding.buttonSecondary.setGone()
            }

            // Counts every time this screen is bound, so rebuilding the view counts again.
            SharedState.retryCount++

            logScreenLoad(
                "video_not_available",
                coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                remainingVideos = 0
            )
        }
    }

    /**
     * Streak quit screen uses the Continue/Quit buttons inside the streak layout instead of the
     * primary/secondary pair, which it hides.
     */
    private fun showQuitScreen() {
        if (isNull(response?.warningModal)) {
            dismissSheet()
            return
        }

        with(binding) {
            hideActionButtons()
            // Shows both streak layouts and fills the coin values before the impression event is
            // logged.
            bindCoinRewardDetails(response?.warningModal?.streakInfo)

            logStreakBreakImpression(response?.warningModal?.streakInfo, response?.isAdLockFlow)

            binding.title.text = response?.warningModal?.title
            binding.subtitle.text = response?.warningModal?.subTitle
            binding.image.setImageResource(R.drawable.img_reward_warning)

            binding.buttonContinue.text = response?.warningModal?.primaryCtaText
            binding.buttonQuit.text = response?.warningModal?.secondaryCtaText

            // Button colours here are fixed resources and literals rather than values from the
            // response.
            binding.buttonQuit.backgroundTintList =
                context?.let { it1 -> ContextCompat.getColorStateList(it1, R.color.quit_button_tint) }
            binding.buttonQuit.setTextColor(parseColorOrBlack("#fd0d1536"))
            binding.buttonContinue.backgroundTintList =
                context?.let { it1 -> ContextCompat.getColorStateList(it1, R.color.continue_button_tint) }
            binding.buttonContinue.setTextColor(parseColorOrBlack("#ffffff"))

            // Continue hands the warning CTA to onPlayCtaClick after logging the
            // "continue_playing" streak click.
            binding.buttonContinue.setOnClickListener {
                dismissSheet()

                logStreakBreakClick(
                    "streak_break_screen",
                    "continue_playing",
                    SharedState.showId.toString(),
                    response?.warningModal?.streakInfo
                )

                listener?.onPlayCtaClick(
                    response?.warningModal?.primaryCta?.actionUrl,
                    adsConfig = response?.warningModal?.primaryCta?.adsConfig
                )
            }

            // Quit logs up to three events (unlock-progress quit, streak "dismiss_cta" and a
            // flow-specific quit view_click), passes the response to onProgressAction and posts
            // the episode refresh event.
            binding.buttonQuit.setOnClickListener {
                dismissSheet()

                logViewClick("quit_unlock_progress_cta")

                logStreakBreakClick(
                    "streak_break_screen",
                    "dismiss_cta",
                    SharedState.showId.toString(),
                    response?.warningModal?.streakInfo
                )

                listener?.onProgressAction(response, firebaseEventUseCase)
                EventBus.getDefault().post(ForceRefreshOnEpisodeUnlockedEvent())

                if (fromRewardedInterstitial) {
                    logViewClick("quit_ri_cta")
                } else if (isFromRewardedFlow) {
                    logViewClick(quitCtaId)
                }
            }

            if (fromRewardedInterstitial) {
                logScreenLoad(
                    "quit_message_screen_ri",
                    coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                    remainingVideos = 0
                )
            } else if (isFromRewardedFlow) {
                logScreenLoad(
                    "quit_message_screen_rewarded_video",
                    coinsEarned = watchCounter * (response?.totalCoinsRewarded ?: 1),
                    remainingVideos = 0
                )
            }
        }
    }

    /**
     * Makes both streak layouts visible even when the model is null; labels and values are filled
     * only for a non-null model. Any exception is reported to Crashlytics and leaves the views as
     * they were.
     */
    private fun bindCoinRewardDetails(streakUnlockModel: StreakInfoModel?) {
        try {

            with(binding) {

                streakCtaLayout.run { setVisible() }
                streakPgBarLayout.run { setVisible() }

                streakUnlockModel?.run {

                    binding.streakSubtitle.text = streakSubtitle?.text
                    binding.streakSubtitle.setTextColor(parseColorOrBlack(this.streakSubtitle?.textColor))
                    bindStreakProgress(streakUnlockModel)

                    // Sends a "coin_rv_unlock_progress" impression whose earned value is the view
                    // id taken from the current reward's event details.
                    firebaseEventUseCase.trackImpressionWithProps(
                        "coin_rv_unlock_progress",
                        null,
                        SharedState.showId.toString(),
                        mapOf(
                            "earned_till_now" to (currCoinRewardValue?.eventDetails?.getViewId()),
                        )
                    )

                    coinRewardLabel.text = currCoinRewardValueLabel?.text
                    coinRewardLabel.setTextColor(
                        parseColorOrBlack(
                            currCoinRewardValueLabel?.textColor
                        )
                    )
                    coinRewardValue.text = currCoinRewardValue?.text
                    coinRewardValue.setTextColor(parseColorOrBlack(currCoinRewardValue?.textColor))

                    totalCoinRewardLabel.text = totalCoinRewardValueLabel?.text
                    totalCoinRewardLabel.setTextColor(
                        parseColorOrBlack(
                            totalCoinRewardValueLabel?.textColor
                        )
                    )
                    binding.totalCoinRewardValue.text = totalCoinRewardValue?.text
                    binding.totalCoinRewardValue.setTextColor(
                        parseColorOrBlack(
                            totalCoinRewardValue?.textColor
                        )
                    )
                }
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("WarningPopup-AutoRV", e))
        }
    }

    /**
     * Shows the segmented bar only when both progress and limit are above zero: progress 2 with
     * limit 5 gives 5 segments, 2 filled and the text "2/5". A zero or null value hides the
     * layout, and a null model leaves visibility unchanged.
     */
    private fun bindStreakProgress(autoStreakInfo: StreakInfoModel?) {
        try {
            with(binding) {
                autoStreakInfo?.let {
                    try {
                        if ((it.currStreakProgress ?: 0) <= 0 || (it.totalStreakLimit
                                ?: 0) <= 0
                        ) {
                            streakPgBarLayout.setGone()
                        } else {
                            streakPgBarLayout.setVisible()
                            streakProgressBar.setSegmentCount(it.totalStreakLimit ?: 4)
                            streakProgressBar.setProgress(it.currStreakProgress ?: 3)
                            streakProgressText.text =
                                "${it.currStreakProgress}/${it.totalStreakLimit}"
                        }
                    } catch (e: Exception) {
                        streakPgBarLayout.setGone()
                        FirebaseCrashlytics.getInstance()
                            .recordException(RewardedAdException("Exception in RV Streak Warning", e))
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RewardedAdException("WarningPopup-AutoRV", e))
        }
    }

    /**
     * Paired with hideActionButtons; the screens call whichever matches the button set they use.
     */
    private fun showActionButtons() {
        binding.buttonPrimary.setVisible()
        binding.buttonSecondary.setVisible()
    }

    private fun hideActionButtons() {
        binding.buttonPrimary.setGone()
        binding.buttonSecondary.setGone()
    }

    /**
     * Values are sent as strings; every caller passes 0 for remainingVideos.
     */
    private fun logScreenLoad(screenName: String, coinsEarned: Int, remainingVideos: Int) {
        val eventMap = mutableMapOf<String, Any>(
            "screen_name" to screenName,
            "earned_till_now" to coinsEarned.toString(),
            "remaining_videos" to remainingVideos.toString()
        )
        firebaseEventUseCase.logEventWithMap("screen_load", eventMap)
    }

    /**
     * Logs a "view_click" event with the given view id as its only property.
     */
    private fun logViewClick(viewId: String) {
        val eventMap = mutableMapOf<String, Any>(
            "view_id" to viewId
        )
        firebaseEventUseCase.logEventWithMap("view_click", eventMap)
    }

    /**
     * Public so outside code can close the sheet too. isAdded is checked first, so requireActivity
     * is only reached while attached; dismissAllowingStateLoss still works after state is saved,
     * and any exception is reported instead of thrown.
     */
    fun dismissSheet() {
        try {
            if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RewardedAdException("dismissSheet", e))
        }
    }

    /**
     * Null streak fields become the string "null" through Kotlin's nullable toString, while a null
     * ctaSource is stored by Gson as JSON null. Callers pass the current show id as the version
     * argument.
     */
    private fun logStreakBreakClick(
        eventName: String,
        cta: String,
        version: String,
        streakInfoModel: StreakInfoModel?
    ) {
        firebaseEventUseCase.trackJsonEvent(
            eventName,
            cta,
            version,
            JsonObject().apply {
                addProperty(
                    "earned_till_now",
                    streakInfoModel?.currCoinRewardValue?.text.toString()
                )
                addProperty("rv_videos_watched", streakInfoModel?.currStreakProgress.toString())
                addProperty(
                    "total_rv_videos_available",
                    streakInfoModel?.totalStreakLimit.toString()
                )
                addProperty("streak_id", SharedState.streakId)
                addProperty("cta_name", ctaSource)
            })
    }

    /**
     * Logs nothing when there is no streak info; a null adLockFlow is sent as "null", and any
     * failure while tracking is reported to Crashlytics.
     */
    private fun logStreakBreakImpression(
        autoStreakInfo: StreakInfoModel?,
        adLockFlow: Boolean?
    ) {
        autoStreakInfo?.let {
            try {
                firebaseEventUseCase.trackImpressionWithProps(
                    "streak_break_screen",
                    "earn_free_coins_cta",
                    SharedState.showId.toString(),
                    mapOf(
                        "earned_till_now" to (autoStreakInfo.currCoinRewardValue?.eventDetails?.getViewId()),
                        "rv_videos_watched" to autoStreakInfo.currStreakProgress.toString(),
                        "total_rv_videos_available" to autoStreakInfo.totalStreakLimit.toString(),
                        "cta_name" to ctaSource,
                        "streak_id" to SharedState.streakId,
                        "is_ad_lock_flow" to adLockFlow.toString()
                    )
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(RewardedAdException("Exception in Streak Break Screen Impression", e))
            }
        }
    }
}
