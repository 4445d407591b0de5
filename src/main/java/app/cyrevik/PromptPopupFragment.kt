/*
 * Shows a bottom sheet whose heading, subheading, up to two action cards and image are all styled
 * from a PromptConfigModel. The companion show puts the model and a source string into the
 * arguments and shows the sheet. onPostCreate reads them back, and onPrepareView binds them and
 * logs a screen-load event. Each click logs an analytics event tagged with the source and then
 * goes to the listener; the two card clicks also dismiss the sheet. The listener is only a field,
 * so it must be set on the instance that show returns.
 */
package app.cyrevik

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.dialogs.UiUtils
import app.share.getSerializableCompat
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import com.bumptech.glide.Glide
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.models.PromptConfigModel
import app.databinding.ShowCardBinding2
import dialogs.PromptPopupListener

class PromptPopupFragment : BaseBottomSheetFragment<ShowCardBinding2, ViewModel>() {

    private var promptConfigModel: PromptConfigModel? = null
    private var source: String? = null
    private var listener: PromptPopupListener? = null

    companion object {
        /**
         * The argument keys must match the ones read in onPostCreate. The fragment is returned so
         * the caller can attach a listener with setListener.
         */
        fun show(fm: FragmentManager, model: PromptConfigModel?, source: String?): PromptPopupFragment {
            val f = PromptPopupFragment()
            val args = Bundle()
            args.putSerializable("arg_prompt_config_model", model)
            args.putString("arg_source", source)
            f.arguments = args
            f.showAllowingStateLoss(fm, "PromptPopup")
            return f
        }
    }

    override fun getViewModelClass(): Class<ViewModel>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        RadioLyApplication.instance.appComponent.inject(this)
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The model may be null here, and bindPrompt then skips all styling.
        promptConfigModel = requireArguments().getSerializableCompat("arg_prompt_config_model", PromptConfigModel::class.java)
        source = requireArguments().getString("arg_source")
    }

    override fun createBinding(): ShowCardBinding2 = ShowCardBinding2.inflate(layoutInflater)

    override fun onPrepareView() {
        super.onPrepareView()
        bindPrompt(promptConfigModel)
        fireBaseEventUseCase.trackScreenLoadWithParams(
            "prompt_popup",
            "source" to source
        )
    }

    fun bindPrompt(model: PromptConfigModel?) {
        binding.apply {
            // With a null model nothing is styled, but the click listeners below are still
            // attached.
            model?.let { m ->
                m.heading?.text?.let { footerText.text = it }
                    ?: footerText.setGone()
                footerText.setTextColor(UiUtils.parseColorOrBlack(m.heading?.color ?: "#ffffff"))

                if (m.subHeading?.text.isNotEmpty()) subtitleText.text = m.subHeading?.text else subtitleText.setGone()
                subtitleText.setTextColor(UiUtils.parseColorOrBlack(m.subHeading?.color ?: "#b3ffffff"))

                val primary = m.primaryCta
                // The primary card is shown only when it has text. Otherwise the whole card is
                // hidden and its icon and underline settings are ignored.
                if (primary?.text != null) {
                    titleText.text = primary.text
                    titleText.setTextColor(UiUtils.parseColorOrBlack(primary.tColor ?: "#111111"))
                    cardLeft.setCardBackgroundColor(UiUtils.parseColorOrBlack(primary.bgColor ?: "#ffffff"))
                    // A border colour replaces the card background with a GradientDrawable, so the
                    // background colour is applied again inside it. That fill uses a different
                    // fallback colour than the card colour set above.
                    if (primary.bdrColor.isNotEmpty()) {
                        cardLeft.background = GradientDrawable().apply {
                            setColor(UiUtils.parseColorOrBlack(primary.bgColor ?: "#00ffffff"))
                            setStroke(2, UiUtils.parseColorOrBlack(primary.bdrColor))
                            // This converts 24 dp to pixels: at density 2.0 the corner radius is
                            // 48 px. The stroke width of 2 is given in raw pixels.
                            cornerRadius = 24 * requireContext().resources.displayMetrics.density
                        }
                    }
                    // The icon string is parsed as a URI and loaded by Glide; when there is no
                    // icon, the thumbnail is hidden.
                    primary.icon?.let { Glide.with(root.context).load(Uri.parse(it)).into(thumbnail) }
                        ?: thumbnail.setGone()
                    // The underline value is a colour string. Its presence turns the underline on
                    // even on older APIs, where only the colour cannot be applied.
                    primary.underline?.let {
                        titleText.paint.isUnderlineText = true
                        // The underline colour can only be set from API 29 on
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            titleText.paint.underlineColor = UiUtils.parseColorOrBlack(it)
                        }
                    }
                } else {
                    cardLeft.setGone()
                }

                val secondary = m.secondaryCta
                if (secondary?.text != null) {
                    ratingText.text = secondary.text
                    ratingText.setTextColor(UiUtils.parseColorOrBlack(secondary.tColor ?: "#B8B8B8"))
                    cardRight.setCardBackgroundColor(UiUtils.parseColorOrBlack(secondary.bgColor ?: "#00ffffff"))
                    if (secondary.bdrColor.isNotEmpty()) {
                        cardRight.background = GradientDrawable().apply {
                            setColor(UiUtils.parseColorOrBlack(secondary.bgColor ?: "#00ffffff"))
                            setStroke(2, UiUtils.parseColorOrBlack(secondary.bdrColor))
                            cornerRadius = 24 * requireContext().resources.displayMetrics.density
                        }
                    }
                    secondary.icon?.let { Glide.with(root.context).load(Uri.parse(it)).into(badge) }
                        ?: badge.setGone()
                    // On the secondary card the underline is not drawn on the text. Instead a
                    // separate divider view is filled with that colour.
                    val underline = secondary.underline
                    if (underline != null) {
                        divider.background = GradientDrawable().apply { setColor(UiUtils.parseColorOrBlack(underline)) }
                        divider.setVisible()
                    } else {
                        divider.setGone()
                    }
                } else {
                    cardRight.setGone()
                }

                m.image?.let { Glide.with(root.context).load(Uri.parse(it)).into(posterRight) }
                    ?: posterRight.setGone()
            }

            // The close view does not dismiss the sheet itself; it relies on the listener's
            // dismissPrompt.
            posterLeft.setOnClickListener {
                fireBaseEventUseCase.trackVarargEvent(
                    "prompt_popup_close_button",
                    "screen_name" to "prompt_popup",
                    "source" to source
                )
                listener?.dismissPrompt(this@PromptPopupFragment)
            }

            cardLeft.setOnClickListener {
                fireBaseEventUseCase.trackVarargEvent(
                    "prompt_popup_primary_cta",
                    "screen_name" to "prompt_popup",
                    "source" to source
                )
                // The source is appended to the click URL: "x?a=1" with source "home" gives
                // "x?a=1&source=home". A null source appends "&source=null", and a null URL passes
                // null.
                listener?.onLinkClicked(model?.primaryCta?.clickUrl?.plus("&source=$source"))
                dismissAllowingStateLoss()
            }

            cardRight.setOnClickListener {
                fireBaseEventUseCase.trackVarargEvent(
                    "prompt_popup_secondary_cta",
                    "screen_name" to "prompt_popup",
                    "source" to source
                )
                // This mirrors the primary card, but the URL goes to onLinkTapped instead of
                // onLinkClicked.
                listener?.onLinkTapped(model?.secondaryCta?.clickUrl?.plus("&source=$source"))
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Until this is called, clicks only log their events, and the card clicks still dismiss the
     * sheet.
     */
    fun setListener(listener: PromptPopupListener) { this.listener = listener }
}
