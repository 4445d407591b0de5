/*
 * Renders an offer wall card in the store list and turns taps into a deeplink for the store
 * listener. bindData paints a fixed background and padding, then tints and fills the action button
 * from the plan's call to action. It shows the offered coins in bold and shows or hides the price
 * and badge texts. Both the card and the button go through openDeeplink, which combines the plan's
 * click URL, or a fixed offer wall URL, with a source label through a string resource.
 */
package app.store.delegates

import android.graphics.PorterDuff
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.dialogs.UiUtils
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.OfferWallWalletPlan
import com.prinelix.toons.R
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import app.store.MyStoreListener
import app.databinding.ActionCardBinding2

/**
 * OfferWallAdapter - Displays offer wall action card.
 */
class OfferWallAdapter(
    private val listener: MyStoreListener?
) : ItemViewBinder<OfferWallWalletPlan, ActionCardBinding2>() {

    override val viewType: Int = 49

    override fun createBinding(parent: ViewGroup): ActionCardBinding2 {
        return ActionCardBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindData(binding: ActionCardBinding2, data: OfferWallWalletPlan, position: Int) {
        binding.cardLayout.setBackgroundColor(
            ContextCompat.getColor(binding.root.context, R.color.offer_wall_background)
        )

        // Only vertical padding of 10dp is added, and the sides are set to zero.
        binding.cardLayout.setPadding(
            0.dpToPixelsInt(),
            10.dpToPixelsInt(),
            0.dpToPixelsInt(),
            10.dpToPixelsInt()
        )

        // Set action button
        binding.actionButton.background.setColorFilter(
            UiUtils.parseColorOrBlack(
                if (data.cta?.bgColor.isNotEmpty()) {
                    // A cta background color that passes the check is used; otherwise the button
                    // is tinted white. SRC_ATOP draws the color only over the drawable's existing
                    // pixels, so the button keeps its shape.
                    data.cta?.bgColor
                } else {
                    "#ffffff"
                }
            ),
            PorterDuff.Mode.SRC_ATOP
        )

        binding.actionButton?.let { actionButton ->
            if (data.cta?.text.isNotEmpty()) {
                // Visibility is set in both branches, so a reused row does not keep the previous
                // plan's state. Text color changes only when the cta supplies one.
                actionButton.setVisible()
                actionButton.text = data.cta?.text ?: ""
                if(data.cta?.txtColor.isNotEmpty()) {
                    actionButton.setTextColor(UiUtils.parseColorOrBlack(data.cta?.txtColor))
                }
            } else {
                actionButton.setGone()
            }
        }

        binding.subtitleText.text =
            buildSpannedString {
                val regularTextColor =
                    ContextCompat.getColor(binding.root.context, R.color.coins_text)

                val regularTextSpan = ForegroundColorSpan(regularTextColor)

                // The coin count is wrapped in a color span and a bold span, so a plan offering
                // 500 shows a bold 500 in the coins text color, with nothing else appended.
                inSpans(regularTextSpan) {
                    bold {
                        append(data.coinsOffered.toString())
                    }
                }
            }

        if (!data.supportingTxt?.text.isNullOrEmpty()) {
            binding.priceText.setVisible()
            binding.priceText.text = data.supportingTxt?.text ?: ""
            // Without a supporting color, the default bonus color is set explicitly, so a row
            // reused from a colored plan is reset.
            if(!data.supportingTxt?.txtColor.isNullOrEmpty()) {
                binding.priceText.setTextColor(UiUtils.parseColorOrBlack(data.supportingTxt?.txtColor))
            } else {
                binding.priceText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.bonus_text_default
                    )
                )
            }
        } else {
            binding.priceText.setGone()
        }

        // subTxt is shown as given when it passes the check; otherwise the badge is removed from
        // the layout.
        if (data.subTxt.isNotEmpty()) {
            binding.badgeText.setVisible()
            binding.badgeText.text = data.subTxt
        } else {
            binding.badgeText.setGone()
        }

        // Tapping the card and tapping the button lead to the same deeplink.
        binding.root.setOnClickListener { onCardClick(binding, data, it) }
        binding.actionButton.setOnClickListener { onCtaClick(binding, data, it) }
    }

    private fun onCardClick(binding: ActionCardBinding2, data: OfferWallWalletPlan, view: View) {
        openDeeplink(binding, data)
    }

    private fun onCtaClick(binding: ActionCardBinding2, data: OfferWallWalletPlan, view: View) {
        openDeeplink(binding, data)
    }

    private fun openDeeplink(binding: ActionCardBinding2, data: OfferWallWalletPlan) {
        // The string resource is formatted with two arguments: the cta click URL, or a fixed offer
        // wall URL when none is set, and the source label offerwall_store_plan.
        val deeplink =
            binding.root.context.getString(
                R.string.deeplink_with_source,
                data.cta?.clickUrl ?: "comicapp://open?entity_type=offerwall",
                "offerwall_store_plan"
            )
        // With no listener, the built link is dropped and the tap has no effect.
        listener?.onDeeplinkClicked(deeplink)
    }
}
