/*
 * Tells a RecyclerView's DiffUtil whether two comment entries are the same row and whether that
 * row must be redrawn. Identity rests on commentId alone. Content compares the text, like count,
 * like state, pin flag, avatar, super-like flag, media URL and the replies.
 */
package app.cyrevik

import androidx.recyclerview.widget.DiffUtil
import app.tooltip.CommentUtils.getUserImageUrl
import app.tooltip.CommentUtils.hasSuperLikes
import app.tooltip.CommentUtils.getMediaUrl
import com.prinelix.novel.app.models.CommentModel

object CommentDiffCallback : DiffUtil.ItemCallback<CommentModel>() {
    override fun areContentsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
        return oldItem.commentId == newItem.commentId &&
                oldItem.comment == newItem.comment &&
                oldItem.likesCount == newItem.likesCount &&
                oldItem.isLikedByLoggedInUser == newItem.isLikedByLoggedInUser &&
                oldItem.isPinned == newItem.isPinned &&
                oldItem.getUserImageUrl() == newItem.getUserImageUrl() &&
                oldItem.hasSuperLikes() == newItem.hasSuperLikes() &&
                oldItem.getMediaUrl() == newItem.getMediaUrl() &&
                repliesMatch(oldItem.replies, newItem.replies)
    }

    private fun repliesMatch(oldReplies: List<CommentModel>, newReplies: List<CommentModel>): Boolean {
        // The size check is needed because zip stops at the shorter list. Replies are then
        // compared in order by position, so a reordered list counts as changed. A change only to a
        // reply's like state or avatar does not mark the row changed.
        if (oldReplies.size != newReplies.size) return false
        return oldReplies.zip(newReplies).all { (old, new) ->
            old.commentId == new.commentId &&
                    old.comment == new.comment &&
                    old.likesCount == new.likesCount &&
                    old.hasSuperLikes() == new.hasSuperLikes() &&
                    old.getMediaUrl() == new.getMediaUrl()
        }
    }

    override fun areItemsTheSame(oldItem: CommentModel, newItem: CommentModel): Boolean {
        return oldItem.commentId == newItem.commentId
    }
}
