/*
 * Draws a two-state switch whose knob slides between the start and end of the view, built from an
 * inflated layout with a background, a knob container and a knob icon. Clicks and setChecked both
 * go through updateKnobPosition, which moves the knob and swaps the knob image, and then the
 * single checked-change listener is told the new value. Placing the knob needs measured widths, so
 * the update reposts itself until layout has happened.
 */
package com.prinelix.novel.app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.prinelix.toons.R
import app.databinding.FrameBinding6

class CustomToggleView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: FrameBinding6 =
        FrameBinding6.inflate(LayoutInflater.from(context), this, true)

    private val bgView: View = binding.bg
    private val knobContainer: FrameLayout = binding.knobContainer
    private val knobIcon: AppCompatImageView = binding.knobIcon

    private var checked = false
    private val animationDuration = 180L
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    private val knobMarginDp = 1 // margin from start/end

    init {
        isClickable = true
        isFocusable = true

        // Wait for layout to be measured before positioning
        post { updateKnobPosition(false) }

        setOnClickListener {
            toggle(true)
        }
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun updateKnobPosition(animate: Boolean) {
        // Widths are zero before the first layout pass, which would make endX wrong, so the call
        // is reposted to the message queue until both views are measured.
        if (width == 0 || knobContainer.width == 0) {
            post { updateKnobPosition(animate) } // wait for layout
            return
        }

        val startX = dpToPx(knobMarginDp).toFloat()
        // Example: a 50 px wide view with a 20 px knob at density 2 gives startX 2 and endX 50 -
        // 20 - 2 = 28.
        val endX = (width - knobContainer.width - dpToPx(knobMarginDp)).toFloat()
        val targetX = if (checked) endX else startX

        if (animate) {
            // The animation starts from the knob's current x, so a toggle made mid-slide continues
            // from wherever the knob is.
            ValueAnimator.ofFloat(knobContainer.x, targetX).apply {
                duration = animationDuration
                addUpdateListener { anim ->
                    knobContainer.x = anim.animatedValue as Float
                }
                start()
            }
        } else {
            knobContainer.x = targetX
        }

        bgView.setBackgroundResource(if (checked) R.drawable.bg_custom_toggle else R.drawable.bg_custom_toggle)

        knobIcon.setImageResource(
            if (checked) R.drawable.ic_toggle_knob_checked
            else R.drawable.ic_toggle_knob_unchecked
        )
        knobIcon.imageTintList = null
        knobIcon.clearColorFilter()
    }

    fun isChecked(): Boolean = checked

    fun setChecked(isChecked: Boolean, animate: Boolean = true) {
        // Setting the same value does nothing, so the listener fires only on an actual change.
        if (checked != isChecked) {
            checked = isChecked
            updateKnobPosition(animate)
            checkedChangeListener?.invoke(checked)
        }
    }

    fun toggle(animate: Boolean) {
        setChecked(!checked, animate)
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkedChangeListener = listener
    }
}
