/*
 * Binds a selectable coin-threshold option. The row has a radio button, episode message, current
 * and struck-through prices, an optional styled tile banner, a subtitle, discount text and icons.
 * The displayed price string is reduced to its digits and reported to ThresholdClickListener as
 * the redeem amount. This happens when a selected item is bound, and after onItemSelected when the
 * row or radio button is tapped. Every optional view is explicitly shown or hidden on each bind,
 * so no state leaks between recycled rows. The three helper methods build the tile's rounded fill,
 * its bordered outline and its span-styled label.
 */
package wallet.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.models.CategoryTextStyle
import com.prinelix.novel.app.wallet.adapter.binder.CustomTypefaceSpan
import com.prinelix.novel.app.wallet.model.TextStyle
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.toons.R
import app.databinding.RadioOptionBinding
import app.wallet.adapter.ThresholdClickListener
import app.share.ImageLoader
import app.share.applyDisabledStyle
import app.share.clearDisabledStyle
import app.share.isNotEmpty
import app.share.isNotEmptyList
import app.share.isNotNull
import app.share.setGone
import app.share.setInvisible
import app.share.setVisible
import app.share.unboxOrFalseSafe

class ThresholdCoinBinder(
    private val context: Context,
    private val listener: ThresholdClickListener
) : ItemViewBinder<ThresholdCoin, RadioOptionBinding>() {
    override val viewType: Int
        get() = 9

    override fun createBinding(parent: ViewGroup): RadioOptionBinding {
        val binding = RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The strike-through flag is OR-ed in once at inflation, keeping the other paint flags,
        // and stays set across binds.
        binding.oldPriceText.paintFlags = binding.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return binding
    }

    override fun bindData(binding: RadioOptionBinding, data: ThresholdCoin, position: Int) {
        binding.statusText.text = data.episodesOfferedDisplayMessage
        binding.radioButton.isChecked = data.isSelected
        // Reporting during bind lets a pre-selected option set the redeem amount without any tap.
        if (data.isSelected) {
            val value: String? = if (data.discountedEpsCostDisplayInfo.isNullOrEmpty().not()) {
                data.discountedEpsCostDisplayInfo
            } else data.originalEpsCostDisplayInfo
            // Only digits are kept. For example, "120 coins" gives 120 and "1,200" gives 1200. A
            // string with no digits, or one too long for Int, gives 0.
            val numericPart = value?.replace("[^0-9]".toRegex(), "")
            val redeemAmount = numericPart?.toIntOrNull() ?: 0
            listener.onRedeemAmountChanged(redeemAmount)
        }
        // tileInfo is used only if it is non-null and non-empty. Otherwise the run block below
        // hides the detail row and clears both backgrounds.
        data.tileInfo?.takeIf { it.isNotNull() && it.isEmpty().not() }?.apply {
            binding.detailRow.setVisible()
            if (bgColor != null && bgColor.isNotEmpty()) {
                applyBackground(binding.optionRow, bgColor)
            } else binding.optionRow.background = null
            if (bColor != null && bColor.isNotEmpty()) {
                applyStrokedBackground(binding.rootLayout, bColor)
            } else {
                // Without a border colour the detail row is hidden, even though it was just made
                // visible.
                binding.rootLayout.background = null
                binding.detailRow.setGone()
            }
            // The label and icon need both text and iconTag; if either is missing, the detail row
            // is hidden.
            if (text != null && text.isNotEmpty() && iconTag != null && iconTag.isNotEmpty()) {
                binding.labelText.text = text
                ImageLoader.loadImage(binding.checkIcon, iconTag)
            } else {
                binding.detailRow.setGone()
            }
            if (textColor != null && textColor.isNotEmpty()) {
                binding.labelText.setTextColor(Color.parseColor(textColor))
            }
            // Only the first style entry is used, and it takes the tile textColor as its highlight
            // colour. applyStyles then replaces the label text set above.
            if (style != null && style.isNotEmptyList() && textColor != null && textColor.isNotEmpty()) {
                applyStyles(
                    context,
                    binding.labelText,
                    text.toString(),
                    listOf(
                        CategoryTextStyle(
                            (style[0] as TextStyle).startPos,
                            (style[0] as TextStyle).endPos,
                            (style[0] as TextStyle).type,
                            textColor.toString()
                        )
                    )
                )

            }
        } ?: run {
            binding.detailRow.setGone()
            binding.optionRow.background = null
            binding.rootLayout.background = null
        }

        // Disabled rows make the radio invisible (it keeps its space) and show the right icon.
        // Enabled rows reverse this.
        if (data.isDisabled == true) {
            binding.rootLayout.applyDisabledStyle()
            binding.radioButton.setInvisible()
            binding.rightIcon.setVisible()
        } else {
            binding.rootLayout.clearDisabledStyle()
            binding.radioButton.setVisible()
            binding.rightIcon.setGone()
        }

        // The elvis branch runs only when the subtitle is null or empty, because run otherwise
        // returns non-null Unit.
        data.subTitleMessage.takeIf { it.isNullOrEmpty().not() }?.run {
            binding.noteText.setVisible()
            binding.noteText.text = data.subTitleMessage
        } ?: binding.noteText.setGone()

        data.discountAvailedDisplayInfo.takeIf { it.isNullOrEmpty().not() }?.run {
            binding.discountText.setVisible()
            binding.discountText.text = data.discountAvailedDisplayInfo
        } ?: binding.discountText.setGone()

        // With a discount, the discounted price becomes the main price and the original moves to
        // the struck-through oldPriceText. Otherwise only the original price is shown.
        if (data.discountedEpsCostDisplayInfo.isNullOrEmpty().not()) {
            binding.oldPriceText.setVisible()
            binding.priceText.text = data.discountedEpsCostDisplayInfo
            data.originalEpsCostDisplayInfo?.let { binding.oldPriceText.text = it }
        } else {
            binding.oldPriceText.setGone()
            data.originalEpsCostDisplayInfo?.let { binding.priceText.text = it }
        }


        binding.root.setOnClickListener {
            // A row tap acts only when unboxOrFalseSafe on isDisabled returns false.
            if (!data.isDisabled.unboxOrFalseSafe()) {
                listener.onItemSelected(position)
                val value: String? = if (data.discountedEpsCostDisplayInfo.isNullOrEmpty().not()) {
                    data.discountedEpsCostDisplayInfo
                } else data.originalEpsCostDisplayInfo
                val numericPart = value?.replace("[^0-9]".toRegex(), "")
                val redeemAmount = numericPart?.toIntOrNull() ?: 0
                listener.onRedeemAmountChanged(redeemAmount)
            }
        }
        // This listener has no disabled check. The radio button is invisible on disabled rows.
        binding.radioButton.setOnClickListener {
            listener.onItemSelected(position)
            val value: String? = if (data.discountedEpsCostDisplayInfo.isNullOrEmpty().not()) {
                data.discountedEpsCostDisplayInfo
            } else data.originalEpsCostDisplayInfo
            val numericPart = value?.replace("[^0-9]".toRegex(), "")
            val redeemAmount = numericPart?.toIntOrNull() ?: 0
            listener.onRedeemAmountChanged(redeemAmount)
        }
        // The left icon is shown only when isRVOffer is true and iconUrl is non-empty.
        data.iconUrl.takeIf { it.isNullOrEmpty().not() && data.isRVOffer == true }?.run {
            ImageLoader.loadImage(binding.leftIcon, data.iconUrl)
            binding.leftIcon.setVisible()
        } ?: binding.leftIcon.setGone()

    }

    fun applyBackground(
        backMainLayout: LinearLayout,
        bgColor: String
    ) {
        // 8 dp is converted to pixels for the current density, for example 16 px at density 2.0.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, backMainLayout.context.resources.displayMetrics)
        backMainLayout.background = GradientDrawable().apply {
            setColor(Color.parseColor(bgColor))
            cornerRadius = radius
        }
    }

    fun applyStrokedBackground(
        mainLayout: ConstraintLayout,
        strokeColor: String
    ) {
        val radius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, mainLayout.context.resources.displayMetrics)
        // The 1 dp stroke is truncated to whole pixels, so density 2.75 gives 2 px.
        val strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, mainLayout.context.resources.displayMetrics)
                .toInt()

        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The fill colour is fixed; only the stroke colour comes from the caller.
            setColor(Color.parseColor("#FF28292C"))
            cornerRadius = radius
        }
        val borderDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The radii are four (x, y) pairs starting top-left and going clockwise, so the top
            // corners are square and the bottom corners are rounded.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            setStroke(strokeWidth, Color.parseColor(strokeColor), 0f, strokeWidth.toFloat())
        }
        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, borderDrawable)).apply {
            // Offset the stroke drawable slightly to create a border effect
            val inset = -strokeWidth - 1
            // Layer 1 is the border. For example, strokeWidth 2 gives an inset of -3 on the left,
            // top and right, pushing those edges outside the view, while the bottom edge stays
            // aligned.
            setLayerInset(1, inset, inset, inset, 0)
        }
        mainLayout.background = layerDrawable
    }

    /**
     * Called from bindData with only the first tile style. The label's text is replaced with a
     * spanned copy of fullText.
     */
    fun applyStyles(
        context: Context,
        textView: TextView,
        fullText: String,
        styles: List<CategoryTextStyle>
    ) {
        val spannableString = SpannableString(fullText)
        // Either font may be null. A missing font skips its typeface span, but the colour spans
        // are still applied.
        val regularTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.regular)
        val boldTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.bold)
        // The whole text is first set in the regular font, and later spans layer over their
        // ranges.
        regularTypeface?.let {
            spannableString.setSpan(
                CustomTypefaceSpan(it),
                0,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (style in styles) {

            // Out-of-range styles are skipped, for example e_pos 12 on a 10-character text.
            if (style.s_pos < 0 || style.e_pos > fullText.length) continue

            // Any type other than "bold" uses the regular font.
            val typeface = if (style.type == "bold") boldTypeface else regularTypeface
            typeface?.let {
                spannableString.setSpan(
                    CustomTypefaceSpan(it),
                    style.s_pos,
                    style.e_pos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // h_l_color comes from the tile textColor and must be a string that Color.parseColor
            // accepts.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(style.h_l_color)),
                style.s_pos,
                style.e_pos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannableString
    }
}
