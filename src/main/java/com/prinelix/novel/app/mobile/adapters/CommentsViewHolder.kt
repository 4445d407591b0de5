/*
 * Binds one comments card in a RecyclerView. When the model has top comments, it fills a column
 * with expandable comment rows; otherwise it shows a row of emojis that invites the reader to
 * comment. bind() is the only entry point, and it resets padding, visibility and every click
 * listener on each call, so a recycled holder keeps nothing from its previous item. Emoji and
 * add-comment taps go to the CommentActionListener along with the adapter position. See-all and
 * add-comment taps are also logged through trackClick, and taps on a comment author's image are
 * posted on the EventBus.
 */
package com.prinelix.novel.app.mobile.adapters

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.ProfileCardBinding3
import app.databinding.ReadMoreBinding
import app.databinding.SingleTextBinding
import app.tooltip.CommentUtils
import app.share.ImageLoader
import app.share.dpToPixelsInt
import app.share.isNotEmptyList
import app.share.setGone
import app.share.setVisible
import com.prinelix.novel.app.common.model.CommentSheetsCloseEvent
import com.prinelix.novel.app.common.model.CommentUIModel
import com.prinelix.novel.app.common.model.TopCommentModel
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.common.textreadmore.TextViewReadMore
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import app.readmore.TextExpandListener
import androidx.recyclerview.widget.RecyclerView

