/*
 * Renders comment models as RecyclerView rows, treating the row at adapter position 0 differently
 * from the rest. That first row gets no top spacer, shows reply actions and a reply count, and
 * hides its menu. Every later row shows the menu and hides the reply actions. ListAdapter diffs
 * submitted lists with CommentDiffCallback. Each bind fetches the item by position and lets the
 * view holder set up the author badge, avatar, attachment, expandable text, likes and actions.
 * Taps are forwarded to the CommentActionListener or posted on the default EventBus. A row is
 * tinted only when its id matches highlightedCommentId while highlighting is enabled.
 */
package app.cyrevik

import app.tooltip.CommentUtils.getUserImageUrl
import app.tooltip.CommentUtils.hasSuperLikes
import app.tooltip.CommentUtils.getMediaUrl
import app.tooltip.CommentUtils.applyClickableSpans
import app.tooltip.CommentUtils.buildDisplayName
import app.tooltip.CommentUtils.isCreatedBy
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.prinelix.novel.app.common.textreadmore.TextViewReadMore
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.ItemCommentBinding
import org.greenrobot.eventbus.EventBus

/**
 * book supplies the author uid used for the author badge. chapter's bookId, or each comment's
 * storyId when chapter is null, is passed into link formatting together with topSource.
 */
class CommentAdapter(
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val chapter: ChapterModel?,
    private val book: BookModel?,
    private val commentListener: CommentActionListener,
    private val topSource: TopSourceModel?,
    private val highlightedCommentId: String?,
) :
    ListAdapter<CommentModel, RecyclerView.ViewHolder>(CommentDiffCallback) {

    /**
     * Read by bindBackground on each bind. Changing it does not repaint visible rows until they
     * are bound again.
     */
    private var highlightEnabled: Boolean = true
    private var selectedPosition: Int = 0
    private val spacingPx: Int by lazy { app.share.dpToPixelsInt(16) }
    inner class CommentViewHolder(
        private val binding: ItemCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the Glide target of this holder's current attachment request so a rebind can clear
         * it first. Without that, a slow load started for an earlier comment could land in the
         * image view now showing another comment.
         */
        private var attachmentTarget: com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>? = null

        private fun bindUserInfo(
            userName: android.widget.TextView,
            createTime: android.widget.TextView,
            userImage: com.google.android.material.imageview.ShapeableImageView,
            model: CommentModel
        ) {
            val context = userName.context
            // Null when book or its author info is null, and is passed on as null in that case.
            val authorUid = book?.authorInfo?.uid

            userName.text = model.buildDisplayName(
                context,
                authorUid,
                model.hasSuperLikes()
            )

            val isCreatedByAuthor = model.isCreatedBy(authorUid)
            // Both branches set the background and padding because holders are recycled. Otherwise
            // a row last bound to an author comment would keep the 4dp padded badge background.
            if (isCreatedByAuthor) {
                userName.background =
                    app.dialogs.UiUtils.createGradientDrawable("#0A3F5C", 4f)
                app.share.dpToPixelsInt(4).let { pad ->
                    userName.setPadding(pad, pad, pad, pad)
                }
            } else {
                userName.background = null
                userName.setPadding(0, 0, 0, 0)
            }

            createTime.text = "• " + model.creationTime

            app.share.ImageLoader.loadImage(
                userImage.context,
                userImage,
                model.getUserImageUrl(),
                0,
                0
            )

            // A new listener replaces the old one on each bind, so the click always refers to the
            // comment bound now. Tapping another user's avatar posts a user-detail event, then a
            // sheet-close event, then calls onDismiss. Tapping your own avatar does nothing.
            userImage.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    if (!com.prinelix.novel.app.shared.CommonLib.isCurrentUser(model.commentCreatorUid)) {
                        EventBus.getDefault().post(
                            UserDetailPushEvent(
                                model.commentCreatorUid
                            )
                        )
                        EventBus.getDefault().post(
                            com.prinelix.novel.app.common.model.CommentSheetsCloseEvent
                        )
                        commentListener.onDismiss()
                    }
                }
            })
        }

        private fun bindAttachment(
            attachment: android.widget.ImageView,
            model: CommentModel
        ) {
            // Cancels any request still in flight for a previous comment before deciding whether
            // this comment has media.
            attachmentTarget?.let { com.bumptech.glide.Glide.with(attachment).clear(it) }
            attachmentTarget = null
            val imageUrl = model.getMediaUrl()
            // With an empty media URL no request is started and the view is hidden. Clearing above
            // has already dropped the old image request.
            if (app.share.isNotEmpty(imageUrl)) {
                attachmentTarget = com.bumptech.glide.Glide.with(attachment)
                    .asDrawable()
                    .load(imageUrl)
                    .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                        override fun onResourceReady(
                            resource: android.graphics.drawable.Drawable,
                            transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?
                        ) {
                            attachment.setImageDrawable(resource)
                            attachment.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                        }

                        // Glide requires the cleared drawable to stop being displayed, so the
                        // placeholder, possibly null, replaces it.
                        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                            attachment.setImageDrawable(placeholder)
                        }
                    })
                app.share.setVisible(attachment)
            } else {
                app.share.setGone(attachment)
            }
        }

        private fun bindBackground(
            layout: View,
            model: CommentModel
        ) {
            val context: Context = layout.context

            // Highlight needs both a matching id and the adapter-level flag. Turning the flag off
            // un-highlights the row on its next bind even if the id still matches.
            if (model.commentId == highlightedCommentId && isHighlightEnabled()) {
                layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.comment_highlight
                    )
                )
            } else {
                // Explicitly resetting the default color keeps a recycled highlighted holder from
                // carrying its tint onto another comment.
                layout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.comment_background
                    )
                )
            }
        }

        /**
         * isFirstItem reads bindingAdapterPosition, which reflects this holder's position while it
         * is being bound. So the spacer, menu and action choices below all key off list position
         * 0.
         */
        fun bind(commentModel: CommentModel) {
            app.share.setVisibleIf(binding.viewSpace, !isFirstItem())

            bindBackground(binding.root, commentModel)

            bindUserInfo(
                binding.tvUserName, binding.tvCreateTime, binding.ivUserImage as com.google.android.material.imageview.ShapeableImageView,
                commentModel
            )

            app.share.setVisibleIf(binding.tvLikedAuthor, commentModel.hasSuperLikes())

            bindAttachment(binding.ivAttachment, commentModel)

            bindCommentText(binding.tvComment as TextViewReadMore, commentModel)

            bindLikes(binding.tvLikeCount, binding.lottieLike, commentModel)

            bindActions(
                binding.tvReply,
                binding.tvAllReplies,
                binding.tvDot,
                commentModel
            )
            // The menu click passes bindingAdapterPosition read at click time, which can differ
            // from the bind-time position if the list changed since. The first row uses invisible
            // rather than gone, so its menu keeps its space, and its listener is cleared.
            if (!isFirstItem()) {
                app.share.setVisible(binding.ivMenu)
                binding.ivMenu.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        commentListener.onMenuClicked(binding.ivMenu, commentModel, bindingAdapterPosition)
                    }
                })
            } else {
                app.share.setInvisible(binding.ivMenu)
                binding.ivMenu.setOnClickListener(null)
            }
        }

        private fun bindCommentText(more: TextViewReadMore, model: CommentModel) {
            // Empty comment text hides the view, but listeners and text are still set so a
            // recycled view is fully reset.
            app.share.setVisibleIf(more, model.comment.isNotEmpty())

            // Both "read more" and "read less" call toggle, so each just flips the current
            // collapsed state.
            more.setOnReadMoreClickListener { expandText(more, it) }
            more.setOnReadLessClickListener { collapseText(more, it) }
            // onCollapsedChanged writes the state back into the model, and setCollapsed below
            // reads it again on the next bind. An expanded comment therefore stays expanded after
            // scrolling away and back. A null state starts collapsed.
            more.setTextExpandListener(object : app.readmore.TextExpandListener {
                override fun formatText(text: String): SpannableStringBuilder {
                    // Links are built with chapter's bookId when a chapter is present, otherwise
                    // with the comment's own storyId.
                    return model.applyClickableSpans(
                        more.context, text, fireBaseEventUseCase,
                        chapter?.bookId ?: model.storyId, topSource
                    )
                }

                override fun onCollapsedChanged(isCollapsed: Boolean) {
                    model.isCollapsed = isCollapsed
                }
            })

            more.text = model.comment
            more.setCollapsed(model.isCollapsed ?: true)
            more.setLinkTextColor(ContextCompat.getColor(more.context, R.color.comment_link))
        }

        private fun bindLikes(
            likeCount: TextView,
            lottieLike: LottieAnimationView,
            model: CommentModel
        ) {
            // Example: 0 likes shows only the "like" label, 1 shows the formatted count plus
            // "like", and 5 shows the formatted count plus "likes".
            if (model.likesCount > 0) {
                val likeText = CommonLib.formatCount(model.likesCount)
                likeCount.text = if (model.likesCount > 1) {
                    likeText + " " + binding.root.context.getString(R.string.likes)
                } else {
                    likeText + " " + binding.root.context.getString(R.string.like)
                }
            } else {
                likeCount.text = binding.root.context.getString(R.string.like)
            }

            if (model.isLikedByLoggedInUser) {
                lottieLike.setImageResource(R.drawable.ic_liked)
            } else {
                lottieLike.setImageResource(R.drawable.ic_like)
            }

            // The holder's animation view is reused across comments. Without removing the old
            // listeners they would pile up, and one animation end would call onLikeToggled for
            // every previously bound model.
            lottieLike.removeAllAnimatorListeners()
            lottieLike.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                // For an unliked comment the toggle callback is deferred to here. The listener is
                // told only after the animation finishes and the icon is switched to liked.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    lottieLike.setImageResource(R.drawable.ic_liked)
                    commentListener.onLikeToggled(model)
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

            // Unliked: play the like animation and let onAnimationEnd notify the listener. Already
            // liked: notify immediately with no animation.
            lottieLike.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    if (!model.isLikedByLoggedInUser) {
                        lottieLike.setAnimation(R.raw.like_animation)
                        lottieLike.playAnimation()
                    } else {
                        commentListener.onLikeToggled(model)
                    }
                }
            })

            // The count label repeats the icon's click behavior, so tapping either starts the same
            // like or unlike flow.
            likeCount.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    if (!model.isLikedByLoggedInUser) {
                        lottieLike.setAnimation(R.raw.like_animation)
                        lottieLike.playAnimation()
                    } else {
                        commentListener.onLikeToggled(model)
                    }
                }
            })
        }

        private fun bindActions(
            replyView: TextView,
            allRepliesView: TextView,
            dotView: TextView,
            model: CommentModel
        ) {
            replyView.text = replyView.context.getString(R.string.reply)

            // Only the first row shows reply controls. Example: 3 replies sets the view_replies
            // plural formatted with 3. With no replies the text is left untouched here.
            if (isFirstItem()) {

                val replyCount = model.replies?.size ?: 0
                if (replyCount > 0) {
                    allRepliesView.text = replyView.context.resources
                        .getQuantityString(R.plurals.view_replies, replyCount, replyCount)
                }

                app.share.setVisible(dotView)
                app.share.setVisible(replyView)

                app.share.setVisible(allRepliesView)
                allRepliesView.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        commentListener.onReplyClicked()
                    }
                })

            } else {
                app.share.setGone(dotView)
                app.share.setGone(replyView)
                app.share.setGone(allRepliesView)
            }
            // Set for every row. In rows past the first the reply view is gone, so this listener
            // only takes taps on the first row.
            replyView.setOnClickListener(object : app.tooltip.DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    commentListener.onReplyClicked()
                }
            })
        }

        private fun collapseText(more: TextViewReadMore, view: android.view.View) {
            more.toggle()
        }

        private fun expandText(more: TextViewReadMore, view: android.view.View) {
            more.toggle()
        }

        /**
         * bindingAdapterPosition is NO_POSITION (-1) when the holder is not bound to the adapter,
         * so this returns false then.
         */
        private fun isFirstItem(): Boolean {
            return bindingAdapterPosition == 0
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        return CommentViewHolder(
            ItemCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only CommentViewHolder instances,
        // whatever the viewType.
        bindComment(holder as CommentViewHolder, position)
    }

    fun bindComment(holder: CommentViewHolder, position: Int) {
        val item: CommentModel = getItem(position)
        holder.bind(item)
    }

    /**
     * Does not notify the adapter, so only rows bound afterwards pick up the new value.
     */
    fun setHighlightEnabled(enabled: Boolean) {
        highlightEnabled = enabled
    }

    fun isHighlightEnabled(): Boolean = highlightEnabled

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * ListAdapter diffs in the background. commitCallback runs only after the new list is
     * committed, so work that depends on the new positions belongs there rather than after this
     * call returns.
     */
    fun submitCommentList(updatedList: List<CommentModel>, commitCallback: Runnable) {
        submitList(updatedList) {
            commitCallback.run()
        }
    }
}
