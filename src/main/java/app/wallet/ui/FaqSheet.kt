/*
 * Shows a non-cancelable bottom sheet, opened expanded, that lists FAQ entries passed in through
 * the fragment arguments. newInstance stores the FaqInfo in a Bundle and shows the sheet.
 * onPostCreate reads it back, and onPrepareView wires the close button and back key, then fills
 * the list. The close button and a released back key both dismiss the sheet and then call the
 * listener's onClose. Every dismissal, whatever its cause, posts a ContentLoadEvent from
 * onDismiss.
 */
package app.wallet.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.ButtonListBinding
import app.wallet.paging.WalletViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.FaqAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class FaqSheet : BaseBottomSheetFragment<ButtonListBinding, WalletViewModel>()  {

    private var faqInfo: BaseResponse.FaqInfo? = null

    private lateinit var faqAdapter: FaqAdapter

    private var listener: DownloadStartListener? = null


    @Inject
    lateinit var useCase: FirebaseEventUseCase

    companion object {

        /**
         * The returned sheet has already been handed to show under the "FAQSheet" tag. The
         * "faq_info_model" key must match the one read in onPostCreate.
         */
        fun newInstance(
            fm: FragmentManager, faqInfo: BaseResponse.FaqInfo?
        ): FaqSheet {
            val sheet = FaqSheet()
            val bundle = Bundle()
            bundle.putParcelable("faq_info_model", faqInfo)
            sheet.arguments = bundle
            sheet.show(fm, "FAQSheet")
            return sheet
        }
    }

    // Sheet opens in the expanded state.
    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun getViewModelClass(): Class<WalletViewModel> = WalletViewModel::class.java
    override fun onPostCreate() {
        super.onPostCreate()
        // This is null when newInstance was given a null faqInfo. In that case setupFaqList leaves
        // the title and list untouched.
        faqInfo = requireArguments().getParcelable("faq_info_model")
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // With isCancelable false, neither an outside touch nor the default back handling can
        // close the sheet. That leaves the button and the key listener below as the close paths.
        isCancelable = false
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            handleKeyEvent(this@FaqSheet, dialogInterface, keyCode, event)
        }
        setupFaqList()
    }

    private fun setupFaqList() {
        binding.playButton.setOnClickListener {
            handleClose(this@FaqSheet, it)
        }
        faqInfo?.let { faqInfo ->
            if ((faqInfo.faqList?.size ?: 0) > 0) {
                binding.titleText.text = faqInfo.faqHeader
                // The entries are copied into a new ArrayList before they reach the adapter.
                faqAdapter = FaqAdapter(requireActivity(), ArrayList<BaseResponse.FaqInfo.FaqModel?>(faqInfo.faqList!!))
                binding.itemList.adapter = faqAdapter
            }
        }
    }

    /**
     * Dismissal runs first and the listener is told afterwards. Allowing state loss keeps the
     * dismiss from failing if the fragment's state has already been saved.
     */
    private fun handleClose(sheet: FaqSheet, view: android.view.View) = sheet.apply {
        dismissAllowingStateLoss()
        listener?.onClose()
    }

    override fun createBinding(): ButtonListBinding = ButtonListBinding.inflate(layoutInflater, null, false)

    fun setListener(listener: DownloadStartListener) {
        this.listener = listener
    }

    /**
     * Runs for every way the sheet closes, so the event is posted once per dismissal, in addition
     * to any onClose call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(ContentLoadEvent())
    }
    private fun handleKeyEvent(sheet: FaqSheet, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = sheet.run {
        // Only the release of the back key is acted on and consumed. The press returns false and
        // is left to the dialog, which does not close it because the sheet is non-cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss()
            listener?.onClose()
            return@run true
        }
        false
    }

    /** Told when the sheet is closed by its button or the back key. */
    interface DownloadStartListener {
        fun onClose()
    }
}
