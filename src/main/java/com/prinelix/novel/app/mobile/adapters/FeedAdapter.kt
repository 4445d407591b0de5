/*
 * Binds a list of comments into a RecyclerView, with an optional root comment pinned at position 0
 * as a header row and every other entry drawn as a comment row. Each bind fills a reused row from
 * its CommentModel: author line, follow button, badge, attached image or GIF, voice message
 * player, and text whose marked ranges become clickable spans. Like state comes from a
 * saved-action LiveData observed per row, and likeObservers keeps one unregister callback per
 * holder so a rebound row drops its old observer first. Like, dislike and follow taps update the
 * model and views at once, then send the change through ExploreViewModel, routed by the story's
 * entityType or, without a story, by postId. Option menus, profile opens and edits go out as
 * EventBus events, and replies go to the CommentActionListener.
 */
package com.prinelix.novel.app.mobile.adapters

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.helpers.ShowClickableSpan
import com.prinelix.novel.app.helpers.UserClickableSpan
import com.prinelix.novel.app.mobile.events.OpenReviewOptionsEvent
import com.prinelix.novel.app.mobile.events.RepliedScreenOpenCloseEvent
import com.prinelix.novel.app.mobile.events.ReviewsRefreshedEvent
import com.prinelix.novel.app.mobile.events.ShowCommentEditEvent
import com.prinelix.novel.app.mobile.events.SingleLiveEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import app.databinding.EpisodeCardBinding3
import app.databinding.ItemCardBinding
import app.chapter.ChapterInfo
import org.greenrobot.eventbus.EventBus
import app.share.AudioRecorder
import app.share.ImageLoader
import app.share.RoundedOutlineProvider
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setMargins
import app.share.setVisible
import app.viewmodel.ExploreViewModel
import app.viewmodel.ContentViewModel
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * context must also be a LifecycleOwner, because every LiveData observe call here casts it. story,
 * postId and book are passed through to like calls and option events, and rootComment, when
 * non-null, becomes the header row.
 */
