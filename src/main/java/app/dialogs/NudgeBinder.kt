/*
 * Fills a nudge card view from a NudgeModel. Title, subtitle, icon, button and offer text are each
 * shown or hidden depending on whether their value is empty. Colours and a background image from
 * the model's design replace the layout's values only when present. ConstraintSet edits move the
 * pointer arrow and the button. bind is the entry point, and it calls applyArrowGravity to decide
 * which arrow shows and which side of the arrow row it is pinned to.
 */
package app.dialogs

import android.content.res.ColorStateList
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintSet
import app.databinding.ActionCardBase
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setVisible
import app.dialogs.UiUtils.parseColorOrBlack
import app.tooltip.ImageLoadUtils
import com.prinelix.novel.app.wallet.model.NudgeModel

object NudgeBinder {

/**
 * Matches the whole string exactly. For example, "top|left" shows the top arrow, hides the bottom
 * one, drops its END link and pins its START to the parent's START. Any other value, null
 * included, hides both arrows.
 */
private fun applyArrowGravity(binding: ActionCardBase, dataGravity: String?) {
    when (dataGravity) {
        "top|left" -> {
            binding.ivTopArrow.setVisible()
            binding.ivBottomArrow.setGone()
            // Cloning copies the row's current constraints, so only this arrow's horizontal link
            // changes when applyTo writes the set back.
            val set = ConstraintSet()
            set.clone(binding.arrowRoot)
            set.clear(binding.ivTopArrow.id, ConstraintSet.END)
            set.connect(binding.ivTopArrow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.applyTo(binding.arrowRoot)
        }
        "bottom|right" -> {
            binding.ivTopArrow.setGone()
            binding.ivBottomArrow.setVisible()
            val set = ConstraintSet()
            set.clone(binding.arrowRoot)
            set.clear(binding.ivBottomArrow.id, ConstraintSet.START)
            set.connect(binding.ivBottomArrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.arrowRoot)
        }
        "bottom|left" -> {
            binding.ivTopArrow.setGone()
            binding.ivBottomArrow.setVisible()
            val set = ConstraintSet()
            set.clone(binding.arrowRoot)
            set.clear(binding.ivBottomArrow.id, ConstraintSet.END)
            set.connect(binding.ivBottomArrow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.applyTo(binding.arrowRoot)
        }
        "top|right" -> {
            binding.ivTopArrow.setVisible()
            binding.ivBottomArrow.setGone()
            val set = ConstraintSet()
            set.clone(binding.arrowRoot)
            set.clear(binding.ivTopArrow.id, ConstraintSet.START)
            set.connect(binding.ivTopArrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.arrowRoot)
        }
        else -> {
            binding.ivTopArrow.setGone()
            binding.ivBottomArrow.setGone()
        }
    }
}

fun bind(binding: ActionCardBase, data: NudgeModel) {
    if (!TextUtils.isEmpty(data.title)) {
        binding.tvTitle.text = data.title
        binding.tvTitle.setVisible()
    } else {
        binding.tvTitle.setGone()
    }

    if (!TextUtils.isEmpty(data.description)) {
        binding.tvSubTitle.text = data.description
        binding.tvSubTitle.setVisible()
    } else {
        binding.tvSubTitle.setGone()
    }

    // A given iconSize in dp is used for both height and width, so the icon stays square. For
    // example, 32 becomes 32.dpToPixelsInt() on each side. Without a size, both sides fall back to
    // 24 dp.
    if (data.iconSize != null) {
        val size = binding.ivIcon.layoutParams
        size.height = data.iconSize?.dpToPixelsInt() ?: 0
        size.width = data.iconSize?.dpToPixelsInt() ?: 0
        binding.ivIcon.layoutParams = size
    } else {
        val size = binding.ivIcon.layoutParams
        size.height = 24.dpToPixelsInt()
        size.width = 24.dpToPixelsInt()
        binding.ivIcon.layoutParams = size
    }
    if (!TextUtils.isEmpty(data.icon)) {
        ImageLoadUtils.loadImage(binding.ivIcon, data.icon)
        binding.ivIcon.setVisible()
    } else {
        binding.ivIcon.setGone()
    }

    applyArrowGravity(binding, data.arrowGravity)

    if (!data.ctaText.isNullOrEmpty()) {
        binding.btn.setVisible()
        binding.btn.text = data.ctaText
    } else {
        binding.btn.setGone()
    }

    if (!data.offerText.isNullOrEmpty()) {
        binding.tvTimerText.setVisible()
        binding.tvTimerText.text = data.offerText
        // With no button, the subtitle's bottom is linked to the top of the offer text and the
        // offer text's padding is removed, so the two sit directly against each other.
        if (data.ctaText.isNullOrEmpty()) {
            val set = ConstraintSet()
            set.clone(binding.cardRoot)
            set.connect(binding.tvSubTitle.id, ConstraintSet.BOTTOM, binding.tvTimerText.id, ConstraintSet.TOP)
            set.applyTo(binding.cardRoot)
            binding.tvTimerText.setPadding(0, 0, 0, 0)
        }
    } else {
        binding.tvTimerText.setGone()
    }
    // Each design colour is applied only when present. An empty or missing value leaves whatever
    // colour the view already has.
    if (!data.design?.offerTextColor.isNullOrEmpty()) {
        binding.tvTimerText.setTextColor(data.design?.offerTextColor.parseColorOrBlack())
    }

    if (!data.design?.backgroundColor.isNullOrEmpty()) {
        // The card and both arrows get the same tint, so whichever arrow is visible matches the
        // card.
        val color = data.design?.backgroundColor.parseColorOrBlack()
        binding.cardRoot.backgroundTintList = ColorStateList.valueOf(color)
        binding.ivTopArrow.imageTintList = ColorStateList.valueOf(color)
        binding.ivBottomArrow.imageTintList = ColorStateList.valueOf(color)
    }

    // This method only ever makes the background image visible; it never hides it again.
    if (!data.design?.backgroundImage.isNullOrEmpty()) {
        binding.ivBackground.setVisible()
        ImageLoadUtils.loadImage(binding.ivBackground, data.design?.backgroundImage, cornerRadius = 4)
    }

    if (!data.design?.titleTextColor.isNullOrEmpty()) {
        binding.tvTitle.setTextColor(data.design?.titleTextColor.parseColorOrBlack())
    }
    if (!data.design?.descriptionTextColor.isNullOrEmpty()) {
        binding.tvSubTitle.setTextColor(data.design?.descriptionTextColor.parseColorOrBlack())
    }
    if (!data.design?.ctaTextColor.isNullOrEmpty()) {
        binding.btn.setTextColor(data.design?.ctaTextColor.parseColorOrBlack())
    }

    if (!data.design?.ctaColor.isNullOrEmpty()) {
        binding.btn.backgroundTintList = ColorStateList.valueOf(data.design?.ctaColor.parseColorOrBlack())
    }

    // Only an explicit true moves the button. Its START link is dropped and its END is aligned to
    // the title's END. False or null keeps the placement from the layout.
    if (data.rightCtaNudge == true) {
        val set = ConstraintSet()
        set.clone(binding.cardRoot)
        set.clear(binding.btn.id, ConstraintSet.START)
        set.connect(binding.btn.id, ConstraintSet.END, binding.tvTitle.id, ConstraintSet.END)
        set.applyTo(binding.cardRoot)
    }
}
}
