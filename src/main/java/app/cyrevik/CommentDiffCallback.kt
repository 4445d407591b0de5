package app.cyrevik

import androidx.recyclerview.widget.DiffUtil
import app.tooltip.CommentUtils
import com.prinelix.novel.app.models.CommentModel

/**
 * Two comments are the same item when their commentId matches. Content counts as changed when any
 * shown field or any reply changes.
 */
object CommentDiffCallback : DiffUtil.ItemCallback<CommentModel>() {
    override fun areContentsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
        return oldItem.commentId == newItem.commentId &&
                oldItem.comment == newItem.comment &&
                oldItem.likesCount == newItem.likesCount &&
                oldItem.isLikedByLoggedInUser == newItem.isLikedByLoggedInUser &&
                oldItem.isPinned == newItem.isPinned &&
                CommentUtils.getUserImageUrl(oldItem) == CommentUtils.getUserImageUrl(newItem) &&
                CommentUtils.hasSuperLikes(oldItem) == CommentUtils.hasSuperLikes(newItem) &&
                CommentUtils.getMediaUrl(oldItem) == CommentUtils.getMediaUrl(newItem) &&
                repliesMatch(oldItem.replies, newItem.replies)
    }

    private fun repliesMatch(oldReplies: List<CommentModel>, newReplies: List<CommentModel>): Boolean {
        // This check is needed because zip stops at the shorter list. With 2 old and 3 new replies
        // only 2 pairs get compared, so an added reply would be missed.
        if (oldReplies.size != newReplies.size) return false
        // Replies are compared in order, on fewer fields than the top-level comment. Liked state,
        // pin and user image of a reply never trigger a rebind.
        return oldReplies.zip(newReplies).all { (old, new) ->
            old.commentId == new.commentId &&
                    old.comment == new.comment &&
                    old.likesCount == new.likesCount &&
                    CommentUtils.hasSuperLikes(old) == CommentUtils.hasSuperLikes(new) &&
                    CommentUtils.getMediaUrl(old) == CommentUtils.getMediaUrl(new)
        }
    }

    override fun areItemsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
        return oldItem.commentId == newItem.commentId
    }
}
