/*
 * When a like animation ends, swaps the Lottie view to the static liked icon and passes both the
 * original and the updated comment to the sheet's lifecycle handler.
 */
package app.cyrevik

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.toons.R

class LottieAnimationListener(
    private val lottieView: LottieAnimationView,
    private val commentSheet: CommentSheet,
    private val comment: CommentModel,
    private val updatedComment: CommentModel
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        lottieView.setImageResource(R.drawable.ic_liked)
        // The icon is set before the handler runs, so the liked state is already shown when the
        // handler reacts.
        commentSheet.lifecycleHandler.onLikeAnimationFinished(comment, updatedComment)
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
