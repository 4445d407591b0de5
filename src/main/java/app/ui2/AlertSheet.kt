/*
 * Shows a non-cancelable bottom sheet, opened expanded, whose single button and back key both
 * notify an optional listener and then dismiss it. Arguments read in onPostCreate decide, in
 * onPrepareView, whether the title, message and button text are bound or only the click handler is
 * wired, so arguments must be set before the sheet is created. Dependencies are injected in
 * onPreCreate, ahead of the other hooks.
 */
package app.ui2

import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import app.databinding.ActionPanelBinding3
import app.share.setGone
import app.wallet.paging.WalletViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject

class AlertSheet : BaseBottomSheetFragment<ActionPanelBinding3, WalletViewModel>() {

    companion object {
        /**
         * Sets no arguments, so a sheet shown this way reads isAlert as null and binds only the
         * click handler.
         */
        fun show(fm: FragmentManager): AlertSheet {
            return AlertSheet().also {
                it.show(fm, "BlockedContentSheet")
            }
        }
    }

    interface OnCtaClickListener {
        fun onCtaClick()
    }

    private var dismissListener: OnCtaClickListener? = null

    private var isAlert: Boolean? = false
    private var title: String? = null
    private var message: String? = null
    private var ctaText: String? = null

    override fun getViewModelClass() = WalletViewModel::class.java
    override fun createBinding() = ActionPanelBinding3.inflate(layoutInflater)

    @Inject
    lateinit var analyticsUseCase: FirebaseEventUseCase

    /**
     * Only an explicit true binds the texts; false or null (no arguments) leaves the layout's
     * texts as inflated and wires the button alone.
     */
    private fun updateContent() {
        if(isAlert == true) {
            bindTexts()
        } else {
            bindCtaClick()
        }
    }

    private fun bindTexts() {
        // A null or empty title or message hides its view instead of showing blank text.
        if (title.isNullOrEmpty()) setGone(binding.titleView) else binding.titleView.text = title

        if (message.isNullOrEmpty()) setGone(binding.subtitleView) else binding.subtitleView.text = message

        binding.actionButton.text = ctaText ?: "Okay"

        bindCtaClick()
    }

    private fun bindCtaClick() {
        binding.actionButton.setOnClickListener {
            dismissListener?.onCtaClick()
            dismiss()
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        isAlert = arguments?.getBoolean("is_alert")
        title = arguments?.getString("alert_title")
        message = arguments?.getString("alert_message")
        ctaText = arguments?.getString("cta_txt")
    }

    override fun onPrepareView() {
        super.onPrepareView()
        super.setCancelable(false)
        // The back key acts like the CTA, since the sheet is not cancelable
        dialog?.setOnKeyListener { _, keyCode: Int, event ->
            when (keyCode) {
                // Acting only on ACTION_UP runs the listener once per press, not for both down and
                // up; returning false leaves the event unconsumed.
                KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_UP) {
                    dismissListener?.onCtaClick()
                    dismiss()
                }
            }
            false
        }
        updateContent()
    }

    override val initialState = STATE_EXPANDED

    fun setDismissListener(listener: OnCtaClickListener) {
        this.dismissListener = listener
    }
}
