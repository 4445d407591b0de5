/*
 * Builds and shows a popup of comment actions whose visible rows depend on whether the current
 * user, per CommonLib.getUid3(), is the comment's author, the story creator, or neither. The
 * Factory's show builds the popup, and init inflates the layout, sets which rows are visible and
 * sizes the window before show anchors it to the given view. Each row's click passes the comment
 * and its list position to CommentOptionsListener and then dismisses the popup, so the caller acts
 * on the choice only through the listener.
 */
package app.cyrevik

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.databinding.GroupedLabelsBinding
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.CommonLib

/**
 * Popup menu of comment actions: Edit and Delete for the comment's author,
 * Delete for the story creator, Report for everyone but the author.
 */
class CommentOptionsPopup private constructor(
    private val anchorView: View,
    private val commentModel: CommentModel,
    private val position: Int,
    private val screenName: String,
    private val listener: CommentOptionsListener,
) : PopupWindow(anchorView.context) {

    /**
     * Each callback receives the same comment and position that were passed to show, so the caller
     * can find the item in its list.
     */
    interface CommentOptionsListener {
        fun onEditRequested(comment: CommentModel, position: Int)
        fun onDeleteRequested(comment: CommentModel, position: Int)
        fun onReportRequested(comment: CommentModel, position: Int)
    }

    companion object Factory {
        fun show(
            rootView: View,
            commentModel: CommentModel,
            position: Int,
            screenName: String,
            listener: CommentOptionsListener,
        ): CommentOptionsPopup =
            CommentOptionsPopup(rootView, commentModel, position, screenName, listener)
                .showAtAnchor()
    }

    private val elevation: Int by lazy { 20.dpToPixelsInt() }

    init {
        setupPopup()
    }

    private fun setupPopup() {
        val binding = GroupedLabelsBinding.inflate(LayoutInflater.from(anchorView.context))

        isOutsideTouchable = true
        setBackgroundDrawable(null)

        val optionCount: Int
        // Story creator and comment author can delete the comment
        if (commentModel.creatorId != CommonLib.getUid3() && commentModel.commentCreatorUid != CommonLib.getUid3()) {
            binding.labelOne.setGone()
            binding.viewBottom.setGone()
            optionCount = 1
        } else {
            binding.labelOne.setVisible()
            binding.viewBottom.setVisible()
            optionCount = 2
        }
        // Comment author can edit instead of report
        if (commentModel.commentCreatorUid == CommonLib.getUid3()) {
            binding.labelThree.setGone()
            // The author sees Edit and Delete. The viewBottom divider stays hidden because Report is
            // not shown.
            binding.viewBottom.setGone()
            binding.groupContent.setVisible()
        } else {
            binding.labelThree.setVisible()
            binding.groupContent.setGone()
        }

        binding.labelTwo.setOnClickListener { onEditClicked(it) }
        binding.labelOne.setOnClickListener { onDeleteClicked(it) }
        binding.labelThree.setOnClickListener { onReportClicked(it) }

        isTouchable = true
        isFocusable = true
        overlapAnchor = true

        width  = 200.dpToPixelsInt()
        // Height is 48dp per row plus 1dp per row: two options give 2*48+2 = 98dp and one option
        // gives 49dp. Width is fixed at 200dp.
        height = (optionCount * 48 + optionCount).dpToPixelsInt()
        contentView = binding.root
    }

    private fun onDeleteClicked(view: View) {
        listener.onDeleteRequested(commentModel, position)
        dismiss()
    }

    private fun onEditClicked(view: View) {
        listener.onEditRequested(commentModel, position)
        dismiss()
    }

    private fun onReportClicked(view: View) {
        listener.onReportRequested(commentModel, position)
        dismiss()
    }

    private fun showAtAnchor(): CommentOptionsPopup {
        // The offsets shift the popup by the anchor's full width and height from its drop-down
        // position, and overlapAnchor is set.
        showAsDropDown(anchorView, anchorView.width, anchorView.height)
        return this
    }
}
