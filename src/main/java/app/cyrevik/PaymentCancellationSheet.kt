/*
 * Shows a bottom sheet that asks the user to confirm or reconsider a payment cancellation, using a
 * PaymentStatusModel passed through the fragment arguments. newInstance stores the model and shows
 * the sheet. onPostCreate unpacks the message and order id, and onPrepareView then uses them to
 * fill the heading, colour the two call-to-action buttons and load the media image. Each button
 * click logs an analytics event with the order id. It then either posts a deeplink on the EventBus
 * or reports a yes or no result to the DismissListener, then dismisses the sheet and calls
 * onDismiss.
 */
package app.cyrevik

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.DialogButtonsBinding
import app.dialogs.UiUtils
import app.tooltip.ImageLoadUtils
import app.share.getParcelableCompat
import app.share.setVisible
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.common.base.BaseViewModel
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.payment.PaymentStatusModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class PaymentCancellationSheet : BaseBottomSheetFragment<DialogButtonsBinding, BaseViewModel>() {

    @Inject lateinit var firebaseEventUseCase: FirebaseEventUseCase

    /**
     * The listener is held only in this field and set by setDismissListener, usually after
     * newInstance has already shown the sheet. While it is null, clicks still log events, post
     * deeplinks and dismiss.
     */
    private var dismissListener: DismissListener? = null
    private lateinit var extras: PaymentSuccessMessage
    private lateinit var orderId: String

    override fun createBinding(): DialogButtonsBinding =
        DialogButtonsBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills firebaseEventUseCase, which the screen-load tracking and every click handler call.
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        val raw = arguments?.getParcelableCompat("arg_extras", PaymentStatusModel::class.java)
        // Without the argument the sheet closes at once, and extras and orderId stay unset.
        if (raw == null) {
            dismissAllowingStateLoss()
            return
        }
        extras = raw.paymentSuccessMessage
        orderId = raw.orderId
    }

    override fun onPrepareView() {
        super.onPrepareView()

        binding.text.text = extras.heading
        binding.textView67.text = extras.subHeading

        // The screen-load event is logged with the order id only when the message supplies one.
        extras.screenLoadEvent?.let { firebaseEventUseCase.trackOrderIdentifier(it, orderId) }

        binding.icon1.setOnClickListener { onCloseClicked(it) }

        // The secondary button is made visible only here, so its click handler can assume
        // secondaryCta is present.
        if (extras.secondaryCta != null) binding.ok.setVisible()

        extras.primaryCta?.let { cancelDetails ->
            binding.cancel.text = cancelDetails.text
            // Colours are applied only for non-empty strings. Otherwise the button keeps the
            // layout's own colours.
            if (cancelDetails.textColor?.isNotEmpty() == true)
                binding.cancel.setTextColor(UiUtils.parseColorOrBlack(cancelDetails.textColor))
            if (cancelDetails.color?.isNotEmpty() == true)
                binding.cancel.backgroundTintList =
                    ColorStateList.valueOf(UiUtils.parseColorOrBlack(cancelDetails.color))
        }

        extras.secondaryCta?.let { confirmDetails ->
            binding.ok.text = confirmDetails.text
            if (confirmDetails.textColor?.isNotEmpty() == true)
                binding.ok.setTextColor(UiUtils.parseColorOrBlack(confirmDetails.textColor))
            if (confirmDetails.color?.isNotEmpty() == true)
                binding.ok.backgroundTintList =
                    ColorStateList.valueOf(UiUtils.parseColorOrBlack(confirmDetails.color))
        }

        if (extras.media != null)
            ImageLoadUtils.loadImage(binding.icon2, extras.media?.mediaUrl)

        binding.cancel.setOnClickListener  { onPrimaryCtaClicked(it) }
        binding.ok.setOnClickListener { onSecondaryCtaClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        firebaseEventUseCase.trackEventWithExtras(
            "cross_btn",
            "view_type" to "CloseBtn",
            "screen_name" to extras.screenLoadEvent,
            "order_id" to orderId
        )
        // Closing reports no choice: only onDismiss fires, never onResult.
        dismissAllowingStateLoss()
        dismissListener?.onDismiss()
    }

    private fun onPrimaryCtaClicked(view: View) {
        val primary = extras.primaryCta
        // The event name falls back to "Yes" when the CTA has no viewIdEvent, and view_type
        // carries the button text.
        firebaseEventUseCase.trackEventWithExtras(
            primary?.viewIdEvent ?: "Yes",
            "view_type" to primary?.text,
            "screen_name" to extras.screenLoadEvent,
            "order_id" to orderId
        )
        // A deeplink takes precedence over reporting the choice to the listener
        val actionUrl = primary?.actionUrl
        // For example, a null or "" actionUrl leads to onResult(true). A non-empty one posts a
        // DeeplinkActionEvent and gives the listener no result, though onDismiss still fires after
        // dismiss.
        if (!actionUrl.isNullOrEmpty()) {
            EventBus.getDefault().post(DeeplinkActionEvent(actionUrl))
        } else {
            dismissListener?.onResult(true)
        }
        dismiss()
        dismissListener?.onDismiss()
    }

    private fun onSecondaryCtaClicked(view: View) {
        val secondary = extras.secondaryCta
        firebaseEventUseCase.trackEventWithExtras(
            secondary?.viewIdEvent ?: "No",
            "view_type" to secondary!!.text,
            "screen_name" to extras.screenLoadEvent,
            "order_id" to orderId
        )
        // The secondary path mirrors the primary one, with "No" as the default event name and
        // onResult(false) as the result.
        val actionUrl = secondary.actionUrl
        if (!actionUrl.isNullOrEmpty()) {
            EventBus.getDefault().post(DeeplinkActionEvent(actionUrl))
        } else {
            dismissListener?.onResult(false)
        }
        dismiss()
        dismissListener?.onDismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    interface DismissListener {
        fun onResult(choice: Boolean)
        fun onDismiss()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(extras: PaymentStatusModel, fm: FragmentManager): PaymentCancellationSheet =
            PaymentCancellationSheet().apply {
                // The model travels in the arguments under "arg_extras", which onPostCreate reads
                // back. show is called right away, so the returned sheet is already being shown.
                arguments = Bundle().apply { putParcelable("arg_extras", extras) }
                show(fm, "PaymentCancellationSheet")
            }
    }
}
