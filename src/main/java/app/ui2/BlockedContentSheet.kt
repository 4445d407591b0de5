/*
 * Bottom sheet that blocks the app with an update prompt. It opens expanded, cannot be cancelled
 * by outside taps, and shows a fixed title, subtitle and button text. The host can register a
 * Listener on the instance returned by show. The button calls onCtaClick, while releasing Back
 * calls onDismissClick and then dismisses the sheet.
 */
package app.ui2

import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import app.databinding.ActionPanelBinding3
import app.wallet.paging.WalletViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import javax.inject.Inject

class BlockedContentSheet :
    BaseBottomSheetFragment<ActionPanelBinding3, WalletViewModel>() {

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager): BlockedContentSheet {
            return BlockedContentSheet().apply { show(fm, "BlockedContentSheet") }
        }
    }

    @Inject lateinit var useCase: FirebaseEventUseCase

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }


    override fun onPreCreate() {
        super.onPreCreate()
        // Fills the @Inject fields, such as useCase, from the application component. Reading
        // useCase before this throws UninitializedPropertyAccessException.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override val initialState: Int = STATE_EXPANDED

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java

    override fun onPrepareView() {
        super.onPrepareView()
        setCancelable(false)

        binding.actionButton.text = "Update Now"

        binding.subtitleView.text = "Please update the App now"
        binding.titleView.text =  "We've released some critical fixes in new version. \n" +
                "In order to use the App, please update to new version."

        // Only ACTION_UP is handled, so one Back press triggers onDismissClick once. Returning
        // false leaves the key event unconsumed.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                listener?.onDismissClick()
                dismiss()
            }
            false
        }

        setupCtaClick()
    }


    private fun setupCtaClick() {
        binding.actionButton.setOnClickListener {
            // No dismiss happens here, so the sheet stays open after the click.
            listener?.onCtaClick()
        }

    }

    override fun createBinding(): ActionPanelBinding3 {
        return ActionPanelBinding3.inflate(layoutInflater)
    }

    interface Listener {
        fun onDismissClick()
        fun onCtaClick()
    }
}
