/*
 * Binds a coin plan card. Prices are normalized, the card background comes from the plan's colors
 * or the highlighted flag, and the action button shows either the charge alone or a struck-through
 * original beside it. Bonus and offer labels are hidden when their text is missing; otherwise they
 * are shown with the plan's colors or resource defaults. Taps on the card and on the button both
 * hand the plan to the listener's onPlanSelected.
 */
package app.store.delegates

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import app.databinding.PromoCardBinding
import app.dialogs.UiUtils
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import app.store.MyStoreListener
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R

/**
 * highlighted is only ever compared with == true, so null behaves like false.
 */
class WalletPlanDelegate(
    private val listener: MyStoreListener?,
    private val highlighted: Boolean?
) : ItemViewBinder<WalletPlan, PromoCardBinding>() {

    override fun createBinding(parent: android.view.ViewGroup): PromoCardBinding {
        return PromoCardBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindData(binding: PromoCardBinding, data: WalletPlan, position: Int) {
        // Strips surrounding spaces and a trailing all-zero decimal part, so "99.0" shows as "99". Both prices are
        // cleaned the same way so the equality check below compares like with like.
        val originalValue = data.helpers.originalValue
            .trim()
            .replace(Regex("\\.0+$"), "")
        val amountChargeable = data.helpers.amountChargeable
            .trim()
            .replace(Regex("\\.0+$"), "")

        // If either color is missing, the card gets a flat background with padding set by
        // highlighted. With both colors present, the rounded drawable is used and tinted by
        // startColor alone; endColor takes part only in this check.
        if (data.helpers.planBackground?.startColor.isNullOrEmpty() || data.helpers.planBackground?.endColor.isNullOrEmpty()) {
            binding.cardRoot.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.plan_card_background
                )
            )
            if (highlighted == true) {
                binding.cardRoot.setPadding(12.dpToPixelsInt(), 14.dpToPixelsInt(), 12.dpToPixelsInt(), 14.dpToPixelsInt())
            } else {
                binding.cardRoot.setPadding(0.dpToPixelsInt(), 10.dpToPixelsInt(), 0.dpToPixelsInt(), 9.dpToPixelsInt())
            }
        } else {
            binding.cardRoot.setBackground(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.rounded_corner_bg
                )
            )
            // SRC_ATOP recolors only the drawable's own pixels, so its rounded shape is kept.
            binding.cardRoot.background.setColorFilter(
                UiUtils.parseColorOrBlack(data.helpers.planBackground?.startColor),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.cardRoot.setPadding(11.dpToPixelsInt(), 10.dpToPixelsInt(), 11.dpToPixelsInt(), 9.dpToPixelsInt())
        }

        // An empty button color falls back to white, so the button gets a tint on every bind.
        if (data.helpers.offerButtonBgColor.isNotEmpty()) {
            binding.actionButton.background.setColorFilter(
                UiUtils.parseColorOrBlack(data.helpers.offerButtonBgColor),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.actionButton.background.setColorFilter(
                UiUtils.parseColorOrBlack("#ffffff"),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        // With highlighted, only the charge is shown. Otherwise the cleaned prices decide: equal
        // prices give a single bold charge, and unequal ones give, for example, "199" struck
        // through in the strikethrough color followed by a bold " 149".
        binding.actionButton.text = buildSpannedString {
            if (highlighted == true) {
                bold {
                    append(amountChargeable)
                }
            } else {
                if (originalValue == amountChargeable) {
                    bold {
                        append(amountChargeable)
                    }
                } else {
                    inSpans(StrikethroughSpan()) {
                        color(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.strikethrough_price
                            )
                        ) {
                            append(originalValue)
                        }
                    }
                    bold {
                        append(" ")
                        append(amountChargeable)
                    }
                }
            }
        }
        // The coin count is always shown, bold, in the coins color, with no hidden state.
        binding.primaryText.text = buildSpannedString {
            color(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.coins_text
                )
            ) {
                bold {
                    append(data.coinsOffered.toString())
                }
            }
        }
        // Each branch sets visibility itself, so the label's state from an earlier bind of this
        // binding never carries over.
        if (data.helpers.bonusText.isNullOrEmpty()) {
            binding.secondaryText.setGone()
        } else {
            binding.secondaryText.setVisible()
            // The spacing after each plus sign becomes one space, and only the exact word "Free"
            // is lowercased, so "+10 Free" becomes "+ 10 free".
            binding.secondaryText.text = data.helpers.bonusText
                .replace(Regex("\\+\\s*"), "+ ")
                .replace("Free", "free")
            if (data.helpers.bonusTextColor.isNullOrEmpty()) {
                binding.secondaryText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.label_text
                    )
                )
            } else {
                binding.secondaryText.setTextColor(UiUtils.parseColorOrBlack(data.helpers.bonusTextColor))
            }
        }


        if (data.helpers.offerText.isNullOrEmpty()) {
            binding.statusText.setGone()
        } else {
            binding.statusText.setVisible()
            binding.statusText.text = data.helpers.offerText

            if (data.helpers.offerTextColor.isNullOrEmpty()) {
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.label_text
                    )
                )
            } else {
                binding.statusText.setTextColor(UiUtils.parseColorOrBlack(data.helpers.offerTextColor))
            }

            // Without a background color, the tag gets the rounded drawable with the default tag
            // tint. Otherwise the view's current background, whichever drawable it holds, is
            // tinted.
            if (data.helpers.offerTextBgColor.isNullOrEmpty()) {
                binding.statusText.setBackground(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.rounded_corner_bg
                    )
                )
                binding.statusText.background.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.offer_tag_background
                    ), PorterDuff.Mode.SRC_ATOP
                )
            } else {
                // BlendModeColorFilter exists from API 29 (Q). Older versions use the PorterDuff
                // overload with the same SRC_ATOP effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.statusText.background.colorFilter = BlendModeColorFilter(
                        UiUtils.parseColorOrBlack(data.helpers.offerTextBgColor),
                        BlendMode.SRC_ATOP
                    )
                } else {
                    binding.statusText.background.setColorFilter(
                        UiUtils.parseColorOrBlack(data.helpers.offerTextBgColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }


        // Card and button taps end in the same call, so either one selects the plan, and a null
        // listener ignores both.
        binding.root.setOnClickListener {
            onCardClicked(data, it)
        }

        binding.actionButton.setOnClickListener {
            onPurchaseClicked(data, it)
        }
    }

    /**
     * The view argument is not used; only the plan is passed on.
     */
    private fun onPurchaseClicked(item: WalletPlan, view: View) {
        listener?.onPlanSelected(item)
    }

    private fun onCardClicked(item: WalletPlan, view: View) {
        listener?.onPlanSelected(item)
    }

    override val viewType: Int = 3

}