class FeedAdapter(
    private val context: Context,
    private var items: ArrayList<CommentModel>?,
    private val story: StoryModel?,
    private val userViewModel: ContentViewModel,
    private val replyActionClickListener: CommentActionListener,
    private val exploreViewModel: ExploreViewModel,
    private val postId: String?,
    private val book: BookModel?,
    private val rootComment: CommentModel?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list that is actually displayed. It starts as a copy of items with rootComment
     * prepended, so later changes to items do not reach it; getItemCount and the bind code both
     * index into this list.
     */
    private var comments: MutableList<CommentModel> = mutableListOf()

    /** Removes the like-state observer that a row got on its last bind. */
    private val likeObservers = HashMap<RecyclerView.ViewHolder, () -> Unit>()

    /**
     * Example: items [A, B] with rootComment R gives comments [R, A, B], which puts R at position
     * 0 for getItemViewType; a null items gives just [R], and no rootComment leaves [A, B].
     */
    init {
        comments.addAll(
            items ?: mutableListOf()
        )
        if (rootComment != null) comments.add(0, rootComment)
    }

    companion object {
        /**
         * Row type codes; only the header and comment values are compared in getItemViewType and
         * onCreateViewHolder.
         */
        private val VIEW_TYPE_COMMENT: Int = 12
        private val VIEW_TYPE_HEADER: Int = 13
        private val VIEW_TYPE_FOOTER: Int = 23
        /**
         * Action codes for saved actions and likeComment calls: ACTION_LIKE is saved and sent when
         * a like is added, and ACTION_DISLIKE is sent when one is withdrawn.
         */
        private val ACTION_LIKE = 1
        private val ACTION_DISLIKE = 8
        /**
         * Padding placed around the caption when it is styled as the story creator's name.
         */
        private val PADDING_HORIZONTAL = CommonLib.dpToPx(10F).toInt()
        private val PADDING_VERTICAL = CommonLib.dpToPx(4F).toInt()
        private val BUTTON_HEIGHT = CommonLib.dpToPx(25F).toInt()
    }

    /**
     * Header rows use the binding's bodyLayout as the item view rather than a root view.
     */
    inner class HeaderViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.bodyLayout)

    inner class CommentViewHolder(val binding: EpisodeCardBinding3) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Any view type other than the header, including the footer code, inflates a comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(
                ItemCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            CommentViewHolder(
                EpisodeCardBinding3.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * Position 0 is a header only while the first entry still has rootComment's id. Once that
     * entry is removed, the new first entry renders as a normal comment row. The first entry is
     * compared rather than the entry at position, so a later row with the same id still gets
     * VIEW_TYPE_COMMENT.
     */
    override fun getItemViewType(position: Int): Int {
        val model = comments.getOrNull(0)
        return if (model?.commentId == rootComment?.commentId && position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_COMMENT
    }

    /**
     * Binding is chosen by holder class, not by position. Most view states set in one branch are
     * reset in the other, because holders are recycled between rows and would otherwise keep the
     * previous row's styling.
     */
    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {

        if (baseHolder is CommentViewHolder) {
            val holder = baseHolder

            // The model is looked up by the holder's current adapter position.
            val model = comments[holder.adapterPosition]

            holder.binding.root.setMargins(dpToPixelsInt(30))

            val name = if (TextUtils.isEmpty(model.userName)) "Inkwell User" else model.userName
            holder.binding.captionView.setText(name)
            holder.binding.subtitleView.setText(model.creationTime)
            val userModel = model.userModel

            // Passes the comment text and a line limit of 4 to the read-more helper for likesView.
            ViewUtils.truncateWithReadMore(
                context,
                holder.binding.likesView,
                model.comment,
                4
            )

            // The author stats line and the follow button appear only when the comment carries a
            // user model; in the else branch below both are hidden.
            if (userModel != null) {
                // A user with an empty type shows book and follower counts, and any other type
                // shows plays and followers. Singular nouns are used only for counts of exactly 1:
                // libraryCount 1 and subscriberCount 5 give "1 Book ,5 Followers" when formatCount
                // returns plain digits.
                if (TextUtils.isEmpty(userModel.type)) {
                    holder.binding.priceView.visibility = View.VISIBLE
                    val chapterText =
                        if (userModel.userStats.libraryCount == 1L) "Book" else "Books"
                    val followerText =
                        if (userModel.userStats.subscriberCount == 1L) "Follower" else "Followers"
                    holder.binding.priceView.text =
                        CommonLib.formatCount(userModel.userStats.libraryCount.toLong()) + " " + chapterText + " ," + CommonLib.formatCount(
                            userModel.userStats.subscriberCount
                        ) +
                                " " + followerText
                } else {

                    // Example: totalPlays 40 and subscriberCount 1 give the formatted 40, then "
                    // Plays, ", the formatted 1, then " Follower".
                    val followerText =
                        if (userModel.userStats.subscriberCount == 1L) "Follower" else "Followers"
                    holder.binding.priceView.visibility = View.VISIBLE
                    holder.binding.priceView.text =
                        CommonLib.formatCount(userModel.userStats.totalPlays) + " Plays, " + CommonLib.formatCount(
                            userModel.userStats.subscriberCount
                        ) +
                                " " + followerText
                }

                // Clips the button to the rounded outline built from the value 17.
                holder.binding.actionButton.outlineProvider = RoundedOutlineProvider(17)
                holder.binding.actionButton.clipToOutline = true

                // The viewer never gets a follow button on their own comments.
                if (!CommonLib.isCurrentUser(userModel.uid)) {
                    holder.binding.actionButton.visibility = View.VISIBLE
                    // The tag records the state the button was drawn in. onFollowClicked reads it
                    // by prefix to choose between unfollow and follow, so the tag and the text
                    // must change together.
                    if (userModel.isFollowed) {
                        holder.binding.actionButton.text = ""
                        holder.binding.actionButton.tag = "Subscribed"
                        // Followed state: no text and a 20 x 20 dp button.
                        holder.binding.actionButton.background =
                            context.resources.getDrawable(R.drawable.drawableUpperR2)
                        val params = holder.binding.actionButton.layoutParams
                        params.width = CommonLib.dpToPx(20F).toInt()
                        params.height = CommonLib.dpToPx(20F).toInt()
                        holder.binding.actionButton.layoutParams = params
                    } else {
                        // Unfollowed state: a "Follow" label on an 80 x 25 dp button.
                        holder.binding.actionButton.text = "Follow"
                        holder.binding.actionButton.tag = "Subscribe"
                        holder.binding.actionButton.background =
                            context.resources.getDrawable(R.drawable.drawableUpperY2)
                        val params = holder.binding.actionButton.layoutParams
                        params.width = CommonLib.dpToPx(80F).toInt()
                        params.height = CommonLib.dpToPx(25F).toInt()
                        holder.binding.actionButton.layoutParams = params
                        holder.binding.actionButton.setTextColor(context.resources.getColor(R.color.colorUpperV))
                    }
                } else {
                    holder.binding.actionButton.visibility = View.GONE
                }

                // This runs after the follow branches, so the drawable chosen here, based only on
                // whether type equals PUGC, is the background the button keeps.
                if (userModel.type.equals("PUGC", ignoreCase = true))
                    holder.binding.actionButton.background = context.resources.getDrawable(
                        R.drawable.drawableUpperN,
                        null
                    )
                else
                    holder.binding.actionButton.background = context.resources.getDrawable(
                        R.drawable.drawableUpperM,
                        null
                    )


                // The holder is passed along so the follow handler can read the button tag and
                // rebind that position.
                holder.binding.actionButton.setOnClickListener {
                    onFollowClicked(holder, this, userModel, it)
                }
            } else {
                holder.binding.priceView.visibility = View.GONE
                holder.binding.actionButton.visibility = View.GONE
            }

            // avatarImage here is the verified marker. It shows only for verified users, and a
            // missing user model hides it.
            if (userModel?.isVerified == true)
                holder.binding.avatarImage.setVisible()
            else
                holder.binding.avatarImage.setGone()

            // Only the first badge's icon is used. Without badges, a VIP user gets the fixed VIP
            // drawable; otherwise userAvatar is cleared.
            if (!userModel?.userBadges.isNullOrEmpty())
                ImageLoader.loadBadgeImage(
                    context,
                    holder.binding.userAvatar, userModel?.userBadges?.get(0)?.badgeIcon, 0, 0
                )
            else if (userModel?.isVip == true) {
                holder.binding.userAvatar.setImageDrawable(
                    context.resources.getDrawable(
                        R.drawable.drawableUpperV2,
                        null
                    )
                )
            } else {
                holder.binding.userAvatar.setImageDrawable(null)
            }

            // The GIF and the image share badgeContainer and playIcon. When both are set, the
            // image load is issued second and replaces the GIF request on the same target. The
            // container is hidden only when both are empty; with gifUrl set and imageUrl empty,
            // the second else branch leaves it visible.
            if (model.gifUrl != null && model.gifUrl?.isNotEmpty() == true) {
                holder.binding.badgeContainer.setVisible()
                Glide.with(context).load(model.gifUrl).into(holder.binding.playIcon)
            } else {
                holder.binding.badgeContainer.setGone()
            }

            if (model.imageUrl != null && model.imageUrl?.isNotEmpty() == true) {
                holder.binding.badgeContainer.setVisible()
                Glide.with(context).load(model.imageUrl).into(holder.binding.playIcon)
            } else if (model.gifUrl == null || model.gifUrl?.isEmpty() == true) {
                holder.binding.badgeContainer.setGone()
            }

            (holder.binding.bookmarkIcon.tag as? AudioRecorder)?.let {
                try {
                    if (it.playing) it.pause()
                } catch (e: Exception) {
                    // playback errors are ignored
                }
            }
            // Every bind resets the icon to the paused drawable, whatever the previous row was
            // doing.
            holder.binding.bookmarkIcon.setImageDrawable(context.resources.getDrawable(R.drawable.drawableUpperU1))
            // Voice messages show the commenter's image next to the player.
            if (model.voiceMessageUrl != null && model.voiceMessageUrl?.isNotEmpty() == true) {
                holder.binding.progressContainer.setVisible()

                Glide.with(context).load(model.userImage).into(holder.binding.coverAvatar)

                // A fresh recorder goes into the tag so the next bind of this holder can find and
                // pause it. It is a var because each new play replaces it.
                var recorder = AudioRecorder(model.voiceMessageUrl!!)
                holder.binding.bookmarkIcon.tag = recorder

                // Toggle: a playing recorder is paused. Otherwise a new recorder is created for
                // the same URL, stored in the tag and started, with a completion callback that
                // clears playing and restores the paused icon.
                holder.binding.bookmarkIcon.setOnClickListener {
                    if (recorder.playing) {
                        try {

                            recorder.pause()

                            holder.binding.bookmarkIcon.setImageDrawable(context.resources.getDrawable(R.drawable.drawableUpperU1))
                        } catch (e: Exception) {
                            // playback errors are ignored
                        }
                    } else {
                        recorder = AudioRecorder(model.voiceMessageUrl!!)
                        holder.binding.bookmarkIcon.tag = recorder

                        try {
                            // The playing icon is set before play is called, so the catch branch
                            // must put the paused icon back if starting fails.
                            holder.binding.bookmarkIcon.setImageDrawable(
                                context.resources.getDrawable(
                                    R.drawable.drawableUpperP1
                                )
                            )
                            recorder.play(
                                model.voiceMessageUrl!!
                            ) {
                                recorder.playing = false
                                holder.binding.bookmarkIcon.setImageDrawable(
                                    context.resources.getDrawable(
                                        R.drawable.drawableUpperU1
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // a failed start restores the paused icon
                            holder.binding.bookmarkIcon.setImageDrawable(context.resources.getDrawable(R.drawable.drawableUpperU1))
                        }
                    }
                }
            } else {
                holder.binding.progressContainer.setGone()
            }

            holder.binding.animationView.resumeAnimation()
            // An empty comment collapses likesView to height 0 instead of hiding it. A non-empty
            // one restores WRAP_CONTENT, which a recycled row needs after it has shown an empty
            // comment.
            if (TextUtils.isEmpty(model.comment)) {
                val params = holder.binding.likesView.layoutParams as LinearLayout.LayoutParams
                params.height = 0
                holder.binding.likesView.layoutParams = params
            } else {
                val params = holder.binding.likesView.layoutParams as LinearLayout.LayoutParams
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT
                holder.binding.likesView.layoutParams = params
            }
            // Span positions match model.comment character for character, because the builder
            // starts from that exact text and no markers are stripped.
            val spannable = SpannableStringBuilder(model.comment)

            // Each range from one U+FEFF character to the next, markers included, becomes a
            // UserClickableSpan that holds the matched text. The lazy match pairs markers in
            // order: in "x", U+FEFF, "ab", U+FEFF, " y", the span covers index 1 up to 5, end
            // exclusive.
            val p: Pattern = Pattern.compile("\uFEFF.*?\uFEFF")
            val m: Matcher = p.matcher(model.comment)
            while (m.find()) {
                val i = m.start()
                val k = m.end()
                val ss = model.comment.subSequence(i, k).toString()
                val fireBaseEventUseCase = exploreViewModel.getFireBaseEventUseCase()

                spannable.setSpan(UserClickableSpan(ss, model, fireBaseEventUseCase), i, k, 0)
            }

            // Ranges between U+200C pairs are matched the same way and get a ShowClickableSpan.
            // The two passes run independently, so the text keeps both kinds of span when both
            // marker types appear.
            val p1: Pattern = Pattern.compile("\u200C.*?\u200C")
            val m1: Matcher = p1.matcher(model.comment)
            while (m1.find()) {
                val i = m1.start()
                val k = m1.end()
                val ss = model.comment.subSequence(i, k).toString()
                val fireBaseEventUseCase = exploreViewModel.getFireBaseEventUseCase()
                spannable.setSpan(
                    ShowClickableSpan(context, ss, model, fireBaseEventUseCase),
                    i,
                    k,
                    0
                )
            }


            holder.binding.likesView.setText(spannable)
            // LinkMovementMethod lets the clickable spans receive taps.
            holder.binding.likesView.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.likesView.setLinkTextColor(context.resources.getColor(R.color.colorLowerP))

            // A count of zero or below shows the word "Like" instead of a number.
            if (model.likesCount > 0)
                holder.binding.dateView.text = model.likesCount.toString()
            else
                holder.binding.dateView.text = "Like"

            // Drops the observer left from this holder's last bind before adding a new one.
            // Without this, an old row's LiveData could keep changing the recycled row's icons.
            likeObservers.remove(holder)?.invoke()
            // The saved like for this comment is read through the application's user use case and
            // cast to LiveData of Any?.
            val savedLike = (RadioLyApplication.instance.userUseCase.get() as UserUseCase).getSavedAction(
                model.commentId,
                ACTION_LIKE
            ) as LiveData<Any?>
            // The liked look shows only when the saved value is a ChapterInfo with number
            // ACTION_LIKE and the count is above 0. A saved like with likesCount 0 still renders
            // as not liked.
            val likeObserver = Observer<Any?> {
                if (it is ChapterInfo && it.number == ACTION_LIKE && model.likesCount > 0) {
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.dateView.setTextColor(Color.parseColor("#ff3355"))
                    holder.binding.thumbnailImage.visibility = View.GONE
                } else {
                    holder.binding.iconImage.visibility = View.GONE
                    holder.binding.dateView.setTextColor(context.getColor(R.color.colorUpperW))
                    holder.binding.thumbnailImage.visibility = View.VISIBLE
                }
            }
            // Observation is tied to context as a LifecycleOwner, so it ends with that owner; the
            // stored lambda lets a rebind remove it sooner.
            savedLike.observe(context as LifecycleOwner, likeObserver)
            likeObservers[holder] = { savedLike.removeObserver(likeObserver) }
            // Clearing listeners before adding one means repeated binds of a holder leave exactly
            // one. When the like animation ends, that listener hides thumbnailImage and the
            // animation and shows iconImage.
            holder.binding.animationView.removeAllAnimatorListeners()
            holder.binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    holder.binding.thumbnailImage.visibility = View.GONE
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.animationView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // iconImage is the liked-state control, so tapping it withdraws the like;
            // thumbnailImage is the unliked control and adds one. A dateView tap forwards to
            // whichever of the two is showing.
            holder.binding.iconImage.setOnClickListener {
                onDislikeClicked(model, this, holder, it)
            }
            holder.binding.thumbnailImage.setOnClickListener {
                onLikeClicked(model, this, holder, it)
            }
            holder.binding.dateView.setOnClickListener {
                triggerLikeClick(holder, it)
            }
            // Tapping the avatar opens the author's profile through EventBus.
            holder.binding.authorView.setOnClickListener {
                onAuthorClicked(model, it)
            }
            holder.binding.commentsView.setOnClickListener {
                onReplyClicked(this, model, it)
            }
            // An empty userImage falls back to a fixed default image URL.
            val imgUrl =
                if (TextUtils.isEmpty(model.userImage)) "http://images.example/default_user_image.png" else model.userImage
            ImageLoader.loadUserImage(context, holder.binding.authorView, imgUrl, 0, 0)

            // The reply view is set to INVISIBLE on every bind, so it keeps its layout space.
            holder.binding.commentsView.visibility = View.INVISIBLE

            // The options icon appears only when commentCreatorUid is known.
            if (model.commentCreatorUid != null) {
                holder.binding.shareIcon.visibility = View.VISIBLE
                holder.binding.shareIcon.setOnClickListener {
                    openReviewOptions(model, this, it)
                }
            } else holder.binding.shareIcon.visibility = View.GONE


            // Comments written by the story's creator get a caption background, white text and
            // padding. All three are reset otherwise, so a recycled row does not keep the styling.
            // Without a story, no comment matches.
            if (model.commentCreatorUid != null && model.commentCreatorUid == ((story?.userInfo?.uid))) {
                holder.binding.captionView.background =
                    context.resources.getDrawable(R.drawable.drawableLowerW)
                holder.binding.captionView.setTextColor(Color.WHITE)
                holder.binding.captionView.setPadding(
                    PADDING_HORIZONTAL,
                    PADDING_VERTICAL,
                    PADDING_HORIZONTAL,
                    PADDING_VERTICAL
                )
            } else {
                holder.binding.captionView.background = null
                holder.binding.captionView.setTextColor(context.resources.getColor(R.color.colorLowerC0))
                holder.binding.captionView.setPadding(0, 0, 0, 0)

            }
        }

        // The header binds rootComment from the constructor, not comments[0].
        if (baseHolder is HeaderViewHolder) {
            val holder = baseHolder
            val entity = rootComment
            if (entity?.commentId != null) {
                // Each header bind hands the root comment's id to userViewModel.replyParentId.
                userViewModel.replyParentId = entity.commentId
            }

            // A missing or empty name falls back to a fixed label.
            holder.binding.tagText.text =
                if (!entity?.userName.isNullOrEmpty()) entity?.userName else "Panelry User"

            holder.binding.bodyLayout.setBackgroundColor(Color.parseColor("#0AFFFFFF"))

            // A positive userRating, truncated to an Int, is shown as text; 0 or below hides
            // headerLayout. A rating of 0.6 truncates to 0 and also hides it.
            if (entity != null) {
                if (entity.userRating.toInt() > 0) {
                    holder.binding.dateText.text = entity.userRating.toInt().toString()
                } else {
                    holder.binding.headerLayout.visibility = View.GONE
                }
            }

            // An empty or missing comment collapses viewsText to height 0 rather than hiding it.
            val viewParams = holder.binding.viewsText.layoutParams as ConstraintLayout.LayoutParams
            if (!entity?.comment.isNullOrEmpty()) {
                viewParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            } else {
                viewParams.height = 0
            }

            holder.binding.viewsText.layoutParams = viewParams

            ViewUtils.truncateWithReadMore(
                context,
                holder.binding.viewsText,
                entity?.comment,
                4
            )

            holder.binding.durationText.text = entity?.creationTime

            // With no user image, the avatar view is left as it was.
            if (!entity?.userImage.isNullOrEmpty())
                ImageLoader.loadUserImage(
                    context,
                    holder.binding.friendAvatar,
                    entity?.userImage,
                    0,
                    0
                )


            // The count label follows the comment rows: a number above 0, otherwise "Like".
            if (entity != null) {
                holder.binding.ratingText.text =
                    if (entity.likesCount > 0)
                        entity.likesCount.toString()
                    else "Like"
            }

            // Header options go through openHeaderReviewOptions, which sends no story or postId.
            holder.binding.moreIcon.setOnClickListener {
                openHeaderReviewOptions(entity, this, it)
            }

            // The same observer swap as on comment rows, keyed by the header holder. A null entity
            // passes a null id to getSavedAction.
            likeObservers.remove(holder)?.invoke()
            val savedLike = (RadioLyApplication.instance.userUseCase.get() as UserUseCase).getSavedAction(
                entity?.commentId,
                ACTION_LIKE
            ) as LiveData<Any?>
            // The header uses favIcon and ratingText where comment rows use thumbnailImage and
            // dateView. A null entity counts as 0 likes, so it always shows the unliked look.
            val likeObserver = Observer<Any?> {
                if (it is ChapterInfo && it.number == ACTION_LIKE && (entity?.likesCount ?: 0) > 0) {
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.ratingText.setTextColor(Color.parseColor("#FF3355"))
                    holder.binding.favIcon.visibility = View.GONE
                } else {
                    holder.binding.iconImage.visibility = View.GONE
                    holder.binding.ratingText.setTextColor(context.getColor(R.color.colorUpperW))
                    holder.binding.favIcon.visibility = View.VISIBLE
                }
            }
            savedLike.observe(context as LifecycleOwner, likeObserver)
            likeObservers[holder] = { savedLike.removeObserver(likeObserver) }

            holder.binding.favIcon.setOnClickListener {
                onHeaderLikeClicked(entity, holder, this, it)
            }
            // Replaces earlier listeners. When the like animation ends, favIcon is hidden and
            // iconImage is shown.
            holder.binding.animationView.removeAllAnimatorListeners()
            holder.binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    holder.binding.favIcon.visibility = View.GONE
                    holder.binding.iconImage.visibility = View.VISIBLE
                    holder.binding.animationView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // ratingText forwards the tap to whichever like control is visible.
            holder.binding.ratingText.setOnClickListener {
                onHeaderLikeCountClicked(holder, it)
            }
            holder.binding.iconImage.setOnClickListener {
                onHeaderDislikeClicked(entity, holder, this, it)
            }

            // The bar is hidden for a rating of 0 or below. Its value is set either way, and a
            // null entity gives 0.
            if (entity?.userRating != null && entity.userRating <= 0f) {
                holder.binding.ratingBar.visibility = View.GONE
            }
            holder.binding.ratingBar.rating = entity?.userRating ?: 0f

            if (entity?.isCreatorNote == true) {
                holder.binding.ratingBar.visibility = View.GONE
            }
        }


    }

    /**
     * Chooses unfollow or follow from the button tag and asks ExploreViewModel with 7 or 3
     * respectively. Only when the returned event fires does it flip isFollowed, rebind the row and
     * track the change. The row redraws its button from isFollowed in onBindViewHolder.
     */
    private fun onFollowClicked(
        holder: RecyclerView.ViewHolder,
        adapter: FeedAdapter,
        model: UserModel,
        it: View
    ) {
        // The holder cast assumes a comment row, which is the only place this listener is set.
        if ((holder as CommentViewHolder).binding.actionButton.tag.toString().startsWith("Subscribed")) {
            val event = adapter.exploreViewModel.onUserClicked(model, "user", 7)
            event.observe(adapter.context as LifecycleOwner) {
                model.isFollowed = false
                adapter.notifyItemChanged(holder.adapterPosition)
                adapter.exploreViewModel.eventTracker.trackUnfollowAsync("reviews")
            }
            return
        }
        val event = adapter.exploreViewModel.onUserClicked(model, "user", 3)
        event.observe(adapter.context as LifecycleOwner) {
            model.isFollowed = true
            adapter.notifyItemChanged(holder.adapterPosition)
            adapter.exploreViewModel.eventTracker.trackFollowAsync("reviews")
        }
    }

    /**
     * An optimistic like on the header: the count rises and the label switches to the liked colour
     * before the request is sent. The saved action and the likeComment request follow, then
     * favIcon gives way to the animation, whose end listener shows iconImage. Example: likesCount
     * 4 becomes 5 and the label reads "5".
     */
    private fun onHeaderLikeClicked(
        entity: CommentModel?,
        holder: HeaderViewHolder,
        adapter: FeedAdapter,
        it: View
    ) {
        entity?.likesCount?.let {
            entity.likesCount = it + 1
        }
        // A null entity makes the template produce the text "null".
        holder.binding.ratingText.text = "${entity?.likesCount}"
        holder.binding.ratingText.setTextColor(Color.parseColor("#FF3355"))
        // Saving ChapterInfo(ACTION_LIKE, id) is what the like observers read on later binds.
        userViewModel.saveAction(ChapterInfo(ACTION_LIKE, entity?.commentId))
        val story = adapter.story
        if (story != null) {
            // Only "show" and "comic_book" (keyed by showId) and "story" (keyed by storyId) send a
            // reaction; any other entityType sends none. Without a story, the reaction goes to the
            // post via postId.
            when (story.entityType) {
                "show", "comic_book" -> {
                    val event = adapter.exploreViewModel.likeComment(
                        entity,
                        "comment",
                        ACTION_LIKE,
                        story.showId
                    )
                    // The event is observed with an empty body, because the UI was already updated
                    // before the call.
                    event.observe(adapter.context as LifecycleOwner) {}
                }

                "story" -> {
                    val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                        entity,
                        "comment",
                        ACTION_LIKE,
                        story.storyId
                    )
                    event.observe(adapter.context as LifecycleOwner) {}
                }
            }
        } else {
            val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                entity,
                "post",
                ACTION_LIKE,
                adapter.postId
            )
            event.observe(adapter.context as LifecycleOwner) {}
        }
        holder.binding.favIcon.visibility = View.GONE
        holder.binding.animationView.visibility = View.VISIBLE
        holder.binding.animationView.playAnimation()
    }

    /**
     * Forwards to iconImage when it shows, so a liked header withdraws the like; otherwise the tap
     * goes to favIcon and adds one.
     */
    private fun onHeaderLikeCountClicked(holder: HeaderViewHolder, it: View) {
        if (holder.binding.iconImage.visibility == View.VISIBLE) {
            holder.binding.iconImage.performClick()
        } else holder.binding.favIcon.performClick()
    }

    /**
     * Undoes a header like. The count drops only if it is above 0, the label shows the new count
     * or "Like", the saved like is deleted, and ACTION_DISLIKE is sent along the same route as a
     * like. Example: 1 becomes 0 and the label reads "Like".
     */
    private fun onHeaderDislikeClicked(
        entity: CommentModel?,
        holder: HeaderViewHolder,
        adapter: FeedAdapter,
        it: View
    ) {
        entity?.let {
            if (entity.likesCount.toInt() > 0) {
                entity.likesCount = entity.likesCount - 1
                holder.binding.ratingText.text =
                    if (entity.likesCount > 0) entity.likesCount.toString() else "Like"
            } else {
                holder.binding.ratingText.text = "Like"
            }
        }

        holder.binding.ratingText.setTextColor(adapter.context.getColor(R.color.colorUpperW))
        (RadioLyApplication.instance.userUseCase.get() as UserUseCase).deleteActions(
            entity?.commentId,
            ACTION_LIKE
        )
        val story = adapter.story
        if (story != null) {
            when (story.entityType) {
                "show", "comic_book" -> {
                    val event =
                        adapter.exploreViewModel.likeComment(
                            entity,
                            "comment",
                            ACTION_DISLIKE,
                            story.showId
                        )
                    event.observe(adapter.context as LifecycleOwner) {}
                }

                "story" -> {
                    val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                        entity,
                        "comment",
                        ACTION_DISLIKE,
                        story.storyId
                    )
                    event.observe(adapter.context as LifecycleOwner) {}
                }
            }
        } else {
            val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                entity,
                "post",
                ACTION_DISLIKE,
                adapter.postId
            )
            event.observe(adapter.context as LifecycleOwner) {}
        }

        // Restores the unliked controls directly; no animation plays when a like is removed.
        holder.binding.animationView.visibility = View.GONE
        holder.binding.favIcon.visibility = View.VISIBLE
        holder.binding.iconImage.visibility = View.GONE
    }

    /**
     * The comment-row counterpart of the header undo. The count never goes below 0, and
     * deleteActions removes the saved like for this comment before the request is sent.
     */
    private fun onDislikeClicked(
        model: CommentModel, adapter: FeedAdapter,
        holder: RecyclerView.ViewHolder, it: View
    ) {
        println("disliked")
        if (model.likesCount > 0)
            model.likesCount = model.likesCount - 1
        (RadioLyApplication.instance.userUseCase.get() as UserUseCase).deleteActions(
            model.commentId,
            ACTION_LIKE
        )
        if (adapter.story != null) {
            when {
                // Comment rows treat "show" like "comic_book", both keyed by showId. The header
                // handlers do the same.
                adapter.story.entityType.equals("show") || adapter.story.entityType.equals("comic_book") -> {
                    val event =
                        adapter.exploreViewModel.likeComment(
                            model,
                            "comment",
                            ACTION_DISLIKE,
                            adapter.story.showId
                        )
                    event.observe(adapter.context as LifecycleOwner) {}
                }

                adapter.story.entityType.equals("story") -> {
                    val event: SingleLiveEvent<Boolean> =
                        adapter.exploreViewModel.likeComment(
                            model,
                            "comment",
                            ACTION_DISLIKE,
                            adapter.story.storyId
                        )
                    event.observe(adapter.context as LifecycleOwner) {}

                }
            }
        } else {
            val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                model,
                "post",
                ACTION_DISLIKE,
                adapter.postId
            )
            event.observe(adapter.context as LifecycleOwner) {}
        }

        // Views are reset after the request is issued. With likesCount 3 the label becomes 2, and
        // with 1 it becomes "Like".
        val holder = holder as CommentViewHolder
        holder.binding.animationView.visibility = View.GONE
        holder.binding.thumbnailImage.visibility = View.VISIBLE
        holder.binding.iconImage.visibility = View.GONE
        holder.binding.dateView.text =
            if (model.likesCount > 0) "${model.likesCount}" else "Like"
        holder.binding.dateView.setTextColor(adapter.context.getColor(R.color.colorUpperW))

    }

    /**
     * Increments the count, saves the like action, sends ACTION_LIKE routed by entityType or
     * postId, and starts the animation; the end listener set in onBindViewHolder finishes the icon
     * swap. The current state is not checked here. Example: 0 likes becomes 1 and dateView reads
     * "1".
     */
    private fun onLikeClicked(
        model: CommentModel,
        adapter: FeedAdapter,
        holder: RecyclerView.ViewHolder,
        it: View
    ) {
        println("liked")
        model.likesCount = model.likesCount + 1
        adapter.userViewModel.saveAction(
            ChapterInfo(
                ACTION_LIKE,
                model.commentId
            )
        )
        // An entityType other than show, comic_book or story sends no request, but the local count
        // and views still change.
        if (adapter.story != null) {
            when {
                adapter.story.entityType.equals("show") || adapter.story.entityType.equals("comic_book") -> {
                    val event =
                        adapter.exploreViewModel.likeComment(
                            model,
                            "comment",
                            ACTION_LIKE,
                            adapter.story.showId
                        )
                    event.observe(adapter.context as LifecycleOwner) {}
                }

                adapter.story.entityType.equals("story") -> {
                    val event: SingleLiveEvent<Boolean> =
                        adapter.exploreViewModel.likeComment(
                            model,
                            "comment",
                            ACTION_LIKE,
                            adapter.story.storyId
                        )
                    event.observe(adapter.context as LifecycleOwner) {}
                }
            }
        } else {
            val event: SingleLiveEvent<Boolean> = adapter.exploreViewModel.likeComment(
                model,
                "post",
                ACTION_LIKE,
                adapter.postId
            )
            event.observe(adapter.context as LifecycleOwner) {}
        }

        val holder = holder as CommentViewHolder
        holder.binding.thumbnailImage.visibility = View.GONE
        holder.binding.animationView.visibility = View.VISIBLE
        holder.binding.animationView.playAnimation()
        holder.binding.dateView.text = "${model.likesCount}"
        holder.binding.dateView.setTextColor(Color.parseColor("#ff3355"))
    }

    /**
     * A dateView tap acts on whichever like control is visible: iconImage when liked, which
     * withdraws the like, otherwise thumbnailImage, which adds one.
     */
    private fun triggerLikeClick(
        holder: RecyclerView.ViewHolder,
        it: View
    ) {
        val holder = holder as CommentViewHolder
        if (holder.binding.iconImage.visibility == View.VISIBLE) {
            holder.binding.iconImage.performClick()
        } else holder.binding.thumbnailImage.performClick()
    }

    /**
     * Nothing happens for the viewer's own comments. Otherwise the close event is posted before
     * the user detail event, in that order.
     */
    private fun onAuthorClicked(model: CommentModel, it: View) {
        if (!CommonLib.isCurrentUser(model.commentCreatorUid)) {
            EventBus.getDefault()
                .post(
                    RepliedScreenOpenCloseEvent(false)
                )
            EventBus.getDefault()
                .post(
                    UserDetailPushEvent(model.commentCreatorUid)
                )
        }
    }

    /**
     * Replies are handed to the listener given at construction.
     */
    private fun onReplyClicked(adapter: FeedAdapter, model: CommentModel, it: View) {
        adapter.replyActionClickListener.onReply(model)
    }

    /**
     * Comment-row options carry the adapter's story, postId, book and rootComment, with the tapped
     * view as the anchor.
     */
    private fun openReviewOptions(model: CommentModel, adapter: FeedAdapter, it: View) {
        EventBus.getDefault()
            .post(
                OpenReviewOptionsEvent(
                    model,
                    adapter.story,
                    false,
                    adapter.postId,
                    adapter.book,
                    true,
                    anchorView = it,
                    rootComment = adapter.rootComment
                )
            )
    }

    /**
     * Header options pass only the entity, book and anchor view, with story, postId and
     * rootComment as null and the two flags after the book both true.
     */
    private fun openHeaderReviewOptions(entity: CommentModel?, adapter: FeedAdapter, it: View) {
        EventBus.getDefault()
            .post(
                OpenReviewOptionsEvent(
                    entity,
                    null,
                    false,
                    null,
                    adapter.book,
                    true,
                    true,
                    it,
                    null
                )
            )
    }


    /**
     * Exposes the displayed list itself. Assigning a new list does not notify, so the caller must
     * call a notify method afterwards, and the header test at position 0 then applies to the new
     * list's first entry.
     */
    var commentsList: MutableList<CommentModel>
        get() = comments
        set(value) {
            comments = value
        }

    /**
     * Only replaces the items reference. comments, the displayed list, was copied from items in
     * init and is not changed here.
     */
    fun setItemsList(value: ArrayList<CommentModel>?) {
        items = value
    }

    /**
     * remove drops the first equal entry. If none matches, the delete call, the full refresh and
     * the refresh event still happen.
     */
    fun removeComment(commentModel: CommentModel) {
        // deleteComment runs before removal. notifyDataSetChanged covers the case where
        // removing the first entry changes the header test at position 0.
        userViewModel.deleteComment(commentModel, false)
        comments.remove(commentModel)
        notifyDataSetChanged()
        EventBus.getDefault().post(ReviewsRefreshedEvent(true))
    }

    /**
     * Marks the comment with fromReplies before posting the edit event.
     */
    fun editComment(commentModel: CommentModel) {
        commentModel.fromReplies = true
        EventBus.getDefault().post(ShowCommentEditEvent(commentModel))
    }

    /**
     * Implemented by the host to handle reply taps on comment rows.
     */
    interface CommentActionListener {
        fun onReply(commentModel: CommentModel)
    }
}