class CommentsViewHolder(
    private val binding: ProfileCardBinding3,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val listener: CommentActionListener
) : RecyclerView.ViewHolder(binding.rightColumn) {

    /**
     * Implemented by the list's owner. emoji is null when the reader tapped the plain add-comment
     * prompt rather than one of the emojis.
     */
    interface CommentActionListener {
        fun onCommentClick(emoji: String?, position: Int)
        fun onSeeAllClicked()
    }

    /**
     * Stores each comment's collapsed state on its TopCommentModel, so bind() can restore it with
     * setCollapsed after rows are rebuilt.
     */
    class CommentReadMoreListener(private val model: TopCommentModel) : TextExpandListener {
        /**
         * The displayed text is built by CommentUtils' createSpannable extension, applied to this
         * model.
         */
        override fun formatText(text: String): SpannableStringBuilder {
            return with(CommentUtils) { model.createSpannable(text) }
        }

        override fun onCollapsedChanged(collapsed: Boolean) {
            model.isCollapsed = collapsed
        }
    }
    
    private fun onSeeAllClick(model: CommentUIModel, view : View) {
        trackClick("see_all_comments", model.episodeId)
        listener.onSeeAllClicked()
    }

     /**
      * Does nothing when the author is the current user. If the check passes but the uid is null,
      * no profile event is sent, yet the close event is still posted and the comment sheets close.
      */
     private fun onCommentCreatorClick(model: TopCommentModel, view: View) {
         if(!CommonLib.isCurrentUser(model.commentCreatorUid)) {
             model.commentCreatorUid?.let { EventBus.getDefault().post(UserDetailPushEvent(it)) }
             EventBus.getDefault().post(CommentSheetsCloseEvent)
         }
    }

    /**
     * Read-more and read-less both call toggle on the same view, so which label was tapped makes
     * no difference to the action.
     */
    private fun onReadMoreClick(more : TextViewReadMore, view: View) {
        more.toggle()
    }

     private fun onReadLessClick(more : TextViewReadMore, view: View) {
        more.toggle()
    }

    private fun onEmojiClick(emoji: String, position: Int, view: View) {
        listener.onCommentClick(emoji, position)
    }

    private fun onAddCommentClick(model: CommentUIModel, position: Int, view: View) {
        trackClick("add_a_comment", model.episodeId)
        listener.onCommentClick(null, position)
    }

    /**
     * Every emoji gets weight 1.0, so equal weights split the row evenly; with five emojis, each
     * takes a fifth. Every click listener captures the position passed to the current bind.
     */
    private fun addEmojis(layout: LinearLayout, list: List<String>, position: Int) {
        for (emoji in list) {
            val cb = SingleTextBinding.inflate(LayoutInflater.from(layout.context))
            cb.textView.text = emoji
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            cb.root.layoutParams = lp
            cb.root.setOnClickListener {
                onEmojiClick(emoji, position, it)
            }
            layout.addView(cb.root)
        }
    }


    /**
     * Logs a "view_click" event with a fixed screen "reader", view type "button" and entity type
     * "episode". A null viewId or episodeId is put into the map unchanged.
     */
    private fun trackClick(viewId: String?, episodeId: String?) {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams["screen_name"] = "reader"
        eventParams["view_id"] = viewId
        eventParams["view_type"] = "button"
        eventParams["entity_id"] = episodeId
        eventParams["entity_type"] = "episode"
        fireBaseEventUseCase.logEventWithMap("view_click", eventParams)
    }

    /**
     * extraPadding raises the bottom padding from 16dp to 48dp; the top padding is 24dp either
     * way.
     */
    fun bind(commentUIModel: CommentUIModel, position: Int, extraPadding: Boolean) {
        val topComments = commentUIModel.topCommentModel
        if (extraPadding){
            binding.rightColumn.setPadding(0, 24.dpToPixelsInt(), 0, 48.dpToPixelsInt())
        }else {
            binding.rightColumn.setPadding(0, 24.dpToPixelsInt(), 0, 16.dpToPixelsInt())
        }

        if (topComments.isNotEmptyList()) {
            binding.countText.text = "Top comments"
            binding.detailsRow.setVisible()
            binding.subtitleText.setVisible()
            binding.badgeGroup.setGone()
            binding.authorInclude.root.setGone()

            // Rows are inflated straight into detailsRow (attachToParent is true), so the old rows
            // must be removed first or a rebind would stack duplicates.
            binding.detailsRow.removeAllViews()
            topComments?.forEachIndexed { index, it ->
                val commentBinding = ReadMoreBinding.inflate(LayoutInflater.from(binding.detailsRow.context), binding.detailsRow, true)

                val commentModel = it
                commentBinding.descriptionText.text = commentModel.comment
                val mTextView = commentBinding.descriptionText
                mTextView.setOnReadMoreClickListener { onReadMoreClick(mTextView, it) }
                mTextView.setOnReadLessClickListener { onReadLessClick(mTextView, it) }
                mTextView.setTextExpandListener(CommentReadMoreListener(commentModel))
                mTextView.text = commentModel.comment
                // Restores the state saved by CommentReadMoreListener, so a comment the reader
                // expanded stays expanded after scrolling away and back.
                mTextView.setCollapsed(commentModel.isCollapsed)

                // The creator's name goes into timeText and the formatted creation time into
                // nicknameText.
                commentBinding.timeText.text = commentModel.commentCreatorName
                commentBinding.nicknameText.text = binding.rightColumn.context.resources.getString(R.string.comment_creation_time, commentModel.commentCreationTime)
                ImageLoader.loadUserImage(binding.rightColumn.context, commentBinding.profileImage, commentModel.commentCreatorImage, 0, 0)

                commentBinding.profileImage.setOnClickListener { onCommentCreatorClick(commentModel, it) }

                // The divider shows under every row except the last; with three comments, rows 0
                // and 1 get it. Each row is freshly inflated, so the last row keeps its layout's
                // default visibility.
                if (index < (topComments.size - 1))
                    commentBinding.backgroundView.setVisible()
            }

            binding.subtitleText.setOnClickListener { onSeeAllClick(commentUIModel, it) }
        } else {
            binding.countText.text = "Comments"
            binding.authorInclude.root.setVisible()
            binding.badgeGroup.setVisible()
            binding.detailsRow.setGone()
            binding.subtitleText.setGone()

            val commentConfigs = SharingState.commentConfig
            // A missing comment config gives an empty list, and the emoji row then stays empty.
            val emojis = commentConfigs?.getEmojis() ?: listOf()
            // The emoji row is cleared and rebuilt on every bind, so a recycled holder doesn't
            // add them twice or keep an old position.
            binding.leftColumn.removeAllViews()
            if (emojis.isNotEmpty())
                addEmojis(binding.leftColumn, emojis, position)
        }

        // Set in both branches. The avatar always shows the signed-in user's image, not the image
        // of any comment's author.
        binding.nameText.setOnClickListener { onAddCommentClick(commentUIModel, position, it) }
        ImageLoader.loadUserImage(binding.rightColumn.context, binding.avatarImage, CommonLib.getProfileImageUrl(), 0, 0)
    }

}
