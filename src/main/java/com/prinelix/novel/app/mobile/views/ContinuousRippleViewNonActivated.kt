/*
 * Shows a stack of concentric rounded ripple circles that pulse in a staggered sequence, plus a
 * shrink-away exit animation, and reports progress through a nested listener. Nothing is built at
 * construction: the first startRipple call runs setupRipples, which creates the child views and
 * one AnimatorSet. Later calls only recolor the existing views and restart that same set.
 * isRunning is set by startRipple and cleared by the set's end callback, so a call made during a
 * run only updates the stored color. playExitAnimation scales this whole container, separately
 * from the ripple set.
 */
package com.prinelix.novel.app.mobile.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils
import com.prinelix.novel.app.shared.CommonLib

@StabilityInferred(parameters = 0)
class ContinuousRippleViewNonActivated constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Holds only the animated circles (index 1 and up); the first, transparent view is added to
     * the layout but kept out of this list, so recoloring and visibility changes skip it.
     */
    private val rippleViews = mutableListOf<View>()
    private var rippleColor = 0
    private var baseInset: Float = 0.0f
    private var baseSize: Float = 0.0f
    private var duration: Int = 0
    private var rippleCount: Int = 0
    private var delayStep: Int = 0
    private var scaleFactor: Float = 0.0f
    private var initialDelay: Int = 0
    private var isRunning = false

    /**
     * Whether this is initialized is how startRipple tells a first start from a restart.
     */
    private lateinit var animatorSet: AnimatorSet
    private lateinit var animators: MutableList<Animator>
    private lateinit var rippleParams: LayoutParams
    private var listener: ContinuousRippleAnimationListener? = null


    private fun setupRipples(context: Context) {
        if (this.isInEditMode) return

        this.baseInset = BASE_INSET
        this.baseSize = BASE_SIZE
        this.duration = 800
        this.rippleCount = 6
        this.scaleFactor = 1.2f
        this.initialDelay = 0

        // Integer division: 800 / 6 gives 133 ms between the starts of successive circles.
        this.delayStep = this.duration / this.rippleCount

        this.animatorSet = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
        }
        this.animators = mutableListOf()


        // Each index gives a circle 16dp wider than the one before: i = 0 is 160dp square and i =
        // 5 is 240dp.
        for (i in 0 until rippleCount) {
            val rippleView = createRippleView(i)
            this.rippleParams = LayoutParams(
                (baseSize + CommonLib.dpToPx(16f * i)).toInt(),
                (baseSize + CommonLib.dpToPx(16f * i)).toInt()
            )
            this.rippleParams.gravity = Gravity.CENTER
            // Every circle gets the same top margin under center gravity, so all of them share one
            // center point, shifted down from the container's middle.
            this.rippleParams.setMargins(0,CommonLib.dpToPx(80f).toInt(),0,0)

            // Smaller circles get higher elevation (6 for i = 0 down to 1 for i = 5), so they draw
            // on top of the larger ones around them.
            rippleView.elevation = (rippleCount - i).toFloat()
            addView(rippleView, rippleParams)
            if (i > 0) {
                rippleViews.add(rippleView)
                val scaleXAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scaleFactor).apply {
                        // Two repeats in REVERSE mode give three passes, 1 → 1.2 → 1 → 1.2, ending
                        // enlarged; with delays of 133 × i ms the outermost circle finishes last,
                        // at 665 + 3 × 800 = 3065 ms, which is when the set ends.
                        repeatCount = 2
                        repeatMode = ObjectAnimator.REVERSE
                        startDelay = delayStep * i.toLong()
                        duration = this@ContinuousRippleViewNonActivated.duration.toLong()
                    }
                animators.add(scaleXAnimator)
                val scaleYAnimator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scaleFactor).apply {
                        repeatCount = 2
                        repeatMode = ObjectAnimator.REVERSE
                        startDelay = delayStep * i.toLong()
                        duration = this@ContinuousRippleViewNonActivated.duration.toLong()
                    }
                animators.add(scaleYAnimator)
            }
        }
        // The set's AccelerateInterpolator is applied to every child animator when the set runs.
        animatorSet.playTogether(animators)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener?.onRippleStart()
            }

            // Clearing the flag here is what lets the next startRipple call run the animation
            // again.
            override fun onAnimationEnd(animation: Animator) {
                isRunning = false
                listener?.onRippleEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    private fun getGradientBackgroud(): GradientDrawable {
        // Radial gradient from the full ripple color to the same color at alpha 30 out of 255.
        val colorsArray = intArrayOf(rippleColor, ColorUtils.setAlphaComponent(rippleColor,30))
        val gradientBackgroud = GradientDrawable()
        gradientBackgroud.gradientType = GradientDrawable.RADIAL_GRADIENT
        gradientBackgroud.gradientRadius = 0.0F
        // The corner radius is far larger than half of the largest circle's 240dp side, so every
        // ripple view renders as a circle.
        gradientBackgroud.cornerRadius = CommonLib.dpToPx(360.0F)
        gradientBackgroud.colors = colorsArray
        return gradientBackgroud
    }

    fun createRippleView(i: Int): View {
        val rippleView = View(context)
        // Index 0 gets no background, so the innermost slot stays transparent and is never
        // animated.
        if (i == 0) {
            rippleView.background = null
            return rippleView
        }
        rippleView.background = getGradientBackgroud()
        return rippleView
    }

    fun isRippling(): Boolean {
        return isRunning
    }

    fun clearListener() {
        listener = null
    }

    fun setContinuousRippleAnimationListener(listenerActivated: ContinuousRippleAnimationListener) {
        listener = listenerActivated
    }

    fun setRippleColor(newColor: Int) {
        rippleColor = newColor
    }

    fun startRipple(context: Context, rippleColor: Int) {
        // The color is stored before the running check, so a call made during a run still changes
        // the color used by the next start.
        setRippleColor(rippleColor)
        if (isRippling().not()) {
            if (!::animatorSet.isInitialized) {
                setupRipples(context)
            } else {
                // Backgrounds are rebuilt on restart because each drawable captured the color at
                // the moment it was created.
                for (rippleView in rippleViews) {
                    rippleView.background = getGradientBackgroud()
                }
            }
            for (rippleView in rippleViews) {
                rippleView.visibility = View.VISIBLE
            }
            animatorSet.start()
            isRunning = true
        }
    }


    fun playExitAnimation() {
        // Scales the whole container, ripples included, down to 0 over 800 ms.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f)
        val scaleAnimator =
            ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
                this.duration = 800
                start()
            }
        // The listener is attached right after start(); its end callback still fires because the
        // animation ends later.
        scaleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                listener?.onScaleOutEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

    }



    companion object {
        /**
         * Converted to pixels once, when the companion is first initialized.
         */
        private var BASE_INSET: Float = CommonLib.dpToPx(3f)
        private var BASE_SIZE: Float = CommonLib.dpToPx(160f)
    }

    /**
     * onRippleStart and onRippleEnd come from the ripple set, and onScaleOutEnd comes from
     * playExitAnimation.
     */
    interface ContinuousRippleAnimationListener {
        fun onRippleStart()
        fun onRippleEnd()
        fun onScaleOutEnd()
    }

}
