/*
 * Renders MiniPlayerState as a mini player: bindState either hides the view, or fills in title,
 * subtitle, progress and cover and shows it, picking the action icon by whether the state is the
 * comic or the reel format. show and hide are guarded by the shown flag, and each cancels any
 * running AnimatorSet before sliding and fading the view in or out; markHideOnDismiss makes the
 * next show or hide skip the animation once. Taps on the container and on the action icon go to
 * two separate listeners.
 */
package com.prinelix.novel.app.ui.miniplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.prinelix.toons.R
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import app.databinding.ProfileHeaderBinding

class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation is lazy but first happens in init when the click listeners are set, attaching the
     * layout to this view.
     */
    private val binding by lazy { ProfileHeaderBinding.inflate(LayoutInflater.from(context), this, true) }
    private var actionClickListener: (() -> Unit)? = null
    private var miniPlayerClickListener: (() -> Unit)? = null
    private var shown = false
    private var currentBookId: String? = null
    private var currentCoverUrl: String? = null
    /**
     * One-shot flag: the next show or hide clears it and jumps straight to the end state instead
     * of animating.
     */
    private var hideOnDismiss = false
    private var animatorSet: AnimatorSet? = null

    init {
        binding.profileContainer.setOnClickListener { miniPlayerClickListener?.invoke() }
        binding.profilePlaceholder.setOnClickListener { actionClickListener?.invoke() }
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        actionClickListener = listener
    }

    fun setOnMiniPlayerClickListener(listener: () -> Unit) {
        miniPlayerClickListener = listener
    }

    fun markHideOnDismiss() {
        hideOnDismiss = true
    }

    fun bindState(state: MiniPlayerState) {
        when (state) {
            is MiniPlayerState.Hidden -> hide()
            is MiniPlayerState.ComicFormat -> bindEpisodeState(state)
            is MiniPlayerState.AnimeFormat -> bindReelState(state)
        }
    }

    private fun bindEpisodeState(state: MiniPlayerState.ComicFormat) {
        bindContent(
            title = state.title,
            subtitle = state.subtitle,
            progress = state.progressPercent,
            coverUrl = state.coverUrl,
            bookId = state.bookId
        )
        binding.profilePlaceholder.setImageResource(R.drawable.ic_mini_player_action_episode)
        show()
    }

    private fun bindReelState(state: MiniPlayerState.AnimeFormat) {
        bindContent(
            title = state.title,
            subtitle = state.subtitle,
            progress = state.progressPercent,
            coverUrl = state.coverUrl,
            bookId = state.bookId
        )
        binding.profilePlaceholder.setImageResource(R.drawable.ic_mini_player_action_reel)
        show()
    }

    private fun bindContent(
        title: String,
        subtitle: String,
        progress: Int,
        coverUrl: String?,
        bookId: String
    ) {
        binding.profilleName.text = title
        binding.profileText.text = subtitle
        binding.profifeProgress.progress = progress
        loadCover(coverUrl, bookId)
    }

    private fun loadCover(coverUrl: String?, bookId: String) {
        // A null or empty URL leaves the previous images in place.
        if (coverUrl.isNullOrEmpty()) return
        // Skips reloading the same cover while visible; once the view has gone GONE, the same URL
        // is loaded again.
        if (coverUrl == currentCoverUrl && visibility == View.VISIBLE) return
        currentBookId = bookId
        currentCoverUrl = coverUrl
        // The cover is loaded twice: once as a 40 dp rounded thumbnail, and once as a blurred,
        // tinted crop for the backdrop.
        Glide.with(this@MiniPlayerView)
            .load(coverUrl)
            .apply(
                RequestOptions()
                    .transform(RoundedCorners(dpToPx(8)))
                    .override(dpToPx(40), dpToPx(40))
            )
            .into(binding.profileImage)
        Glide.with(this@MiniPlayerView)
            .load(coverUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        BlurTransformation(25, 4),
                        ColorFilterTransformation(ContextCompat.getColor(context, R.color.mini_player_overlay))
                    )
                )
            )
            .into(binding.backdropImage)
    }

    private fun show() {
        // Repeated show states still rebind the content above, but they do not restart the
        // animation.
        if (shown) return
        // Cancelling first matters, because cancelling a running slide-out runs its end listener,
        // which sets GONE; visibility is therefore set to VISIBLE after the cancel.
        cancelAnimation()
        shown = true
        visibility = View.VISIBLE
        // Shown at rest with no animation, resetting any offset or fade left by a cancelled
        // slide-out.
        if (hideOnDismiss) {
            hideOnDismiss = false
            translationY = 0f
            alpha = 1f
            return
        }
        animateIn()
    }

    private fun hide() {
        if (!shown) return
        cancelAnimation()
        shown = false
        if (hideOnDismiss) {
            hideOnDismiss = false
            // Hidden at once, with no slide-out.
            visibility = View.GONE
            return
        }
        animateOut()
    }

    private fun animateIn() {
        // Slides in from the view's own height, but height is 0 before the first layout, so 72 dp
        // is used instead. Example: at density 3 the start offset is 216 px.
        val distance = height.toFloat().takeIf { it > 0f } ?: dpToPx(72).toFloat()
        translationY = distance
        alpha = 0f
        val translateAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f)
        val fadeAnim = ObjectAnimator.ofFloat(this, ALPHA, 1f)
        animatorSet = AnimatorSet().apply {
            playTogether(translateAnim, fadeAnim)
            duration = 250
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun animateOut() {
        // Slides out a fixed 72 dp, whatever the view's height.
        val distance = dpToPx(72).toFloat()
        val translateAnim = ObjectAnimator.ofFloat(this, TRANSLATION_Y, distance)
        val fadeAnim = ObjectAnimator.ofFloat(this, ALPHA, 0f)
        animatorSet = AnimatorSet().apply {
            playTogether(translateAnim, fadeAnim)
            duration = 200
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set only when the animation finishes, so the fade stays visible
                    // while it runs.
                    visibility = View.GONE
                    animatorSet = null
                }
            })
            start()
        }
    }

    private fun cancelAnimation() {
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running slide so its animator does not keep updating a detached view.
        cancelAnimation()
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
