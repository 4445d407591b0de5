/*
 * Shows a bottom sheet built from a serializable CommonBottomSheetModel. newInstance puts the
 * model in the arguments under "common_data" and shows the sheet at once. onPostCreate reads the
 * model back, and onPrepareView binds it to the button panel, hiding every view whose model field
 * is null. Both buttons call an optional BottomSheetListener and then dismiss the sheet, while
 * rightImage only dismisses it.
 */
package app.ui2

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.dialogs.UiUtils
import app.databinding.ButtonPanelBinding
import app.share.setGone
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.models.CommonBottomSheetModel

class CommonBottomSheetFragment : BaseBottomSheetFragment<ButtonPanelBinding, ViewModel>() {

    companion object {

        @JvmStatic
        fun newInstance(
            fm: FragmentManager,
            data: CommonBottomSheetModel
        ): CommonBottomSheetFragment {
            val bundle = Bundle()
            bundle.putSerializable("common_data", data)
            val fragment = CommonBottomSheetFragment()
            fragment.arguments = bundle
            // The sheet is already shown when the caller gets this instance, so setListener can
            // only be called afterwards; a click that comes before then finds no listener and just
            // dismisses.
            fragment.showAllowingStateLoss(fm, "CommonBottomSheet");
            return fragment;
        }
    }

    interface BottomSheetListener {
        fun onCtaClick()
        /**
         * Has an empty default body, so a listener that only handles the primary button need not
         * implement it.
         */
        fun onSecondaryCtaClick() {}
    }

    private var model: CommonBottomSheetModel? = null
    /**
     * Held only in this field and not in the arguments bundle, so an instance the FragmentManager
     * recreates has no listener until setListener is called on it again.
     */
    private var listener: BottomSheetListener? = null

    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.getAppContext().appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The cast is nullable: with no arguments or no "common_data" entry, model stays null and
        // bindContent hides nothing and only wires the click handlers.
        model = arguments?.getSerializable("common_data") as CommonBottomSheetModel?
    }

    override fun onPrepareView() {
        super.onPrepareView()
        bindContent()
    }

    override fun createBinding(): ButtonPanelBinding {
        return ButtonPanelBinding.inflate(layoutInflater)
    }

    fun setListener(listener: BottomSheetListener){
        this.listener = listener
    }

    private fun bindContent() {
        binding.run {
            // Each field below either fills its view or hides it through setGone, so a model with
            // only a title shows just topText and the close image.
            model?.let { data ->

                data.image?.let { leftImage.setImageResource(it) }
                    ?: run { setGone(leftImage) }

                data.title?.let { topText.text = it }
                    ?: setGone(topText)

                data.subTitle?.let { bottomText.text = it }
                    ?: setGone(bottomText)

                data.ctaText?.let { primaryButton.text = it }
                    ?: setGone(primaryButton)

                data.ctaTextSecondaryCta?.let { text ->
                    secondaryButton.text = text

                    val bg = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The radius is given in dp and converted to pixels, e.g. at density 3.0
                        // it becomes 84 px.
                        cornerRadius = 28f * resources.displayMetrics.density
                        setColor(UiUtils.parseColorOrBlack(("#00ffffff")))
                        setStroke(1, UiUtils.parseColorOrBlack(("#29ffffff")))
                    }
                    secondaryButton.background = bg
                } ?: setGone(secondaryButton)
            }


            primaryButton.setOnClickListener {
                listener?.onCtaClick()
                dismissAllowingStateLoss()
            }

            secondaryButton.setOnClickListener {
                listener?.onSecondaryCtaClick()
                dismissAllowingStateLoss()
            }

            rightImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

}
