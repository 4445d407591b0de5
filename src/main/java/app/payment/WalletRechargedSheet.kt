package app.payment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import app.databinding.ButtonPairBinding
import app.dialogs.UiUtils
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WalletRechargedExtras
import app.share.ImageLoader
import app.share.getParcelableCompat
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.visible
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.wallet.WalletUseCase
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import app.wallet.paging.WalletViewModel
import com.prinelix.toons.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet shown after a wallet top-up: it logs analytics, renders a configurable success
 * message with optional image and up to two buttons, may deduct coins to unlock episodes, and
 * reports the unlock outcome to a Listener when dismissed.
 */
class WalletRechargedSheet : BaseBottomSheetFragment<ButtonPairBinding, WalletViewModel>() {

    companion object {
        @JvmStatic
        fun show(
            extras: WalletRechargedExtras,
            fm: FragmentManager
        ): WalletRechargedSheet = WalletRechargedSheet().apply {
            arguments = Bundle().apply {
                putParcelable("arg_extras", extras)
            }
            show(fm, "WalletRechargedSheet")
        }
    }


    private lateinit var extras: WalletRechargedExtras
    /**
     * Stays false until handleUnlockResponse sees status 1 with a non-null playIndex, so a sheet
     * closed before the deduction callback reports false.
     */
    private var unlockSucceeded = false
    /**
     * Filled from the deduction response and passed to Listener.onDismiss as its second argument;
     * it stays null when no deduction was made.
     */
    private var playIndex: Int? = null

    @Inject
    lateinit var walletUseCase: WalletUseCase

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java

