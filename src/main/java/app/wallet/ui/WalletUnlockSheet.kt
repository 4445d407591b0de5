/*
 * Shows a non-cancelable bottom sheet where the user picks one of the ThresholdCoin plans passed
 * in as arguments and then spends coins, is sent to buy the shortfall, or starts a rewarded ad.
 * newInstance packs every input into the fragment arguments and shows the sheet. onViewModelReady
 * copies the arguments into fields, onPrepareView builds the header, plan list, timers and banners
 * from those fields, and onViewReady collects the view model's referral and deduct flows. The
 * referral flow sets totalCoinBalance, updateUnlockButton compares it with the selected plan's
 * cost to set coinsNeeded, and onUnlockClicked reads coinsNeeded to choose its branch. Results
 * leave through the ExitRecommendationCallback given to setListener and through EventBus posts,
 * while a Handler loop for the offer deadline and a CountDownTimer for the auto-read
 * recommendation run beside the plan list.
 */
package app.wallet.ui

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.analytics.EventParams
import app.databinding.ReadLaterPlayerBinding
import app.dialogs.LifecycleCollector
import app.dialogs.UiUtils
import app.share.ImageLoader
import app.share.hasItems
import app.share.hide
import app.share.isNotNull
import app.share.isNotNullOrEmpty
import app.share.setOnClickAction
import app.share.show
import app.wallet.adapter.ThresholdClickListener
import app.wallet.adapter.ThresholdCoinAdapter
import app.wallet.paging.WalletViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.OpenLoginSheetEvent
import com.prinelix.novel.app.mobile.events.OpenOfferWall
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.EarnCoinCtaModel
import com.prinelix.novel.app.models.ReadLaterBannerResponseModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.setModalSubTitle
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.toons.R
import java.text.DecimalFormat
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import logging.Logger
import org.greenrobot.eventbus.EventBus
import wallet.ui.ThresholdCoinBinder

/**
 * Bottom sheet that lets the user pick a coin plan to unlock episodes of a show,
 * buy more coins when the balance is short, or watch a rewarded ad.
 */
