/*
 * Binds a welcome offer wallet plan into a card with offer, coin, bonus and price texts, an
 * optional bottom tag, a countdown timer, poster and background images, and colors from the plan's
 * helpers. Each optional view is shown or hidden on every bind, so a reused card starts from the
 * current plan. Tapping the card or the price reports the plan to the store listener as the
 * selection.
 */
package app.store.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialogs.UiUtils
import com.bumptech.glide.Glide
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import app.share.dpToPixelsInt
import app.share.isNotEmpty
import app.share.setGone
import app.share.setVisible
import app.store.MyStoreListener
import app.databinding.ComicPaneBindingBase

/**
 * WelcomeOfferAdapter - Displays welcome offer plan card.
 * Shows: Coins text, bonus coins text, price text chip.
 */
class WelcomeOfferAdapter(
    private val listener: MyStoreListener?,
    private val applyPadding: Boolean?
) : ItemViewBinder<WalletPlan, ComicPaneBindingBase>() {

    override val viewType: Int = 48

    override fun createBinding(parent: ViewGroup): ComicPaneBindingBase {
        return ComicPaneBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindData(binding: ComicPaneBindingBase, data: WalletPlan, position: Int) {
        // Set offer text
        binding.offerText.text = data.helpers.offerText

        // Set coins text
        binding.coinsText.text = data.coinsOffered.toString()

        // Set bonus text
        binding.bonusText.text = binding.root.context.getString(R.string.bonus_coins, data.bonusCoins)

        // An empty description hides the tag entirely rather than leaving a blank strip.
        if (data.description.isNotEmpty()) {
            binding.welcomeOfferBottomTag.text = data.description
            binding.welcomeOfferBottomTag.setVisible()
        } else {
            binding.welcomeOfferBottomTag.setGone()
        }

        // Set price text
        binding.priceText.text = data.helpers.amountChargeable

        // Set timer visibility
        if (data.offerActiveTill != null) {
            // offerActiveTill is compared in seconds, so the clock's milliseconds are divided by
            // 1000 before subtracting.
            val currentDate = System.currentTimeMillis()
            val timeRemaining = (data.offerActiveTill ?: 0L) - (currentDate / 1000)
            when {
                timeRemaining > 0 -> {
                    // The remaining time is worked out once per bind, and nothing here updates it
                    // while the card stays on screen.
                    binding.timerLayout.visibility = View.VISIBLE
                    var remainingTime = (data.offerActiveTill ?: 0L) - (currentDate / 1000)
                    // Example: 7,500 seconds left gives 2 hours with 300 seconds over, which is 5
                    // minutes, shown as 02 and 05. Hours are not capped at 24, so 90,000 seconds
                    // shows 25, and leftover seconds are dropped.
                    val hours = remainingTime / 3600
                    remainingTime %= 3600
                    val minutes = remainingTime / 60

                    if (hours > 0 || minutes > 0) {
                        binding.hoursText.text = hours.toString().padStart(2, '0')
                        binding.minutesText.text = minutes.toString().padStart(2, '0')
                    } else {
                        // Under a minute left would read 00:00, so the timer is hidden instead.
                        binding.timerLayout.visibility = View.GONE
                    }
                }
                else -> {
                    binding.timerLayout.visibility = View.GONE
                }
            }
        } else {
            binding.timerLayout.visibility = View.GONE
        }

        // Load images
        Glide.with(binding.root.context)
            .load(data.imageUrl ?: "")
            .into(binding.posterImage)

        // The background image loads only when bgImg passes the check; otherwise its view is
        // removed, so a reused card shows no old image.
        if (data.bgImg.isNotEmpty()) {
            binding.welcomeOfferBackgroundImage.setVisible()
            Glide.with(binding.root.context)
                .load(data.bgImg ?: "")
                .into(binding.welcomeOfferBackgroundImage)
        } else {
            binding.welcomeOfferBackgroundImage.setGone()
        }

        // Set colors
        binding.priceText.setTextColor(
            UiUtils.parseColorOrBlack(data.helpers.priceTextColor)
        )
        binding.offerText.setTextColor(
            UiUtils.parseColorOrBlack(data.helpers.offerTextColor)
        )
        binding.coinsText.setTextColor(
            UiUtils.parseColorOrBlack(data.helpers.offerTextColor)
        )
        binding.bonusText.setTextColor(
            UiUtils.parseColorOrBlack(data.helpers.bonusTextColor)
        )

        // The bottom tag takes the plan background's end color and the card takes its start color.
        // Only the start color has a fixed fallback.
        binding.welcomeOfferBottomTag.setBackgroundColor(UiUtils.parseColorOrBlack(data.helpers.planBackground?.endColor))


        // Set card background color for welcome offer card
        binding.cardView.setCardBackgroundColor(
            UiUtils.parseColorOrBlack(data.helpers.planBackground?.startColor ?: "#522E99")
        )

        // When applyPadding is false or null, the content keeps the layout's own padding; true
        // adds 16dp at the sides and 10dp below.
        if (applyPadding == true) {
            binding.contentLayout.setPadding(16.dpToPixelsInt(), 0.dpToPixelsInt(), 16.dpToPixelsInt(), 10.dpToPixelsInt())
        }


        // Set click listeners
        binding.root.setOnClickListener { onCardClick(data, it) }
        // Both taps report the same plan to the listener, so the price text acts as the buy
        // button.
        binding.priceText.setOnClickListener { onBuyClick(data, it) }
    }

    private fun onCardClick(data: WalletPlan, view: View) {
        listener?.onPlanSelected(data)
    }

    private fun onBuyClick(data: WalletPlan, view: View) {
        listener?.onPlanSelected(data)
    }
}
