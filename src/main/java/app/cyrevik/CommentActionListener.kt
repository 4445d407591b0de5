package app.cyrevik

import android.view.View
import com.prinelix.novel.app.models.CommentModel

/**
 * What a comment row of CommentAdapter asks its screen to do: open its menu, like it, reply, or
 * close the comment sheets.
 */
interface CommentActionListener {
    fun onMenuClicked(view: View, commentModel: CommentModel, position: Int)
    fun onLikeToggled(commentModel: CommentModel)
    fun onReplyClicked()
    fun onDismiss()
}