class WalletUnlockSheet : BaseBottomSheetFragment<ReadLaterPlayerBinding, WalletViewModel>(),
    ThresholdClickListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewModelReady, which reads
     * them back. Renaming a key on one side only makes the value come back as the Bundle default:
     * null, 0 or false.
     */
    companion object {
        private const val ARG_SHOW_ID = "arg_show_id"
        private const val ARG_COUNT = "arg_count"
        private const val ARG_VALUES = "arg_threshold_values"
        private const val ARG_ENTITY_ID = "arg_entity_id"
        private const val ARG_ENTITY_TYPE = "arg_entity_type"
        private const val ARG_FORCED = "arg_is_forced"
        private const val ARG_TIME_REMAINING_SECONDS = "arg_timeRemaining"
        private const val ARG_CLOSE_ACTIVITY = "arg_closeActivity"
        private const val ARG_ADS_DATA = "arg_ads_data"
        private const val IS_DAILY_UNLOCK_AVAILABLE = "is_daily_unlock_available"
        private const val ARG_FAQ_INFO_MODEL = "faq_info_model"
        private const val ARG_MODAL_INFO_MODEL = "modal_info_model"
        private const val ARG_SOURCE = "source"
        private const val SHOW_TIMER = "show_timer"
        private const val ARG_BOOK_IMAGE_URL = "book_image_url"
        private const val ARG_NATURAL_SEQUENCE_NO = "arg_natural_sequence_no"
        private const val ARG_RECOM_DATA = "arg_recomdendation_model"
        private const val ARG_EARN_COIN_CTA = "earn_coin_cta"

        /**
         * Builds the sheet, stores every parameter in its arguments and shows it at once under the
         * tag WalletUnlockSheet. The listener is not part of the arguments, so callers pass it
         * through setListener on the returned sheet. Nullable flags are flattened: a null
         * dailyUnlockAvailable is stored as false, and showTimer is stored as true only when it is
         * exactly true.
         */
        fun newInstance(
            showId: String,
            count: Int,
            naturalSequenceNo: Int,
            values: ArrayList<ThresholdCoin>,
            entityId: String?,
            entityType: String?,
            isForced: Boolean = false,
            timeRemainingFinalSeconds: Long = 0L,
            fragmentManager: FragmentManager,
            closeActivity: Boolean = true,
            adsData: RewardedAds? = null,
            recomData: ExitRecommendationData?,
            dailyUnlockAvailable: Boolean? = false,
            faqInfo: BaseResponse.FaqInfo? = null,
            modalFaqInfo: BaseResponse.ModalInfo? = null,
            source: String? = "",
            showTimer: Boolean? = false,
            bookImageUrl: String? = "",
            readLaterBannerResponseModel: ReadLaterBannerResponseModel? = null,
            earnCoinCta: EarnCoinCtaModel? = null
        ): WalletUnlockSheet {
            val sheet = WalletUnlockSheet()
            val args = Bundle().apply {
                putString(ARG_SHOW_ID, showId)
                putInt(ARG_COUNT, count)
                putInt(ARG_NATURAL_SEQUENCE_NO, naturalSequenceNo)
                putParcelableArrayList(ARG_VALUES, values)
                putString(ARG_ENTITY_ID, entityId)
                putString(ARG_ENTITY_TYPE, entityType)
                putBoolean(ARG_FORCED, isForced)
                putLong(ARG_TIME_REMAINING_SECONDS, timeRemainingFinalSeconds)
                putBoolean(ARG_CLOSE_ACTIVITY, closeActivity)
                putParcelable(ARG_ADS_DATA, adsData)
                putParcelable(ARG_RECOM_DATA, recomData)
                putBoolean(IS_DAILY_UNLOCK_AVAILABLE, dailyUnlockAvailable ?: false)
                putParcelable(ARG_FAQ_INFO_MODEL, faqInfo)
                putParcelable(ARG_MODAL_INFO_MODEL, modalFaqInfo)
                putString(ARG_SOURCE, source)
                putBoolean(SHOW_TIMER, showTimer == true)
                putString(ARG_BOOK_IMAGE_URL, bookImageUrl)
                // This key is a string literal, not a constant; onViewModelReady reads the same
                // literal, so the two must change together.
                putParcelable("tooltip_cta", readLaterBannerResponseModel)
                putParcelable(ARG_EARN_COIN_CTA, earnCoinCta)
            }
            sheet.arguments = args
            // DialogFragment.show commits a fragment transaction that runs later, so the sheet's
            // views do not exist yet when this method returns.
            sheet.show(fragmentManager, "WalletUnlockSheet")
            return sheet
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Maps an icon tag to an icon URL; it is read from the launch config on first use and is null
     * when that config or its map is absent.
     */
    private val lockMsgIcons: Map<String, String>? by lazy {
        AppConfig.launchConfig?.lockMsgIcons
    }

    /**
     * The sheet opens fully expanded.
     */
    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java

    /**
     * getViewModel's result is cast to a nullable type, and every use goes through ?., so view
     * model calls are skipped when it is null.
     */
    private val viewModel get() = getViewModel() as WalletViewModel?

    override fun createBinding(): ReadLaterPlayerBinding = ReadLaterPlayerBinding.inflate(layoutInflater)

    /**
     * Injection fills firebaseEventUseCase, which onPrepareView uses right away; without it the
     * lateinit access would throw.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // With the sheet not cancelable, outside taps and the back key do not dismiss it on their
        // own, so the key listener below decides what back does.
        super.setCancelable(false)
        // Back key handling: when closeActivity is true, back only stops the auto-read countdown
        // and calls onCancel, leaving the sheet open for the listener to decide. Otherwise it
        // marks the dismissal as user-made and dismisses, so onDismiss reports true. Returning
        // true consumes the back key; every other key returns false and is handled normally.
        super.getDialog()?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (closeActivity) {
                    stopAutoReadTimer()
                    listener?.onCancel()
                } else {
                    dismissedByUser = true
                    super.getDialog()?.dismiss()
                }
                true
            } else {
                false
            }
        }
        firebaseEventUseCase.trackEventWithSources(
            "screen_load", "screen_name" to "unlock_episode_screen", "source" to source
        )
        // The no-argument Handler binds to the calling thread's looper, so tickRunnable runs on
        // the main thread. It must exist before startTimerIfNeeded posts to it; with a null
        // handler the post is skipped and the offer timer never ticks.
        handler = Handler()
        // The recommendation block is set up only when at least one book is present;
        // setupExitRecommendation repeats this same check.
        if (exitRecommendation.isNotNull()) {
            if (exitRecommendation?.books != null) {
                if (exitRecommendation?.books?.size!! > 0) {
                    setupExitRecommendation()
                }
            }
        }
        val info = modalInfo
        if (info != null && info.isNotNull()) {
            if (isAdded && context != null) {
                // The gradient image loads asynchronously, so isAdded and context are checked
                // again inside the callback; the fragment may have been detached by the time the
                // bitmap arrives, and resources would then be unavailable.
                Glide.with(this).asBitmap().load(modalInfo?.gradientColorUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            if (isAdded && context != null) {
                                val bitmap = CommonLib.transformBitmap(resource, 44)
                                val drawable = BitmapDrawable(resources, bitmap)
                                binding.headerLayout.background = drawable
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            // An empty icon tag gives an empty URL, while a tag missing from lockMsgIcons, or a
            // null map, gives null; in both cases the check below hides the icon.
            val iconUrl: String? = if (modalInfo?.iconTag.isNotNullOrEmpty()) {
                lockMsgIcons?.get(modalInfo?.iconTag.orEmpty())
            } else {
                ""
            }
            if (iconUrl.isNotNullOrEmpty()) {
                // Any failure from loadIcon is swallowed, and the icon view is still shown
                // afterwards.
                try {
                    ImageLoader.loadIcon(binding.categoryImg, iconUrl)
                } catch (e: Exception) {
                }
                binding.categoryImg.show()
            } else {
                binding.categoryImg.hide()
            }
            // The title and subtitle are replaced only when their text is non-empty; otherwise the
            // layout's own text stays.
            if (modalInfo?.title != null) {
                if (modalInfo?.title?.text.isNotNullOrEmpty()) {
                    binding.tvTitle.text = modalInfo?.title?.text
                }
            }
            if (modalInfo?.subTitle != null) {
                if (modalInfo?.subTitle?.text.isNotNullOrEmpty()) {
                    setModalSubTitle(binding.tvLabel, modalInfo)
                }
            }
        } else {
            // With no modal info, the icon is hidden and the title and label keep their layout
            // text.
            binding.categoryImg.hide()
        }
        // Order matters here: setupRecyclerView creates the lateinit adapter that setupCoinList
        // fills, and startTimerIfNeeded relies on the handler created above. Every step reads
        // fields that onViewModelReady fills from the arguments; if this method ran before it,
        // those fields would still hold their defaults.
        updateFaqIcon()
        setupClickListeners()
        setupRecyclerView()
        setupCoinList()
        startTimerIfNeeded()
        // The referral result arrives on referralFlow, which onViewReady collects; that emission
        // is what sets the coin balance.
        viewModel?.fetchReferrals()
        // setupReadLaterBanner writes binding.tvTitle and binding.tvTimer, the same views used for
        // the modal title and the offer timer. Because it runs after the modal title step, the
        // banner's title wins when both are present, and later timer ticks overwrite the banner's
        // timer text.
        setupReadLaterBanner(readLaterBanner)
        setupGestureDetector()
        setupNextSeries()
    }

    /**
     * Copies the arguments into fields. requireArguments throws when no arguments were set, so the
     * sheet must be built through newInstance. A missing show id becomes an empty string, which
     * keeps the lateinit showId initialized.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()
        showId = requireArguments().getString(ARG_SHOW_ID) ?: ""
        episodesCount = requireArguments().getInt(ARG_COUNT)
        entityId = requireArguments().getString(ARG_ENTITY_ID)
        entityType = requireArguments().getString(ARG_ENTITY_TYPE)
        isForced = requireArguments().getBoolean(ARG_FORCED)
        closeActivity = requireArguments().getBoolean(ARG_CLOSE_ACTIVITY)
        // The value is read as a plain Parcelable and then cast; anything that is not RewardedAds
        // becomes null.
        adsData = requireArguments().getParcelable<Parcelable>(ARG_ADS_DATA) as? RewardedAds
        exitRecommendation = requireArguments().getParcelable(ARG_RECOM_DATA)
        timeRemainingSeconds = requireArguments().getLong(ARG_TIME_REMAINING_SECONDS)
        isDailyUnlockAvailable = requireArguments().getBoolean(IS_DAILY_UNLOCK_AVAILABLE)
        faqInfo = requireArguments().getParcelable(ARG_FAQ_INFO_MODEL)
        modalInfo = requireArguments().getParcelable(ARG_MODAL_INFO_MODEL)
        source = requireArguments().getString(ARG_SOURCE)
        showTimer = requireArguments().getBoolean(SHOW_TIMER)
        bookImageUrl = requireArguments().getString(ARG_BOOK_IMAGE_URL)
        naturalSequenceNo = requireArguments().getInt(ARG_NATURAL_SEQUENCE_NO)
        readLaterBanner = requireArguments().getParcelable("tooltip_cta")
        earnCoinCta = requireArguments().getParcelable(ARG_EARN_COIN_CTA)
        unlockedEpisodesCount = requireArguments().getInt("unlocked_episodes_count")
        val values = requireArguments().getParcelableArrayList<ThresholdCoin>(ARG_VALUES)
        // A null or empty list leaves thresholdValues empty, and setupCoinList then shows no plan.
        if (!values.isNullOrEmpty()) {
            thresholdValues.addAll(values)
        }
    }

    /**
     * Both flows are collected through LifecycleCollector with viewLifecycleOwner and an empty
     * block; the actual work is done in each onEach.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel?.referralFlow?.onEach { model ->
            updateBalance(model)
            // In forced mode, every balance emission that covers one episode posts a loader and
            // deducts a single episode without a tap. For example, a balance of 30 against a
            // single-episode cost of 25 unlocks, while a balance of 20 leaves the sheet waiting.
            // When no single-episode coin plan exists, the cost is Int.MAX_VALUE and nothing is
            // deducted.
            if (isForced) {
                if (totalCoinBalance >= getSingleEpisodeCost(thresholdValues)) {
                    EventBus.getDefault().post(ShowLoaderEvent())
                    viewModel?.deductCoins(showId, 1, AppConfig.launchConfig?.isEligibleBulkUnlockReduce)
                }
            }
        }?.let { flow ->
            LifecycleCollector(viewLifecycleOwner, flow) {}
        }
        // Each deduct result goes to handleUnlockResponse, which clears the loader posted before
        // the deduct.
        viewModel?.deductFlow?.onEach { response ->
            handleUnlockResponse(response)
        }?.let { flow ->
            LifecycleCollector(viewLifecycleOwner, flow) {}
        }
    }

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    /**
     * Non-null only while an auto-read countdown runs: startCountDown creates a timer only when
     * this is null, and stopCountDown cancels the timer and nulls it.
     */
    private var countDownTimer: CountDownTimer? = null

    private var timerDurationMillis: Long = 0

    private lateinit var showId: String
    private var episodesCount = 0
    /**
     * Read from the arguments as an epoch time in seconds. startTimerIfNeeded multiplies it by
     * 1000 in place, so after that call it holds milliseconds.
     */
    private var timeRemainingSeconds: Long = 0
    private var isForced = false
    private var adsData: RewardedAds? = null
    /**
     * Stays 0 until referralFlow emits a model with a balance.
     */
    private var totalCoinBalance = 0
    /**
     * Set to -1 when the balance covers the selected coin plan, or to the positive shortfall when
     * it does not. updateUnlockButton writes it, and onUnlockClicked reads it to choose between
     * buying coins and deducting them. It is left unchanged while a rewarded plan is selected.
     */
    private var coinsNeeded = -1

    private var entityId: String? = null
    private var entityType: String? = null
    private var exitRecommendation: ExitRecommendationData? = null
    private var faqInfo: BaseResponse.FaqInfo? = null
    private var modalInfo: BaseResponse.ModalInfo? = null
    private var isDailyUnlockAvailable = false

    private var unlockedEpisodesCount: Int? = 0
    private var pendingIndex = -1
    /**
     * Chooses what the back key does; see the key listener in onPrepareView.
     */
    private var closeActivity = true
    /**
     * Plans from the arguments. setupCoinList sets viewType and the default selection on these
     * same objects and hands them to the adapter.
     */
    private val thresholdValues = ArrayList<ThresholdCoin>()

    private var source: String? = ""
    private var showTimer: Boolean? = false

    private var bookImageUrl: String? = ""

    private var gestureDetector: GestureDetector? = null
    var handler: Handler? = null
        private set
    /**
     * Milliseconds left on the offer deadline; tickRunnable lowers it by 1000 on each tick.
     */
    var remainingMillis: Long = 0
    private var naturalSequenceNo: Int? = -1
    private var listener: ExitRecommendationCallback? = null
    private var readLaterBanner: ReadLaterBannerResponseModel? = null
    private var earnCoinCta: EarnCoinCtaModel? = null

    /**
     * Offer countdown loop: it first schedules itself again one second later, then renders the
     * remaining time as hours : minutes : seconds and subtracts a second. For 3,725,000 ms it
     * shows 01 : 02 : 05. Hours wrap at 24, so 25 hours shows as 01. Once the value drops below
     * zero, the timer is hidden, all pending ticks are removed, the sheet is dismissed and the
     * listener gets onMessage with the show id.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            // Posting the next tick before the work keeps a one-second cadence;
            // removeCallbacksAndMessages below is what cancels this already-posted tick on expiry.
            handler?.postDelayed(this, 1000)
            val sec = remainingMillis / 1000 % 60
            val min = remainingMillis / 60000 % 60
            val hour = remainingMillis / 3600000 % 24
            // The pattern 00 pads every part to two digits, so 5 becomes 05.
            val format: NumberFormat = DecimalFormat("00")
            binding.tvTimer.text = format.format(hour) + " : " + format.format(min) + " : " + format.format(sec)
            remainingMillis -= 1000
            try {
                if (remainingMillis < 0) {
                    binding.timerLayout.visibility = View.GONE
                    if (handler != null) {
                        handler?.removeCallbacksAndMessages(null)
                    }
                    dismiss()
                    listener?.onMessage(showId)
                }
            } catch (e: Exception) {

            }

        }
    }

    /**
     * RecyclerView adapter for threshold coin options.
     */
    private lateinit var adapter: ThresholdCoinAdapter
    /**
     * Episode count of the plan that was selected when the list was set up or last tapped;
     * handleUnlockResponse reports it to the listener.
     */
    private var selectedEpisodesCount: Int? = null

    /**
     * Set to true only by the close button and by back when closeActivity is false. Every other
     * dismissal, such as a successful unlock, a rewarded ad, timer expiry or next series, leaves
     * it false, and onDismiss passes it to onResult.
     */
    private var dismissedByUser = false


    /**
     * Auto-read layout for variants C and D. With showTimer set, it goes straight to the read-now
     * state without a countdown; otherwise it starts a countdown of the configured delay,
     * defaulting to 5 seconds. It always shows the first recommended book, which the callers have
     * checked exists.
     */
    private fun applyAutoReadVariant(postfix: String) {
        if (showTimer == true) {
            binding.recommendationLayout.progressBar.visibility = View.GONE
            binding.recommendationLayout.countdownLayout.visibility = View.GONE
            binding.recommendationLayout.tvCta.text = AppConfig.launchConfig?.autoRead?.cta
            binding.recommendationLayout.readNowLayout.visibility = View.VISIBLE
            binding.recommendationLayout.tvCta.visibility = View.VISIBLE
        } else {
            startCountDown(AppConfig.launchConfig?.autoRead?.delay ?: 5)
            binding.recommendationLayout.progressBar.visibility = View.VISIBLE
        }

        binding.recommendationLayout.tvAutoReadTitle.text = AppConfig.launchConfig?.autoRead?.title
        binding.recommendationLayout.autoReadLayout.visibility = View.VISIBLE
        binding.recommendationLayout.tvBookTitle.text = exitRecommendation?.books?.get(0)?.bookTitle
        ImageLoader.loadImage(
            context, binding.recommendationLayout.ivBookImage, exitRecommendation?.books?.get(0)?.imageUrl, 0, 0
        )

        // Cancel only stops the countdown and switches to the read-now CTA; the recommendation
        // stays on screen.
        binding.recommendationLayout.btnCancel.setOnClickListener {
            stopAutoReadTimer()
        }

        binding.recommendationLayout.btnRead.setOnClickListener {
            stopAutoReadTimer()
            listener?.onRecommendation(exitRecommendation)
        }

        binding.recommendationLayout.tvCta.setOnClickListener {
            stopAutoReadTimer()
            listener?.onRecommendation(exitRecommendation)
        }
    }

    /**
     * Cancels the auto-read countdown and puts the recommendation block into its read-now state.
     * It is called on back, on plan selection, in onStop and from the recommendation buttons, so a
     * running countdown never reaches onFinish after any of these.
     */
    private fun stopAutoReadTimer() {
        stopCountDown()
        binding.recommendationLayout.progressBar.visibility = View.GONE
        binding.recommendationLayout.timerDoneLayout.visibility = View.GONE
        binding.recommendationLayout.countdownLayout.visibility = View.GONE
        binding.recommendationLayout.tvCta.text = AppConfig.launchConfig?.autoRead?.cta
        binding.recommendationLayout.readNowLayout.visibility = View.VISIBLE
        binding.recommendationLayout.tvCta.visibility = View.VISIBLE
    }


    /**
     * Updates the cost text and the unlock button for the selected plan.
     */
    private fun updateUnlockButton() {
        // Does nothing when no plan is selected. The cost text uses the discounted display text,
        // falling back to the original when that text is null or empty.
        getSelectedPlan()?.let { selectedPlan ->
            try {
                binding.tvCost.text =
                    selectedPlan.discountedEpsCostDisplayInfo.nullOrEmptyElse { selectedPlan.originalEpsCostDisplayInfo.orEmpty() }

                // Rewarded plans show the offer CTA in the rewarded colours. The impression is
                // logged each time this method runs while such a plan is selected, including after
                // balance updates.
                if (selectedPlan.isRVOffer == true) {
                    binding.button.text = selectedPlan.offerCtaText

                    binding.button.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.ctaContrast
                        )
                    )

                    binding.button.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.ctaRewarded)
                    )

                    firebaseEventUseCase.trackImpressionWithEntries(
                        "view_id" to "start_watching_videos",
                        "screen_name" to "unlock_episode_screen",
                        "episodes_count" to selectedPlan.episodesOffered.toString(),
                        "ad_count" to "${selectedPlan.originalEpsCostDisplayInfo}",
                        "natural_sequence_no" to naturalSequenceNo.toString()
                    )

                } else {
                    // Coin plan: the discounted cost is used when present. For example, a balance
                    // of 120 against an original cost of 150 gives -30, so coinsNeeded becomes 30
                    // and the button reads Buy coins. A balance of exactly 150 gives 0, which
                    // counts as enough.
                    val coinsRequired = selectedPlan.discountedEpsCost ?: selectedPlan.originalEpsCost
                    val balanceAfterUnlock = totalCoinBalance - coinsRequired

                    if (balanceAfterUnlock >= 0) {
                        coinsNeeded = -1

                        binding.button.text = "Unlock and Read Now"

                        binding.button.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.ctaContrast
                            )
                        )

                        binding.button.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.ctaUnlock)
                        )

                    } else {
                        coinsNeeded = -balanceAfterUnlock
                        binding.button.text = "Buy coins"

                        binding.button.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.ctaBuyCoins
                            )
                        )

                        binding.button.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.ctaContrast)
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }



    /**
     * Convenience extension to check and fallback for null or empty strings.
     */
    private inline fun String?.nullOrEmptyElse(default: () -> String): String =
        if (isNullOrEmpty()) default() else this

    /**
     * Sets up click listeners for the earn, unlock, FAQ and close buttons.
     */
    private fun setupClickListeners() {
        // All wiring sits in one try, so an exception in any step leaves the listeners after it
        // unset.
        try {
            binding.earnMoreButton.setOnClickAction { onEarnMoreClicked() }
            binding.button.setOnClickAction { onUnlockClicked() }

            binding.ivFaq.setOnClickListener {
                listener?.onFaqLoaded(faqInfo)
            }

            binding.tvFaq.setOnClickListener {
                listener?.onFaqLoaded(faqInfo)
            }

            binding.scrollView.fullScroll(View.FOCUS_DOWN)

            // The close button is the one tap-driven dismissal reported to the listener as
            // user-made.
            binding.btnClose.setOnClickListener {
                dismissedByUser = true
                dismissAllowingStateLoss()
            }
        } catch (e: Exception) {

        }
    }



    /**
     * Logged-in users leave the sheet for the offer wall. Logged-out users keep the sheet open
     * while the login sheet is requested.
     */
    private fun onEarnMoreClicked() {
        if (CommonLib.isLoggedIn()) {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(OpenOfferWall("UnlockSheetPaywall"))
        } else {
            EventBus.getDefault().post(OpenLoginSheetEvent("unlock_episode_screen"))
        }
    }

    /**
     * Called when the unlock button is clicked.
     * Starts a rewarded ad for RV offers, asks the listener to buy coins if the
     * balance is short, or unlocks with coins otherwise.
     */
    private fun onUnlockClicked() {
        // The countdown is stopped first so it cannot fire onRecommendation while an unlock,
        // payment or ad is starting.
        stopCountDown()

        val selectedPlan = getSelectedPlan()

        if (selectedPlan != null && selectedPlan.isRVOffer == true) {
            onRewardedPlanClicked(selectedPlan)

        } else {
            // A positive shortfall sends the user to payment with the exact coins missing.
            // Otherwise coins are deducted. With no plan selected, both branches fall back to
            // episodesCount from the arguments.
            if (coinsNeeded > 0) {
                firebaseEventUseCase.trackNavigationEvent(
                    "get_more_coins_cta", "unlock_episode_screen", null, source
                )
                listener?.onPaymentEvent(coinsNeeded, showId, selectedPlan?.episodesOffered ?: episodesCount, entityId.orEmpty(), entityType)
            } else {
                firebaseEventUseCase.trackEventWithExtras(
                    "unlock_and_read_now", "screen_name" to "unlock_episode_screen", "source" to source
                )

                // The loader posted here is cleared by the ContentLoadEvent that
                // handleUnlockResponse posts when the deduct result arrives.
                EventBus.getDefault().post(ShowLoaderEvent())
                viewModel?.deductCoins(
                    showId,
                    selectedPlan?.episodesOffered ?: episodesCount,
                    AppConfig.launchConfig?.isEligibleBulkUnlockReduce
                )
            }
        }
    }

    /**
     * Returns the coin amount for the non-RV plan offering 1 episode.
     */
    private fun getSingleEpisodeCost(values: List<ThresholdCoin>): Int {
        // Matches the first plan offering exactly one episode whose isRVOffer is false; a null
        // isRVOffer does not match. A plan with a discounted cost of 8 and an original cost of 10
        // returns 8. With no match, the result is Int.MAX_VALUE, so no balance can reach it.
        return values.find { it.episodesOffered == 1 && it.isRVOffer == false }?.let {
            it.discountedEpsCost ?: it.originalEpsCost
        } ?: Int.MAX_VALUE
    }

    /**
     * Get the currently selected coin plan.
     */
    private fun getSelectedPlan(): ThresholdCoin? {
        // The selection is read from the adapter's current items, not from thresholdValues; if
        // several are marked selected, the first one wins.
        return adapter.getItems()
            .filterIsInstance<ThresholdCoin>()
            .firstOrNull { it.isSelected }
    }


    /**
     * Logs the start, dismisses the sheet, then posts the ad start. Any exception is recorded in
     * Crashlytics wrapped in RewardedAdException instead of being thrown.
     */
    private fun onRewardedPlanClicked(selectedPlan: ThresholdCoin?) {
        selectedPlan?.let {
            try {

                logRvAdPackStart(it)

                dismiss()
                startRewardedAd(it)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    RewardedAdException(
                        "Exception in click", e
                    )
                )
            }
        }
    }

    /**
     * Initializes and sets up the RecyclerView adapter for coin options.
     */
    private fun setupRecyclerView() {
        // The binder receives this sheet as its ThresholdClickListener, so item events return
        // through onItemSelected and onRedeemAmountChanged.
        val binder = ThresholdCoinBinder(requireContext(), this)
        adapter = ThresholdCoinAdapter(binder)
        binding.recyclerView.adapter = adapter
    }

    private fun isReelPlayer(): Boolean {
        return source == "reel_player"
    }

    /**
     * The coin_spent event carries episodesCount from the arguments, not the selected plan, with
     * source fixed to comic_detail; logging failures are ignored.
     */
    private fun logCoinSpent() {
        try {
            EventParams().add("source", "comic_detail").add("comic_id", showId)
                .add("entity_id", entityId).add("entity_type", entityType)
                .add("coin_spent", episodesCount).apply {
                    firebaseEventUseCase.logEvent("coin_spent", this)
                }
        } catch (_: Exception) {
        }
    }

    private fun logRvImpression() {
        val dataMap = linkedMapOf<String, String>("screen_name" to "option_selection_screen")
        firebaseEventUseCase.logEventWithMap("touchpoint_impression", dataMap)

    }

    /**
     * Logs one identical touchpoint_impression per rewarded plan, so two rewarded plans give two
     * events.
     */
    private fun logRvImpressions(values: List<Any>?) {
        try {
            values?.filterIsInstance<ThresholdCoin>()?.forEach {
                if (it.isRVOffer == true) {
                    logRvImpression()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                RewardedAdException(
                    "Exception in Impression for RV In option selection screen", e
                )
            )
        }
    }

    private fun logRvAdPackStart(selectedPlan: ThresholdCoin) {
        try {
            firebaseEventUseCase.trackEventWithExtras(
                "rv_ad_pack_starting_cta_unlock_screen",
                "screen_name" to "unlock_episode_screen",
                "episodes_count" to selectedPlan.episodesOffered.toString(),
                "source" to source,
                "offer_type" to "rv_streak",
                "option_clicked" to selectedPlan.originalEpsCost.toString()
            )
        } catch (e: Exception) {
            Logger.e(e, "Crashed while logging")
        }
    }


    /**
     * Reads the balance back from the displayed text by stripping every non-digit: 1,250 becomes
     * 1250, and empty or unparsable text becomes 0. It uses bindingOrNull because it runs after a
     * delay and the view may be gone. A balance at or above the amount hides the earn button; a
     * lower one lets updateEarnButton decide.
     */
    private fun checkBalanceAndShowEarn(coins: Int) {
        val currentBinding = bindingOrNull as? ReadLaterPlayerBinding ?: return
        val currentBalance = currentBinding.tvBalance.text?.toString().orEmpty().replace(Regex("[^0-9]"), "").toIntOrNull() ?: 0

        val show = currentBalance < coins

        if (!show) {
            currentBinding.earnMoreButton.hide()
            return
        }

        updateEarnButton()
    }
    /**
     * Populates the coin offer list and selects the last option if none is selected.
     */
    private fun setupCoinList() {

        // map returns each coin itself, so itemsToShow holds the same objects as thresholdValues,
        // and selecting the last plan below also marks it in itemsToShow.
        val itemsToShow: List<ThresholdCoin> = thresholdValues.map { coin ->
            coin.viewType = 9
            coin
        }

        val selectedValues = thresholdValues.filter { it.isSelected }

        // With plans A, B and C and none preselected, C becomes selected; if B was preselected,
        // the selection is left as it is.
        if (selectedValues.isEmpty()) {
            // When nothing is preselected, the last plan is chosen; an empty list selects none.
            thresholdValues.lastOrNull()?.isSelected = true
        }
        adapter.replaceItems(itemsToShow)

        // Null when the list is empty.
        with(itemsToShow.find { it.isSelected }) {
            selectedEpisodesCount = this?.episodesOffered
        }

        logRvImpressions(itemsToShow)

        // The plan section is hidden when there are no plans.
        binding.multiItemsLayout.visibility = if (itemsToShow.hasItems()) View.VISIBLE else View.GONE
        // The button update is posted to the recycler view's queue instead of running inline, and
        // it reads the selection back from the adapter.
        binding.recyclerView.post { updateUnlockButton() }
    }

    /**
     * Sets the available coin balance to display in UI.
     */
    private fun updateBalance(model: UserReferralsModel?) {
        // A null model shows 0 but leaves totalCoinBalance unchanged. Every call ends by
        // refreshing the unlock button, so coinsNeeded follows the latest balance.
        try {
            if (model == null) {
                binding.tvBalance.text = "0"
            } else {
                totalCoinBalance = model.totalCoinBalance ?: 0
                binding.tvBalance.text = totalCoinBalance.toString()
            }
            updateUnlockButton()
        } catch (e: Exception) {

        }
    }

    /**
     * Always clears the loader first. A null response only shows a generic toast. Status 1 logs
     * the spend, dismisses the sheet and reports the plan's episodes, the stored selected count
     * and the sequence number, with -1 when that is null. Any other status only shows the server
     * message, and the sheet stays open.
     */
    private fun handleUnlockResponse(response: BaseResponse<*>?) {
        EventBus.getDefault().post(ContentLoadEvent())

        if (response == null) {
            CommonLib.showToast("Some error occurred")
            return
        }

        CommonLib.showToast(response.message)

        if (response.status == 1) {
            logCoinSpent()
            dismiss()
            listener?.onPaymentResult(
                getSelectedPlan()?.episodesOffered ?: 0,
                selectedEpisodesCount,
                naturalSequenceNo ?: -1
            )
        }
    }

    /**
     * Stores the show and episode in SharedState for the ad flow. The episode id is written only
     * when entityId is non-empty. The plan's own action URL and ads config are preferred, falling
     * back to the ad data from the arguments; both may be null.
     */
    private fun startRewardedAd(coin: ThresholdCoin) {
        SharedState.showId = this.showId
        // rewardedEpisodeId is only overwritten when entityId is non-empty; otherwise the earlier value
        // stays.
        if (!this.entityId.isNullOrEmpty()) {
            SharedState.rewardedEpisodeId = this.entityId
        }

        EventBus.getDefault().post(
            RewardedVideoStartAdEvent(
                coin.actionUrl ?: adsData?.clickUrl,
                "option_selection_screen",
                "earn_free_coins_cta",
                "option_selection_rv_cta",
                source,
                coin.adsConfig ?: adsData?.adsConfig
            )
        )
    }


    /**
     * Updates the earn button state, text, styling, and visibility.
     */
    private fun updateEarnButton() {
        // Shows the button only when the config has non-empty text; otherwise, or when there is no
        // config, the button is hidden. The layout's background must be a GradientDrawable for the
        // cast to succeed. A 1 px border is added only when a border colour is given.
        earnCoinCta?.let { config ->

            if (config.text.isNotNullOrEmpty()) {
                binding.earnMoreButton.show()
                binding.earnMoreButton.text = config.text.toString()

                binding.earnMoreButton.setTextColor(
                    UiUtils.parseColorOrBlack(config.textColor)
                )

                // Background + border using the button's GradientDrawable
                val drawable = binding.earnMoreButton.background as GradientDrawable
                if (config.borderColor != null) {
                    drawable.setStroke(1, UiUtils.parseColorOrBlack(config.borderColor))
                }

                binding.earnMoreButton.background = drawable
                return
            }
        }
        // Hide if nothing provided
        binding.earnMoreButton.hide()
    }

    /**
     * The deadline is an epoch time in seconds. If it is 90 seconds ahead of now, remainingMillis
     * becomes 90,000 and the timer starts at 00 : 01 : 30. A deadline already past, or a value of
     * 0 or less, hides the timer.
     */
    private fun startTimerIfNeeded() {
        // Only start timer if timeRemainingSeconds is valid
        if (timeRemainingSeconds > 0) {

            // Timestamp in seconds → convert to ms
            timeRemainingSeconds *= 1000

            val currentTimeMillis = System.currentTimeMillis()

            // Remaining time in ms
            remainingMillis = timeRemainingSeconds - currentTimeMillis

            if (remainingMillis > 0) {
                // A delay of 0 runs the first tick on the next pass of the main looper.
                handler?.postDelayed(tickRunnable, 0)
                binding.timerLayout.visibility = View.VISIBLE
            } else {
                binding.timerLayout.visibility = View.GONE
            }

        } else {
            binding.timerLayout.visibility = View.GONE
        }
    }


    /**
     * Updates the FAQ icon visibility based on the FAQ list availability.
     */
    private fun updateFaqIcon() {
        // The FAQ icon is toggled only when faqInfo exists; with null faqInfo it keeps its layout
        // visibility, and tapping it still calls onFaqLoaded with null.
        faqInfo?.let {
            val shouldHide = it.faqList.isNullOrEmpty()
            if (shouldHide) binding.ivFaq.hide() else binding.ivFaq.show()
        }
    }


    /**
     * Shows the next-series layout for the reel player and wires its click.
     */
    private fun setupNextSeries() {
        // The next-series entry exists only when the source is reel_player; tapping it dismisses
        // the sheet before notifying the listener.
        binding.run {
            if (isReelPlayer()) {
                relativeLayout7.show()
                relativeLayout7.setOnClickListener {
                    dismiss()
                    listener?.onNextSeries()
                }
            } else {
                relativeLayout7.hide()
            }
        }
    }

    /**
     * Each colour falls back to its own default when missing. Color.parseColor throws on a
     * malformed value, and the catch then leaves the banner shown with only the fields set before
     * the failure.
     */
    private fun setupReadLaterBanner(model: ReadLaterBannerResponseModel?) {
        if (model != null) {
            try {
                val banner = binding
                banner.readLaterLayout.show()
                banner.readLaterLayout.setBackgroundColor(Color.parseColor(model.backgroundColor ?: "#002433"))

                banner.tvTitle.text = model.title?.text.orEmpty()
                banner.tvTitle.setTextColor(Color.parseColor(model.title?.textColour ?: "#FFFFFF"))

                banner.tvTimer.text = model.timer?.text.orEmpty()
                banner.tvTimer.setTextColor(Color.parseColor(model.timer?.textColour ?: "#00B2FF"))

                banner.textView23.text = model.subTitle?.text.orEmpty()
                banner.textView23.setTextColor(Color.parseColor(model.subTitle?.textColour ?: "#B7B8B9"))
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The extra second makes the first label read the full delay: 5 gives 6000 ms, and the first
     * tick, just under 6000, shows 05. The progress bar maximum matches the duration, so progress
     * runs down from full to empty. For 4,300 ms left, the label reads in  00 :  04 sec.
     */
    private fun startCountDown(seconds: Int) {
        timerDurationMillis = (seconds + 1) * 1000.toLong()
        binding.recommendationLayout.progressBar.max = timerDurationMillis.toInt()
        binding.recommendationLayout.timerDoneLayout.visibility = View.INVISIBLE
        // A call while a timer is already running only resets the progress maximum and hides the
        // done layout; the running timer keeps its original duration.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(timerDurationMillis, 1) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalSeconds = millisUntilFinished / 1000
                    setTimerSeconds(totalSeconds.toInt())
                    val progress = millisUntilFinished.toInt()
                    binding.recommendationLayout.progressBar.progress = progress
                    binding.recommendationLayout.tvCta.text = "in  " + String.format("%02d", totalSeconds / 60) + " :  " + String.format("%02d", totalSeconds % 60) + " sec."
                }
                // Reaching the end opens the recommendation without a tap. stopCountDown cancels
                // the timer before this can happen.
                override fun onFinish() {

                    binding.recommendationLayout.tvCta.text = "in 00 sec."
                    binding.recommendationLayout.tvCta.visibility = View.VISIBLE
                    binding.recommendationLayout.timerDoneLayout.visibility = View.VISIBLE

                    binding.recommendationLayout.progressBar.visibility = View.GONE
                    listener?.onRecommendation(exitRecommendation)
                }
            }.start()
        }

    }

    /**
     * Called from onTick with the whole seconds left.
     */
    fun setTimerSeconds(seconds: Int) {
        this.timerSecondsLeft = seconds
    }

    private var timerSecondsLeft = 0
    /**
     * Swipe and scroll detection is installed only for the reel player. A fling counts when the
     * vertical distance and the vertical velocity both exceed 100; a null start event is treated
     * as starting at y 0. Either gesture dismisses the sheet and asks for the next series.
     */
    private fun setupGestureDetector() {
        if (!isReelPlayer()) {
            return
        }

        gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            private val swipeDistanceThreshold = 100 // Minimum swipe distance
            private val swipeVelocityThreshold = 100 // Minimum swipe velocity

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                try {
                    val diffY = e2.y - (e1?.y ?: 0f)
                    if (Math.abs(diffY) > swipeDistanceThreshold && Math.abs(velocityY) > swipeVelocityThreshold) {
                        dismiss()
                        listener?.onNextSeries()
                        return true
                    }
                } catch (e: Exception) {
                    Logger.e(e, "Error detecting scroll gesture")
                }
                return false
            }


            override fun onScroll(
                e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                // Check vertical scroll distance
                if (Math.abs(distanceY) > 10) {
                    dismiss()
                    listener?.onNextSeries()
                    return true
                }
                return false
            }

        })

        // Forward touches on the scroll view to the gesture detector
        binding.scrollView.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event)
            // Returning false lets the scroll view handle the same touch as well.
            false // Allow other touches
        }

    }


    /**
     * Variant B shows a book banner whose card and button open the recommendation. C and D use the
     * auto-read layout. Any other value, including a null variant, hides both layouts.
     */
    private fun setupExitRecommendation() {
        if (exitRecommendation.isNotNull()) {
            if (exitRecommendation?.books != null) {
                if (exitRecommendation?.books?.size!! > 0) {
                    val variant = AppConfig.launchConfig?.autoRead?.variant
                    when (variant) {
                        "B" -> {
                            binding.recommendationLayout.bookBannerLayout.visibility = View.VISIBLE
                            ImageLoader.loadImage(
                                context, binding.recommendationLayout.ivBannerBookImage, exitRecommendation?.books?.get(0)?.imageUrl, 0, 0
                            )
                            binding.recommendationLayout.tvBannerBookTitle.text = exitRecommendation?.books?.get(0)?.bookTitle
                            // Returning false leaves the touch unconsumed, so the click listener
                            // below still fires.
                            binding.recommendationLayout.bookCard.setOnTouchListener { _, _ ->
                                false
                            }
                            binding.recommendationLayout.bookCard.setOnClickListener {
                                listener?.onRecommendation(exitRecommendation)

                            }
                            binding.recommendationLayout.btnOpenBook.setOnClickListener {
                                listener?.onRecommendation(exitRecommendation)
                            }
                        }

                        "C" -> applyAutoReadVariant(variant)

                        "D" -> applyAutoReadVariant(variant)

                        else -> {

                            binding.recommendationLayout.bookBannerLayout.visibility = View.GONE
                            binding.recommendationLayout.autoReadLayout.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }


    /**
     * The balance check waits 400 ms on the root view and uses the amount reported by the list.
     */
    override fun onRedeemAmountChanged(remaining: Int) {
        binding.root.postDelayed({
            checkBalanceAndShowEarn(remaining)
        }, 400)
    }

    /**
     * Stops the auto-read countdown, then marks exactly the tapped position as selected; a
     * position outside the list leaves nothing selected. For example, tapping position 2 of 3
     * clears items 0 and 1 and selects item 2. An empty list leaves the adapter untouched and sets
     * selectedEpisodesCount to null.
     */
    override fun onItemSelected(position: Int) {
        stopAutoReadTimer()

        val visibleItems = adapter.getItems().filterIsInstance<ThresholdCoin>()

        val updatedItems = visibleItems.mapIndexed { index, coin ->
            coin.isSelected = (position == index)
            coin
        }

        if (updatedItems.isNotEmpty()) {
            adapter.replaceItems(updatedItems)
            binding.recyclerView.post { updateUnlockButton() }
        }

        // Kept for onPaymentResult, which reports it next to the plan's episode count.
        selectedEpisodesCount = updatedItems.find { it.isSelected }?.episodesOffered

    }

    /**
     * Every dismissal passes through here: it refreshes the feed's share buttons, stops the
     * auto-read countdown, clears the loader, reports whether the user dismissed the sheet, and
     * removes any pending offer timer ticks.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (activity != null && activity is FeedActivity) {
            (activity as FeedActivity).updateShareButtons()
        }
        super.onDismiss(dialog)

        stopCountDown()

        EventBus.getDefault().post(ContentLoadEvent())

        listener?.onResult(dismissedByUser)
        handler?.removeCallbacksAndMessages(null)

    }


    /**
     * Safe to call when no timer exists. Nulling the field lets startCountDown create a new timer
     * later.
     */
    private fun stopCountDown() {
        if (countDownTimer.isNotNull()) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * Leaving the screen freezes the recommendation in its read-now state, so it does not open on
     * its own when the user comes back.
     */
    override fun onStop() {
        super.onStop()
        stopAutoReadTimer()
    }


    /**
     * The only way to set the callback; with no listener set, every listener call in this sheet is
     * skipped.
     */
    fun setListener(listener: ExitRecommendationCallback) {
        this.listener = listener
    }


}
