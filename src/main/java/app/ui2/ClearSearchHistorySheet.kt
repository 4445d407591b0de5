/*
 * Shows a non-cancelable confirmation sheet for clearing search history: the action button
 * dismisses it and then notifies the listener, while the icon only dismisses it.
 */
package app.ui2

import androidx.fragment.app.FragmentManager
import app.databinding.ButtonTextBinding
import com.prinelix.novel.app.common.base.BaseViewModel
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment

class ClearSearchHistorySheet : BaseBottomSheetFragment<ButtonTextBinding, BaseViewModel>() {

    interface OnCtaClickListener {
        fun onCtaClick()
    }

    private var ctaListener: OnCtaClickListener? = null

    companion object {
        fun show(fm: FragmentManager): ClearSearchHistorySheet {
            return ClearSearchHistorySheet().apply {
                showAllowingStateLoss(fm, "ClearSearchHistorySheet")
            }
        }

        @JvmStatic
        fun newInstance(manager: FragmentManager): ClearSearchHistorySheet = show(manager)
    }

    override fun createBinding(): ButtonTextBinding = ButtonTextBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPrepareView() {
        super.onPrepareView()
        // With cancel disabled, back presses and outside taps do not close it, so the two clicks
        // are the only exits.
        super.setCancelable(false)
        bindClicks()
    }

    private fun bindClicks() {
        binding.actionButton.setOnClickListener {
            // Dismissal uses the state-loss variant, so it goes through even after the host has
            // saved its state.
            dismissAllowingStateLoss()
            ctaListener?.onCtaClick()
        }

        binding.iconImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun setCtaListener(listener: OnCtaClickListener) {
        ctaListener = listener
    }
}
