/*
 * Completes the like flow started by CommentReviewsAdapter. When the Lottie animation ends, it
 * shows the liked icon, hides the animation and the unliked icon, and rebinds the row at the
 * position captured at bind time so the raised like count appears.
 */
package com.prinelix.novel.app.mobile.adapters

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LikeAnimationListener(
    val holder: RecyclerView.ViewHolder,
    val adapter: CommentReviewsAdapter,
    val position: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        (holder as CommentReviewsAdapter.ReviewViewHolder).commentDisliked.visibility = View.GONE
        holder.commentLiked.visibility = View.VISIBLE
        holder.commentLikeAnimation.visibility = View.GONE
        adapter.notifyItemChanged(position)

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
