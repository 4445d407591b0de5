/*
 * Fills an earn-more row from EarnMoreData. bind casts the generic binding and item, then
 * bindEarnMore sets the button text, a coin-decorated title, a subtitle with a countdown, the icon
 * and the button's visibility. A click goes through handleEarnClick to the optional listener.
 * shouldHideEarnButton decides, per action type, whether the button has anything to act on.
 */
package feed.delegates

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.EarnMoreData
import com.prinelix.toons.R
import app.databinding.ShapeImageButtonBinding
import app.dialogs.OfferWallController
import app.tooltip.HtmlTextHelper
import app.tooltip.TimeFormatter
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.isNull
import app.share.setGone
import app.share.setOnClickAction

/**
 * Delegate for EarnMoreData items: shows title, subtitle and icon,
 * and forwards earn-button clicks to the listener.
 */
class EarnMoreDelegate(
    private val listener: OfferWallController.Listener?
) : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {
    
    override val viewType: Int = 41
    
    override fun createBinding(parent: ViewGroup): ShapeImageButtonBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ShapeImageButtonBinding.inflate(inflater, parent, false)
    }
    
    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindEarnMore(binding as ShapeImageButtonBinding, item as EarnMoreData, position)
    }
    
    fun bindEarnMore(binding: ShapeImageButtonBinding, data: EarnMoreData, position: Int) {
        // Set up click listener
        binding.button.setOnClickAction { handleEarnClick(data, it) }
        
        // An empty actionText leaves whatever text the button already has.
        if(data.actionText.isNotEmpty()) {
            binding.button.text = data.actionText
        }

        val sb = SpannableStringBuilder()
        val drawable1: Drawable? = binding.root.context?.let {
            ContextCompat.getDrawable(
                it, R.drawable.ic_coin
            )
        }

        // Holds the milliseconds left until activation. For example, an activation time 90,000 ms
        // from now gives 90,000. A null time gives 0, which leaves the subtitle unformatted. A
        // past time gives a negative but nonzero value, which is still formatted.
        val timeToActivate = (data.timeToActivate?.minus(System.currentTimeMillis())) ?: 0L
        // data.title is written to subtitleText and data.subTitle to titleText. The title is
        // passed along with the "<coin>" token, the coin drawable and the value 14.
        binding.subtitleText.text = HtmlTextHelper.appendHtmlWithImage(sb, data.title.orEmpty(), "<coin>", drawable1, 14)
        if(data.subTitle.isNotNull()) binding.titleText.text = if (timeToActivate != 0L) data.subTitle?.replace("hh_mm",
            TimeFormatter.formatDuration(timeToActivate, "hh:mm")
        ) else data.subTitle

        if(data.iconImageUrl.isNotEmpty()) {
            ImageLoader.loadImage(binding.shapeImage, data.iconImageUrl)
        }

        // The button shows only when props exist and the action type's requirements are met.
        if (data.props.isNull() || shouldHideEarnButton(data)) binding.button.setGone()
        else binding.button.visibility = View.VISIBLE
    }

    private fun handleEarnClick(data: EarnMoreData, view: View) {
        // A null id is sent as 0.
        listener?.onOfferClicked(data.id ?: 0, data.actionType, data.props, data.tracking)
    }

    /**
     * "other" needs a non-empty cta, and "watch" needs an adsConfig with a non-empty ads list. Any
     * other action type keeps the button.
     */
    private fun shouldHideEarnButton(data: EarnMoreData): Boolean {
        return when (data.actionType) {
            "other" -> data.props?.cta.isNullOrEmpty()
            "watch" -> data.props?.adsConfig.isNull() || data.props?.adsConfig?.ads.isNullOrEmpty()
            else -> false
        }
    }

}
