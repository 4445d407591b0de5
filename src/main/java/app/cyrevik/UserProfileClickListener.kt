/*
 * Opens a comment author's profile on a debounced tap, but only when the author is not the current
 * user; tapping one's own comment does nothing.
 */
package app.cyrevik

import android.view.View
import app.tooltip.DebouncedClickListener
import com.prinelix.novel.app.common.model.CommentSheetsCloseEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus

class UserProfileClickListener(
    private val comment: CommentModel,
    private val commentSheet: CommentSheet
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        if (!CommonLib.isCurrentUser(comment.commentCreatorUid)) {
            EventBus.getDefault().post(UserDetailPushEvent(comment.commentCreatorUid))
            // The profile request is posted before the close event, and then this sheet is
            // dismissed through its handler.
            EventBus.getDefault().post(CommentSheetsCloseEvent)
            commentSheet.lifecycleHandler.onDismiss()
        }
    }
}
