/*
 * Debounced reply click that passes the comment, the holder's adapter position at click time and a
 * true flag to the sheet's lifecycle handler.
 */
package app.cyrevik

import android.view.View
import app.tooltip.DebouncedClickListener
import com.prinelix.novel.app.models.CommentModel

class ReplyClickListener(
    private val commentSheet: CommentSheet,
    private val comment: CommentModel,
    private val holder: CommentSheet.CommentViewHolder
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        commentSheet.lifecycleHandler.onReplyClicked(
            comment,
            holder.bindingAdapterPosition,
            true
        )
    }
}
