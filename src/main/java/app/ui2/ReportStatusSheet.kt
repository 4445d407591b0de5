/*
 * Shows an expanded bottom sheet with a single Go Back button and a status message, reusing the
 * action panel layout with its title and icon hidden. The message comes from the status argument
 * that show places in the bundle. The listener is called from onDismiss, so it fires whenever the
 * sheet closes, whether through the button or any other dismissal.
 */
package app.ui2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.ActionPanelBinding3
import app.share.dpToPixelsInt
import app.wallet.paging.WalletViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject

class ReportStatusSheet : BaseBottomSheetFragment<ActionPanelBinding3, WalletViewModel>() {

    interface OnCtaClickListener {
        fun onCtaClick()
    }

    private var ctaListener: OnCtaClickListener? = null

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java

    override fun createBinding(): ActionPanelBinding3 = ActionPanelBinding3.inflate(layoutInflater)

    companion object {
        fun show(fm: FragmentManager, msg: String?): ReportStatusSheet {
            val bundle = Bundle()
            bundle.putString("status", msg)
            return ReportStatusSheet().also {
                it.arguments = bundle
                it.show(fm, "ReportStatusView")
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // Missing and empty status both fall back to the generic error text below.
        val status = arguments?.getString("status") ?: ""
        binding.actionButton.text = "Go Back"
        binding.titleView.visibility = View.GONE
        binding.iconView.visibility = View.GONE
        binding.subtitleView.text = status.takeUnless { it.isEmpty() }
            ?: "Something went wrong. Please try again later."
        // Top padding of 20dp separates the message from the top edge now that title and icon are
        // gone.
        binding.subtitleView.setPadding(0, 20.dpToPixelsInt(), 0, 0)
        bindCloseButton()
    }

    private fun bindCloseButton() {
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    fun setCtaListener(listener: OnCtaClickListener) {
        this.ctaListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifying here, after the base dismissal, means the button handler only needs to
        // dismiss.
        ctaListener?.onCtaClick()
    }

    override val initialState = STATE_EXPANDED

    @Inject
    lateinit var eventUseCase: FirebaseEventUseCase
}
