/*
 * Draws concentric, radially shaded circles and pulses them by scaling to make a looping ripple.
 * On its first call, start stores the colour and builds the rings and one AnimatorSet. Each call
 * then recolours and shows the rings and plays the set, reporting its start and end to a
 * RippleAnimationListener. A new cycle starts only after the previous set has ended, because
 * onAnimationEnd is what clears animating. playExitAnimation shrinks the whole view to nothing and
 * then reports onFadeOutEnd.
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
class ContinuousRippleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Holds a ScaleX and a ScaleY animator for each of rings 1 to 5, and the set plays them all
     * together.
     */
    private var animators: ArrayList<Animator>? = null
    private var rippleColor = 0x00000
    private var currentRadius = 0f
    private var maxRadius = 0f
    private var duration = 0
    private var rippleCount = 0
    private var delay = 0
    private var scaleFactor = 0f
    private var startOffset = 0
    private lateinit var animatorSet: AnimatorSet
    private lateinit var rippleParams: LayoutParams
    private var animating = false
    private val rippleViews: MutableList<View> = ArrayList()
    private var listener: RippleAnimationListener? = null

    interface RippleAnimationListener {
        fun onRippleCycleStart()
        fun onRippleCycleEnd()
        fun onFadeOutEnd()

    }

    private fun setupRipples(context: Context?) {
        // In the layout editor nothing is built.
        if (isInEditMode) return
        currentRadius =
            startRadius.toFloat()
        maxRadius =
            endRadius.toFloat()
        duration = 800
        rippleCount = 6
        scaleFactor = 1.2f
        startOffset = 0
        // 800 / 6 gives 133 ms, so ring i starts i × 133 ms after the set starts, and ring 5 waits
        // 665 ms.
        delay = duration / rippleCount
        animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateInterpolator()
        animators = ArrayList()
        for (i in 0 until rippleCount) {
            val rippleView = createRippleView(i)

            // Ring i measures maxRadius plus dpToPx(16·i) on each side, so each ring is larger
            // than the one before. All rings are centred and pushed down by dpToPx(80).
            rippleParams = LayoutParams(
                (maxRadius + CommonLib.dpToPx((16 * i).toFloat())).toInt(),
                (maxRadius + CommonLib.dpToPx((16 * i).toFloat())).toInt()
            )
            rippleParams.gravity = Gravity.CENTER
            rippleParams.setMargins(0, CommonLib.dpToPx(80f).toInt(), 0, 0)
            // Inner rings sit above outer ones: ring 0 has elevation 6 and ring 5 has elevation 1.
            rippleView.setElevation((rippleCount - i).toFloat())
            addView(rippleView, rippleParams)
            // Ring 0 gets no background and no animators, so it draws nothing and is not in
            // rippleViews.
            if (i > 0) {
                rippleViews.add(rippleView)
                var animator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scaleFactor)
                // REVERSE with repeatCount 2 gives three passes (grow to 1.2, shrink, grow again),
                // so each ring takes 2400 ms plus its delay and ends at 1.2 scale.
                animator.repeatCount = 2
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.startDelay = (i * delay).toLong()
                animator.duration = duration.toLong()
                animators!!.add(animator)
                animator =
                    ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scaleFactor)
                animator.repeatCount = 2
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.startDelay = (i * delay).toLong()
                animator.duration = duration.toLong()
                animators!!.add(animator)
            }
        }
        animatorSet.playTogether(animators)
        // Only start and end are forwarded, and cancel and repeat are ignored.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener?.onRippleCycleStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                listener?.onRippleCycleEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * A new drawable is built on every read, so rings take the colour current at that moment. The
     * centre is rippleColor and the edge is the same colour at alpha 30; the large corner radius
     * rounds each square ring into a circle.
     */
    private val gradientBackgroud: GradientDrawable
        get() {
            val colors = IntArray(2)
            colors[0] = rippleColor
            colors[1] = ColorUtils.setAlphaComponent(colors[0], 30)
            val bgDrawable = GradientDrawable()
            bgDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            bgDrawable.gradientRadius = 0f
            bgDrawable.cornerRadius = CommonLib.dpToPx(360f)
            bgDrawable.colors = colors
            return bgDrawable
        }

    fun createRippleView(i: Int): View {
        val rippleView = View(context)
        // Only ring 0 is left without a background.
        if (i == 0) rippleView.background = null else rippleView.background = gradientBackgroud
        return rippleView
    }

    fun clearListener() {
        listener = null
    }

    fun start(context: Context, color: Int) {
        // The colour is stored before any building, so the first build already uses it.
        setRippleColor(color)
        if (!::animatorSet.isInitialized) setupRipples(context)
        // The rings are built once; they are recoloured, shown and the set started only while
        // animating is false.
        if (!isAnimating) {
            for (view in rippleViews) {
                view.background = gradientBackgroud
                view.visibility = VISIBLE
            }
            animatorSet.start()
            animating = true
        }
    }

    val isAnimating: Boolean
        get() = animating

    /**
     * Scales this whole view, not the single rings, to 0 over 800 ms and leaves it at scale 0
     * afterwards.
     */
    fun playExitAnimation() {
        val scaleX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)
        val scaleY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f)
        val scaleAnim =
            ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY)
        scaleAnim.duration = 800
        scaleAnim.start()
        scaleAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                listener?.onFadeOutEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun setContinuousRippleAnimationListener(listenerActivated: RippleAnimationListener) {
        listener = listenerActivated
    }

    fun setRippleColor(newColor: Int) {
        rippleColor = newColor
    }

    /**
     * Both radii are computed once, on first use of the class, through CommonLib.dpToPx.
     */
    companion object {
        private val startRadius = CommonLib.dpToPx(3f)
        private val endRadius = CommonLib.dpToPx(160f)
    }

}
