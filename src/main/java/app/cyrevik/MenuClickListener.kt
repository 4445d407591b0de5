/*
 * Debounced click handler for a comment's menu icon that hands the icon view, the comment and the
 * row position to the sheet's lifecycle handler.
 */
package app.cyrevik

import android.view.View
import app.databinding.CommentItemBinding2
import app.tooltip.DebouncedClickListener
import com.prinelix.novel.app.models.CommentModel

class MenuClickListener(
    private val commentSheet: CommentSheet,
    private val binding: CommentItemBinding2,
    private val comment: CommentModel,
    private val holder: CommentSheet.CommentViewHolder
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        commentSheet.lifecycleHandler.onMenuClicked(
            binding.ivMenu,
            comment,
            holder.bindingAdapterPosition
        )
    }
}
