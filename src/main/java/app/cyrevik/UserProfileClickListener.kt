package app.cyrevik

import android.view.View
import app.tooltip.DebouncedClickListener
import com.prinelix.novel.app.common.model.CommentSheetsCloseEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.CommonLib
import sz.c_2

class UserProfileClickListener(
    private val comment: CommentModel,
    private val commentSheet: CommentSheet
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        // Tapping a comment by the current user does nothing.
        if (!CommonLib.isCurrentUser(comment.commentCreatorUid)) {
            // For anyone else the profile event goes out first, then the close event, then this
            // sheet dismisses.
            c_2.d().m(UserDetailPushEvent(comment.commentCreatorUid))
            c_2.d().m(CommentSheetsCloseEvent)
            commentSheet.lifecycleHandler.onDismiss()
        }
    }
}
