/*
 * Shows a non-cancelable bottom sheet, opened expanded, with a confirm button and a close icon,
 * and reports to a Listener set through setListener. Confirming calls onConfirm but leaves the
 * sheet open. The close icon dismisses the sheet. The back key only reports onCancel. On each
 * dismissal, onDismiss posts a ContentLoadEvent first and then passes the confirmed flag to
 * onResult.
 */
package app.wallet.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.ActionButtonsBinding
import app.tooltip.DebouncedClickListener
import app.wallet.paging.WalletViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.wallet.adapter.ThresholdClickListener

class LoginUnlockSheet : BaseBottomSheetFragment<ActionButtonsBinding, WalletViewModel>(),
    ThresholdClickListener {

    private var listener: Listener? = null
    /**
     * Handed to onResult when the sheet is dismissed. It starts false.
     */
    private var confirmed = false

    /**
     * Implementers must supply onResult and onConfirm. onCancel defaults to doing nothing.
     */
    interface Listener {
        fun onResult(confirmed: Boolean)
        fun onConfirm()
        fun onCancel() {}
    }

    @Inject
    lateinit var useCase: FirebaseEventUseCase

    companion object {

        /**
         * Takes no arguments and shows the sheet under the "LoginUnlockSheet" tag before returning
         * it. setListener is therefore called on a sheet that is already shown.
         */
        fun newInstance(
            fm: FragmentManager,
        ): LoginUnlockSheet {
            val sheet = LoginUnlockSheet()
            sheet.show(fm, "LoginUnlockSheet")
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

    override fun onPrepareView() {
        super.onPrepareView()
        // Outside touches and default back handling cannot close the sheet, so the back key
        // reaches only handleBackKey.
        isCancelable = false
        dialog?.setOnKeyListener { _, i, event ->
            handleBackKey(this@LoginUnlockSheet, i, event)
        }
        setupButtons()
    }

    private fun handleBackKey(
        h: LoginUnlockSheet,
        keyCode: Int,
        event: KeyEvent
    ): Boolean = h.run {
        // Every back event, both down and up, is consumed; only the up event is reported as
        // onCancel. This handler does not dismiss the sheet.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) listener?.onCancel()
            return@run true
        } else return@run false
    }

    private fun setupButtons() {
        // The confirm tap is passed through DebouncedClickListener to onDebouncedClick. The sheet
        // is not dismissed here, so closing it after confirmation is left to the listener.
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
               listener?.onConfirm()
            }
        })

        // The close icon is the only path shown in this file that dismisses the sheet, and the
        // dismissal ends in onDismiss.
        binding.iconImage.setOnClickListener {
            handleCancel(this@LoginUnlockSheet,it)
        }
    }

    private fun handleCancel(sheet: LoginUnlockSheet, view: View) {
        sheet.dismiss()
    }

    override fun createBinding(): ActionButtonsBinding = ActionButtonsBinding.inflate(layoutInflater)


    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(ContentLoadEvent())
        // Runs after the ContentLoadEvent is posted. It fires once per dismissal, and nothing is
        // reported if no listener was set.
        listener?.onResult(confirmed)
    }

    fun onItemClick(position: Int) {

    }

    override fun onItemSelected(position: Int) {
    }
}