    @Inject
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    override fun createBinding(): ButtonPairBinding =
        ButtonPairBinding.inflate(layoutInflater)

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must run before onPrepareView, which uses walletUseCase and
        // firebaseEventUseCase.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // If no extras can be read, the sheet dismisses itself and returns without setting extras.
        extras = arguments?.getParcelableCompat(
            "arg_extras",
            WalletRechargedExtras::class.java
        ) ?: run {
            dismissAllowingStateLoss()
            return
        }
    }

    /** ---------------------------- Listener ---------------------------- */

    /** Hears whether the episodes were unlocked and the coin balance after the top-up. */
    fun interface Listener {
        /**
         * Called from the sheet's onDismiss with unlockSucceeded and playIndex, so a listener set
         * after dismissal is never told.
         */
        fun onDismiss(recharged: Boolean, coinBalanceAfterTopUp: Int?)
    }

    private var listener: Listener? = null
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path (close icon, either button, swipe), reporting whatever the
        // unlock callback has stored so far.
        listener?.onDismiss(unlockSucceeded, playIndex)
    }

    /** ---------------------------- UI Setup ---------------------------- */
    override fun onPrepareView() {
        super.onPrepareView()

        // forEach returns Unit, so the elvis fallback fires only when successMessage or
        // screenLoadEvents is null; an empty list logs nothing at all. A missing orderId is sent
        // as an empty string.
        extras.successMessage?.screenLoadEvents?.forEach { viewType ->
            firebaseEventUseCase.trackOrderIdentifier(
                viewType,
                extras.orderId ?: ""
            )
        }
            ?: firebaseEventUseCase.trackValueEvent("payment_successful_screen")


        bindSuccessImage()
        // The first icon acts as a close button and only dismisses.
        binding.firstIcon.setOnClickListener(::onCloseClick)
        bindPrimaryButton()
        bindSecondaryButton()

        binding.messageText.text = extras.successMessage?.heading
        if (extras.successMessage?.subHeading.isNotNull()) {
            val fullText = extras.successMessage?.subHeading
            val spannable = SpannableString(fullText)

            val boldText = extras.successMessage?.highlightedText
            if (boldText != null) {
                // Only the first occurrence is styled: for subHeading "You got 50 coins" and
                // highlightedText "50 coins", boldStart is 8 and the span covers 8 to 16; if the
                // text is absent, indexOf gives -1 and no span is set.
                val boldStart = spannable.indexOf(boldText)
                if (boldStart >= 0) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldStart,
                        boldStart + boldText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // A color span is added only when highlightedTextColor is given, over the same
                    // range as the bold span.
                    if (extras.successMessage?.highlightedTextColor != null) {
                        val color = extras.successMessage?.highlightedTextColor?.let { color ->
                            Color.parseColor(color)
                        } ?: R.color.colorLowerV
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            boldStart,
                            boldStart + boldText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            binding.tvSubTitle.visible()
            binding.tvSubTitle.text = spannable
            // An unparseable subheading color is swallowed and the view keeps its existing text
            // color.
            extras.successMessage?.subHeadingTextColor?.let { textColor ->
                try {
                    binding.tvSubTitle.setTextColor(Color.parseColor(textColor))
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        val comicId = extras.comicIdToUnlock
        val episodeCount = extras.episodeCountToUnlock
        // Coins are deducted only when there is a non-empty comic id and an episode count;
        // otherwise the unlock fields keep their defaults.
        if (!comicId.isNullOrEmpty() && episodeCount != null) {
            // The third argument is passed as true, and the fourth comes from launch config and
            // may be null when that config is absent.
            walletUseCase.deductCoins(
                DeductCoinRequest(
                    comicId,
                    episodeCount,
                    true,
                    AppConfig.launchConfig?.isEligibleBulkUnlockReduce
                )
            ) { response ->
                handleUnlockResponse(response)
            }
        }
    }

    /** ---------------------------- Helpers ---------------------------- */
    private fun bindSuccessImage() {
        val media = extras.successMessage?.media ?: return

        // The image is shown only for media of type "image" with a non-empty URL; otherwise
        // ivSuccess keeps its layout default.
        if (media.mediaType != "image" || media.mediaUrl.isNullOrEmpty()) return

        with(binding.ivSuccess) {
            visible()

            // Apply dimensions from the media config if provided
            media.dimensions?.width?.let { width ->
                layoutParams = layoutParams.apply { this.width = width.dpToPixelsInt() }
            }
            // Margins are dp values converted to pixels; any missing dimension or margin becomes
            // 0.
            val params = binding.ivSuccess.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                (media.dimensions?.startMargin ?: 0).dpToPixelsInt(),
                (media.dimensions?.topMargin ?: 0).dpToPixelsInt(),
                (media.dimensions?.endMargin ?: 0).dpToPixelsInt(),
                (media.dimensions?.bottomMargin ?: 0).dpToPixelsInt()
            )
            binding.ivSuccess.layoutParams = params

            // Height and loading wait for a layout pass because the ratio needs the view's
            // measured width.
            viewTreeObserver.addOnGlobalLayoutListener(MediaLayoutListener(media, this@WalletRechargedSheet))
        }
    }


    private fun bindPrimaryButton() {
        val cta = extras.successMessage?.primaryCta
        with(binding.button) {
            // The button is made visible and styled only when a CTA is configured; colors are
            // applied only when their strings are non-empty, with parseColorOrBlack handling the
            // conversion.
            cta?.let {
                visible()
                text = it.text
                if(it.textColor.isNotEmpty()){
                    setTextColor(UiUtils.parseColorOrBlack(it.textColor))
                }
                if (!it.color.isNullOrEmpty()) {
                    backgroundTintList = ColorStateList.valueOf(UiUtils.parseColorOrBlack(it.color))
                }
            }
            // The click listener is set whether or not a CTA exists.
            setOnClickListener(::onPrimaryButtonClick)
        }
    }

    private fun bindSecondaryButton() {
        val cta = extras.successMessage?.secondaryCta
        with(binding.secondaryButton) {
            // Mirrors bindPrimaryButton for the secondary CTA.
            cta?.let {
                visible()
                text = it.text
                if(it.textColor.isNotEmpty()){
                    setTextColor(UiUtils.parseColorOrBlack(it.textColor))
                }
                if (!it.color.isNullOrEmpty()) {
                    backgroundTintList = ColorStateList.valueOf(UiUtils.parseColorOrBlack(it.color))
                }
            }
            setOnClickListener(::onSecondaryButtonClick)
        }
    }

    /**
     * One-shot listener that sizes ivSuccess from the media ratio and then loads the image.
     */
    private class MediaLayoutListener(
        private val media: PaymentSuccessMessage.PaymentSuccessMedia,
        private val sheet: WalletRechargedSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            with(sheet.binding.ivSuccess) {
                val ratio = media.ratio
                // The image is loaded only when a ratio string is present; a non-numeric ratio
                // still loads it but leaves the height unchanged. Example: width 300 px and ratio
                // "0.5" give a height of 150 px.
                if (!ratio.isNullOrEmpty()) {
                    ratio.toFloatOrNull()?.let { r ->
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            height = (sheet.binding.ivSuccess.width * r).toInt()
                        }
                    }
                    ImageLoader.loadImage(sheet.binding.ivSuccess, media.mediaUrl, false)
                }
                // Removes itself after the first layout, so later layouts never resize the view or
                // reload the image.
                viewTreeObserver.removeOnGlobalLayoutListener(this@MediaLayoutListener)
            }
        }
    }

    /** ---------------------------- Actions ---------------------------- */
    private fun onPrimaryButtonClick(view: View) {
        // Logs the CTA's event name (empty if absent) with its text, the first screen-load event
        // and the order id.
        firebaseEventUseCase.trackEventWithExtras(
            extras.successMessage?.primaryCta!!.viewIdEvent ?: "",
            "view_type" to extras.successMessage?.primaryCta!!.text,
            "screen_name" to extras.successMessage?.screenLoadEvents?.get(0),
            "order_id" to extras.orderId
        )
        val actionUrl = extras.successMessage?.primaryCta?.actionUrl
        if (!actionUrl.isNullOrEmpty()) {
            // Only the primary action attaches a TopSourceModel, naming the first screen-load
            // event or "purchase_success" as the source screen.
            val topSourceModel = TopSourceModel()
            topSourceModel.screenName =
                extras.successMessage?.screenLoadEvents?.get(0) ?: "purchase_success"
            val deeplinkEvent = DeeplinkActionEvent(actionUrl)
            deeplinkEvent.topSourceModel = topSourceModel
            // The deeplink is handed off over the default EventBus; the sheet dismisses whether or
            // not a URL was set.
            EventBus.getDefault().post(deeplinkEvent)
        }
        dismiss()
    }

    private fun onSecondaryButtonClick(view: View) {
        firebaseEventUseCase.trackEventWithExtras(
            extras.successMessage?.secondaryCta!!.viewIdEvent ?: "",
            "view_type" to extras.successMessage?.secondaryCta!!.text,
            "screen_name" to extras.successMessage?.screenLoadEvents?.get(0),
            "order_id" to extras.orderId
        )
        val actionUrl = extras.successMessage?.secondaryCta?.actionUrl
        if (!actionUrl.isNullOrEmpty()) {
            // Unlike the primary action, the deeplink is posted without a TopSourceModel.
            EventBus.getDefault().post((DeeplinkActionEvent(actionUrl)))
        }
        dismiss()
    }

    private fun onCloseClick(view: View) = dismiss()

    /** ---------------------------- Unlock Handling ---------------------------- */
    private fun handleUnlockResponse(response: BaseResponse<*>?) {
        // Success needs both status 1 and a non-null playIndex; a null response leaves success
        // false and playIndex null.
        unlockSucceeded = response?.status == 1 && response.playIndex.isNotNull()
        playIndex = response?.playIndex
        // Any server message is shown as a toast whatever the status.
        response?.message?.let { CommonLib.showToast(it) }
    }
}
