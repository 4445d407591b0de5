/*
 * Shows a bottom slider popup whose content is a BottomSliderModel read from the activity-scoped
 * SharedStateViewModel under the key "ARG_COMMON_BOTTOM_SLIDER". onCreate gets that view model,
 * onPostCreate reads the Args entry into sliderModel, and onPrepareView fills the views and wires
 * the buttons, so the entry must be stored before the dialog is shown. Each text, the primary
 * button and the top image appear only when their model field is non-empty. Analytics go through
 * the injected FirebaseEventUseCase, and the primary button posts the model's cta as a
 * DeeplinkActionEvent on the default EventBus.
 */
package app.dialogs

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.BottomSliderBinding
import app.share.setGone
import app.share.setVisible
import app.state.SharedStateViewModel
import app.tooltip.ImageLoadUtils
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseDialogFragment
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class BottomSliderDialog : BaseDialogFragment<BottomSliderBinding, ViewModel>() {
    @Inject lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    private var sliderModel: BottomSliderModel? = null
    private lateinit var bundleViewModel: SharedStateViewModel

    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because onPostCreate reads this lateinit field; if the
        // base class runs that hook during onCreate, a later assignment would throw
        // UninitializedPropertyAccessException.
        bundleViewModel = ViewModelProvider(requireActivity()).get(
            SharedStateViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injection must happen before bindContent and the click listeners use
        // fireBaseEventUseCase.
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()

        // The safe cast means a missing entry or a value of another type leaves sliderModel null,
        // and then every text view, the primary button and the top image are hidden.
        val args = bundleViewModel.getValue("ARG_COMMON_BOTTOM_SLIDER") as? Args
        args?.let {
            sliderModel = it.model
        }
    }

    override fun onPrepareView() {
        super.onPrepareView()
        bindContent()
        bindClickListeners()
    }

    private fun bindClickListeners() = binding.run {
        btnClose.setOnClickListener {
            dismiss()

            // dismiss runs first, but the listener still finishes, so the close event is sent
            // afterwards, and only when sliderName is non-empty.
            if (!sliderModel?.sliderName.isNullOrEmpty()) {
                fireBaseEventUseCase.trackEventWithExtras(
                    "close",
                    "screen" to sliderModel?.sliderName
                )
            }
        }
        btnPrimary.setOnClickListener {
            // Falls back to an empty tab title when the host activity is not a FeedActivity.
            val currentTab = (activity as? FeedActivity)?.getSelectedTabTitle() ?: ""
            fireBaseEventUseCase.trackEventWithParams("home_rewards_popup", currentTab, "")

            // Posts nothing when the model has no cta.
            sliderModel?.cta?.let {
                EventBus.getDefault().post(DeeplinkActionEvent(it))
            }
            dismiss()

            if (!sliderModel?.sliderName.isNullOrEmpty()) {
                fireBaseEventUseCase.trackEventWithExtras(
                    "explore_now_cta",
                    "screen" to sliderModel?.sliderName
                )
            }
        }
    }

    private fun bindContent() = binding.run {
        // The impression event is sent each time the view is prepared, only for a named slider.
        if (!sliderModel?.sliderName.isNullOrEmpty()) {
            fireBaseEventUseCase.trackValueEvent(sliderModel?.sliderName)
        }

        // set texts
        if (!sliderModel?.text.isNullOrEmpty()) {
            tvText.setVisible()
            tvText.text = sliderModel?.text
        } else {
            tvText.setGone()
        }

        if (!sliderModel?.descriptionText.isNullOrEmpty()) {
            tvDescriptionText.setVisible()
            tvDescriptionText.text = sliderModel?.descriptionText
        } else {
            tvDescriptionText.setGone()
        }

        if (!sliderModel?.centerText.isNullOrEmpty()) {
            tvCenterText.setVisible()
            tvCenterText.text = sliderModel?.centerText
        } else {
            tvCenterText.setGone()
        }

        if (!sliderModel?.bottomText.isNullOrEmpty()) {
            tvBottomText.setVisible()
            tvBottomText.text = sliderModel?.bottomText
        } else {
            tvBottomText.setGone()
        }

        if (!sliderModel?.offerText.isNullOrEmpty()) {
            tvOfferText.setVisible()
            tvOfferText.text = sliderModel?.offerText
        } else {
            tvOfferText.setGone()
        }

        // set cta text
        if (!sliderModel?.ctaText.isNullOrEmpty()) {
            btnPrimary.setVisible()
            btnPrimary.text = sliderModel?.ctaText
        } else {
            btnPrimary.setGone()
        }

        // set background image
        if (!sliderModel?.design?.backgroundImage.isNullOrEmpty()) {
            ImageLoadUtils.loadImage(
                binding.ivBackground,
                sliderModel?.design?.backgroundImage,
                R.drawable.bottom_slider_placeholder
            )
        }

        // set colors
        if (!sliderModel?.design?.ctaColor.isNullOrEmpty())
            // ColorStateList.valueOf gives one color for every state, so pressed and disabled
            // states share this tint.
            btnPrimary.backgroundTintList = ColorStateList.valueOf(
                UiUtils.parseColorOrBlack(sliderModel?.design?.ctaColor)
            )

        if (!sliderModel?.design?.ctaTextColor.isNullOrEmpty())
            btnPrimary.setTextColor(
                UiUtils.parseColorOrBlack(sliderModel?.design?.ctaTextColor)
            )

        // textColor is applied to four text views, but not to tvCenterText, which keeps its layout
        // color.
        if (!sliderModel?.design?.textColor.isNullOrEmpty()) {
            tvText.setTextColor(
                UiUtils.parseColorOrBlack(sliderModel?.design?.textColor)
            )

            tvDescriptionText.setTextColor(
                UiUtils.parseColorOrBlack(sliderModel?.design?.textColor)
            )

            tvBottomText.setTextColor(
                UiUtils.parseColorOrBlack(sliderModel?.design?.textColor)
            )

            tvOfferText.setTextColor(
                UiUtils.parseColorOrBlack(sliderModel?.design?.textColor)
            )
        }

        // set top image ratio and load image
        if (!sliderModel?.media?.mediaUrl.isNullOrEmpty()) {
            // The image view has no width before layout, so sizing waits for a global layout pass;
            // the listener stays registered and runs again on later passes.
            binding.topImage.viewTreeObserver.addOnGlobalLayoutListener { adjustTopImageRatio(binding) }
        } else {
            binding.topImage.setGone()
        }
    }

    /**
     * Height is width times ratio, e.g. a width of 1080 and ratio "0.5" give 540. A null or empty
     * ratio skips everything, so no image loads. An unparsable ratio keeps the current height, but
     * the image still loads and is shown.
     */
    private fun adjustTopImageRatio(popupBinding: BottomSliderBinding) {
        sliderModel?.media?.ratio?.let {
            if (it.isEmpty()) return

            val imageRatio = sliderModel?.media?.ratio?.toFloatOrNull()
            imageRatio?.let {
                val params = popupBinding.topImage.layoutParams
                params.height = (popupBinding.topImage.width * imageRatio).toInt()
                popupBinding.topImage.layoutParams = params
            }

            val url = sliderModel?.media?.mediaUrl
            ImageLoadUtils.loadImage(
                popupBinding.topImage,
                url
            )
            popupBinding.topImage.setVisible()
        }
    }

    override fun createBinding(): BottomSliderBinding = BottomSliderBinding.inflate(layoutInflater)

    companion object {
        // Passes no arguments; the content must already be in the shared view model under the Args
        // key.
        fun show(fm: FragmentManager) {
            BottomSliderDialog().show(fm, "CommonPopup")
        }

        data class Args(
            val model: BottomSliderModel
        ) {
            /**
             * The key matches the one read in onPostCreate.
             */
            fun toMap(): Map<String, *> {
                return mapOf("ARG_COMMON_BOTTOM_SLIDER" to this)
            }
        }
    }
}
