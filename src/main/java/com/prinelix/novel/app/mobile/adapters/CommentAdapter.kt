/*
 * Displays comments in a RecyclerView with three kinds of row: a comment card, a single
 * empty-state row when the list is empty, and a trailing loader row while `showLoader` is set.
 * Binding a card fills in the author, rating, badges, replier avatars, media, voice playback,
 * super-like and pin labels, the follow button and clickable mention text. It then observes a
 * LiveData of the saved like action for that comment id to decide how the like control looks. A
 * like or unlike updates the model and the row at once and stores or deletes the saved action. It
 * then sends the change to `exploreViewModel`, keyed by the show, story, book or post id the
 * adapter was built with. Taps on follow, reply, profile and options leave the adapter as
 * view-model LiveData observed with `context` as the LifecycleOwner, or as EventBus posts and
 * listener calls.
 */
package com.prinelix.novel.app.mobile.adapters

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.chapter.ChapterInfo
import com.bumptech.glide.Glide
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.helpers.ShowClickableSpan
import com.prinelix.novel.app.helpers.UserClickableSpan
import com.prinelix.novel.app.mobile.events.OpenLoginSheetEvent
import com.prinelix.novel.app.mobile.events.OpenPromptPopupEvent
import com.prinelix.novel.app.mobile.events.OpenReviewOptionsEvent
import com.prinelix.novel.app.mobile.events.RepliedScreenOpenCloseEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UserDetail
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import app.databinding.EmptyCommentsBinding
import app.databinding.ItemLoaderBinding
import app.databinding.VideoCardItemBinding
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.promptconfig.PromptConfigs
import app.payment.CommentLikesFragment
import app.share.AudioRecorder
import app.share.ImageLoader
import app.share.RoundedOutlineProvider
import app.share.isNotNull
import app.share.setClickListenerOnReferencedViews
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

/**
 * `storyModel`, `bookModel` and `entityId` are checked in that order to choose the id a like is
 * sent with. `userDetailMap` turns uids into names and image URLs for repliers, super-likers and
 * pinners. `context` is cast to LifecycleOwner for every LiveData observer, so any other context
 * throws ClassCastException on the first bind of a card. The super-likers sheet opens only when
 * `context` is an AppCompatActivity.
 */
class CommentAdapter(
    private val context: Context,
    comments: ArrayList<CommentModel>?,
    private val storyModel: StoryModel?,
    private val userViewModel: ContentViewModel,
    private val commentListener: ReplyClickListener?,
    private val actionListener: CommentActionListener? = null,
    private val exploreViewModel: ExploreViewModel,
    private val commentEntityType: String,
    private var hideFooter: Boolean,
    private var source:String,
    val entityId: String?,
    private val isCommentable: Boolean = true,
    private val bookModel: BookModel? = null,
    private val userDetailMap: Map<String, UserDetail>? = null,
    private val extraCallback: CommentAdapterCallback? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adds one row at the end in `getItemCount` and turns that last row into the loader type,
     * unless the comment list is empty.
     */
    private var showLoader = false

    /**
     * Passing a null list to the constructor throws NullPointerException here, so callers must
     * pass a list, even an empty one.
     */
    var comments: ArrayList<CommentModel> = comments!!


    /**
     * removeAt throws when the position is out of range. Only this one row is notified, as a
     * removal or as a change when the empty-state row takes its place, so rows after it shift up.
     */
    fun removeCommentAt(position: Int) {
        // Example: with one comment and no loader, removing position 0 keeps the count at 1, and
        // the row is rebound as the empty state.
        comments.removeAt (position)
        if (comments.isEmpty() && !showLoader) notifyItemChanged(position) else notifyItemRemoved(position)
    }


    /**
     * The card holder also keeps per-row state that must survive recycling: the original follow
     * background and the like-state LiveData currently observed for this row.
     */
    inner class CommentViewHolder(val binding: VideoCardItemBinding) : RecyclerView.ViewHolder(binding.ratingLayout) {
        /**
         * Captured once at creation, before any bind swaps in the following icon, so a row
         * recycled from a followed user can get its default background back.
         */
        val defaultFollowBackground = binding.followButton.background
        /**
         * The like-state source observed for the comment last bound here. `onBindViewHolder`
         * removes its observers before observing a new one, so a recycled row does not react to an
         * earlier comment's like state.
         */
        var likeLiveData: LiveData<*>? = null
    }
    /**
     * The empty-state row. Its action button calls `actionListener` with a null comment.
     */
    inner class RepliesViewHolder(val binding: EmptyCommentsBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The loader row. Nothing is bound to it.
     */
    inner class LoaderViewHolder(private val binding: ItemLoaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Notifies only the row affected, assuming the flag actually changes. Example with 5 comments:
     * `show` true makes the count 6 and inserts position 5; `show` false makes it 5 again and
     * removes position 5. With no comments the count stays 1, so row 0 is only rebound.
     */
    fun setLoaderVisible(show: Boolean) {
        showLoader = show
        if (comments.isEmpty())
            notifyItemChanged(0)
        else if (show)
            notifyItemInserted(itemCount - 1)
        else
            notifyItemRemoved(itemCount)
    }

    /**
     * Examples: 5 comments with the loader give 6 rows, 5 without give 5, and an empty list gives
     * 1 row whether or not the loader is on.
     */
    override fun getItemCount(): Int {
        if (showLoader) return comments.size + 1
        if(comments.isEmpty()){
            return 1
        }
        return comments.size
    }

    /**
     * Type 30 is the empty state, 0 the loader and 1 a comment card, matching
     * `onCreateViewHolder`. Example: with no comments and the loader on, the single row is still
     * 30. With 5 comments and the loader on, positions 0 to 4 are 1 and position 5 is 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if(itemCount == 1 && comments.isEmpty()){
            30
        }else{
            if (position == itemCount - 1 && showLoader) 0
            else 1
        }

    }

    /**
     * Every view on a card is set or reset on each bind, because holders are reused for other
     * comments. Listeners capture this bind's `model` and `holder`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CommentViewHolder) {
            with(holder.binding) {
                if(hideFooter) footerText.visibility = View.GONE
                // While the loader row is shown, it is the last row, so the model is read from
                // the holder's own position. Example: at position 3 this reads comments[3].
                val model = comments[holder.adapterPosition]

                val userName = model.userName
                // An empty or null user name shows a fixed placeholder name instead.
                authorText.text = if(TextUtils.isEmpty(userName)) "Storyhub User" else userName
                durationText.text = model.creationTime
                // A rating of 0 or below hides the rating group. Otherwise the value is truncated,
                // so 3.7 shows as "3".
                ratingText.text = if(model.userRating <= 0f){
                    ratingGroup.setGone()
                    ""
                } else{
                    ratingGroup.setVisible()
                    model.userRating.toInt().toString()
                }
                if (model.userModel?.isVerified == true) {
                    bannerImage.setVisible()
                } else {
                    bannerImage.setGone()
                }
                // Hidden first so a recycled row loses an earlier badge. The first user badge's
                // icon takes priority over the VIP drawable, and a user with neither keeps the
                // image hidden.
                detailImage.setGone()
                if(model.userModel != null && model.userModel.userBadges != null
                    && !model.userModel.userBadges.isEmpty()) {
                    detailImage.setVisible()
                    ImageLoader.loadImage(
                        context,
                        detailImage,
                        model.userModel.userBadges[0].badgeIcon,
                        0,
                        0
                    )
                } else if (model.userModel != null && model.userModel.isVip) {
                    detailImage.setVisible()
                    detailImage.setImageDrawable(context.resources.getDrawable(R.drawable.vip_badge, null))
                }
                // Divider and both extra avatars start hidden. Avatars appear only when exactly
                // one or two users replied and the map holds a non-empty image URL for them. With
                // three or more repliers, or uids missing from the map, they stay hidden.
                dividerView.setGone()
                avatarFourth.setGone()
                avatarFifth.setGone()
                val repliedBy = model.replied_by
                if (!repliedBy.isNullOrEmpty()) {
                    if(model.replied_by.size == 1) {
                        val userOne = userDetailMap?.get(model.replied_by.get(0))?.imageURL ?: ""
                        if (userOne.isNotEmpty()) {
                            dividerView.setVisible()
                            avatarFourth.setVisible()
                            Glide.with(context).load(userOne)
                                .into(avatarFourth)
                        }
                    } else if(model.replied_by.size == 2){
                        val userOne = userDetailMap?.get(model.replied_by.get(0))?.imageURL ?: ""
                        if (userOne.isNotEmpty()) {
                        dividerView.setVisible()
                        avatarFourth.setVisible()
                        Glide.with(context).load(userOne)
                            .into(avatarFourth)
                        }
                        val userTwo = userDetailMap?.get(model.replied_by.get(1))?.imageURL ?: ""
                        if (userTwo.isNotEmpty()) {
                        avatarFifth.setVisible()
                        Glide.with(context).load(userTwo).into(avatarFifth)
                        }
                    }
                } else {
                    avatarFifth.setGone()
                    avatarFourth.setGone()
                }
                // GIF and still image both load into `shareIcon`. When a comment has both, the
                // image request comes second and is the one shown. The media frame is hidden only
                // when both URLs are empty.
                if(!model.gifUrl.isNullOrEmpty()) {
                    mediaFrame.setVisible()
                    Glide.with(context).load(model.gifUrl).into(shareIcon)
                } else{
                    mediaFrame.setGone()
                }
                if(!model.imageUrl.isNullOrEmpty()) {
                    mediaFrame.setVisible()
                    Glide.with(context).load(model.imageUrl).into(shareIcon)
                } else{
                    if(model.gifUrl.isNullOrEmpty()) mediaFrame.setGone()
                }
                // For a voice comment, the voice layout is shown with the commenter's image. The
                // tap listener goes on the same `shareIcon` used for media.
                if(!model.voiceMessageUrl.isNullOrEmpty()) {
                    detailLayout.setVisible()
                    Glide.with(context).load(model.userImage)
                        .into(avatarFirst)


                    // The listener captures this variable. Each start of playback replaces it with
                    // a new recorder, so `playing` is read from the latest one on the next tap.
                    var recorder = AudioRecorder(model.voiceMessageUrl)
                    shareIcon.setOnClickListener(View.OnClickListener {
                        if (recorder.playing) {
                            try {
                                recorder.pause()
                                shareIcon.setImageDrawable(
                                    context.resources.getDrawable(
                                        R.drawable.ic_voice_play
                                    )
                                )
                                return@OnClickListener
                            } catch (e: Exception) {
                            }
                        } else {
                            recorder = AudioRecorder(model.voiceMessageUrl)
                            try {
                                shareIcon.setImageDrawable(
                                    context.resources.getDrawable(
                                        R.drawable.ic_voice_pause
                                    )
                                )
                                // The completion callback clears `playing` and restores the play
                                // icon, so the next tap starts playback again instead of pausing.
                                recorder
                                    .play(model.voiceMessageUrl) { mediaPlayer: MediaPlayer? ->
                                        recorder.playing = false
                                        shareIcon.setImageDrawable(
                                            context.resources.getDrawable(
                                                R.drawable.ic_voice_play
                                            )
                                        )
                                    }
                            } catch (e: Exception) {
                                // If starting playback throws, the state and icon are put back to
                                // stopped.
                                recorder.playing = false
                                shareIcon.setImageDrawable(
                                    context.resources.getDrawable(
                                        R.drawable.ic_voice_play
                                    )
                                )
                            }
                        }
                    })
                } else{
                    detailLayout.setGone()
                }
                // Tapping the super-like icon lists the super-likers' names from `userDetailMap`.
                // A uid missing from the map turns into the text "null", because `toString` is
                // called on a null name.
                if(!model.superLikedBy.isNullOrEmpty()) {
                    likeIcon.setVisible()
                    likeIcon.setOnClickListener {
                        var list = java.util.ArrayList<String>()
                        model.superLikedBy?.mapNotNull {
                            list.add(userDetailMap?.get(it)?.userName.toString())
                        }
                        val fragment = CommentLikesFragment(list)
                        if(context is AppCompatActivity){
                            fragment.show(context.supportFragmentManager, "super_like_sheet")
                        }
                    }
                } else {
                    likeIcon.setGone()
                }
                // The pin label is hidden again when no pinners are recorded. Text is written only
                // for one or two names; other counts leave it as it is.
                if(model.isPinned) {
                    tagText.setVisible()
                    var list = java.util.ArrayList<String>()
                    if(model.pinnedBy.isNullOrEmpty()){
                        tagText.setGone()
                    }
                    model.pinnedBy?.mapNotNull {
                        list.add(userDetailMap?.get(it)?.userName.toString())
                    }
                    when (list.size) {
                        1 -> {
                            tagText.text = "Pinned by " + list[0]
                        }
                        2 -> {
                            tagText.text = "Pinned by " + list[0] + " and " + list[1]
                        }
                    }
                } else {
                    tagText.setGone()
                }
                // For a user without a type the stats line is hidden. Otherwise the label is
                // singular only when the subscriber count is exactly 1. Example: 1 gives
                // "Follower", while 0 or 2 give "Followers".
                model.userModel?.let { user ->
                    if (TextUtils.isEmpty(user.type)) {
                        categoryText.setVisibility(View.GONE)
                        val plays = user.userStats.libraryCount
                        val followers = user.userStats.subscriberCount
                    } else {
                        val followerLabel =
                            if (user.userStats.subscriberCount == 1L) "Follower" else "Followers"
                        categoryText.setVisibility(View.VISIBLE)
                        categoryText.text =
                            CommonLib.formatCount(user.userStats.totalPlays) + " Plays, " + CommonLib.formatCount(
                                user.userStats.subscriberCount
                            ) + " " + followerLabel
                    }
                    followButton.setOutlineProvider(RoundedOutlineProvider(17))
                    followButton.setClipToOutline(true)
                    // The follow control is hidden on the current user's own comments. A followed
                    // user gets a 20dp square following icon, empty text and the "Subscribed" tag.
                    // Otherwise the button is 80 by 25dp, reads "Follow", has its saved default
                    // background and gets the tint.
                    if (!CommonLib.isCurrentUser(user.uid)) {
                        followButton.setVisibility(View.VISIBLE)
                        if (user.isFollowed) {
                            followButton.setText("")
                            followButton.setTag("Subscribed")
                            val params = followButton.getLayoutParams()
                            params.width = CommonLib.dpToPx(20f).toInt()
                            params.height = CommonLib.dpToPx(20f).toInt()
                            followButton.setLayoutParams(params)
                            followButton.setBackground(
                                context.resources.getDrawable(
                                    R.drawable.ic_following
                                )
                            )
                        } else {
                            followButton.setText("Follow")
                            followButton.setTag("Subscribe")
                            val params = followButton.getLayoutParams()
                            params.width = CommonLib.dpToPx(80f).toInt()
                            params.height = CommonLib.dpToPx(25f).toInt()
                            followButton.setLayoutParams(params)
                            followButton.setBackground(holder.defaultFollowBackground)
                            styleFollowButton(this)
                        }
                    } else {
                        followButton.setVisibility(View.GONE)
                    }
                    // The tag tells whether the user is already followed: 7 unfollows, 3 follows
                    followButton.setOnClickListener {
                        if (followButton.tag.toString() == "Subscribed") {
                            // When the LiveData emits, the user's `isFollowed` flag flips and this
                            // row is rebound, which redraws the button from that flag. A fresh
                            // observer is attached on every tap, with `context` as the lifecycle
                            // owner.
                            val liveData = exploreViewModel.onUserClicked(user, "user", 7)
                            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                                user.isFollowed = false
                                notifyItemChanged(holder.adapterPosition)
                                exploreViewModel.eventTracker.trackUnfollowAsync("reviews")
                            }
                        } else {
                            val liveData = exploreViewModel.onUserClicked(user, "user", 3)
                            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                                user.isFollowed = true
                                notifyItemChanged(holder.adapterPosition)
                                exploreViewModel.eventTracker.trackFollowAsync("reviews")
                            }
                        }
                    }
                } ?: run {
                    categoryText.setVisibility(View.GONE)
                    followButton.setVisibility(View.GONE)
                }
                loadingAnimation.resumeAnimation()
                // An empty comment collapses the description to zero height as well as hiding it,
                // so no blank space is left in the constraint layout.
                if (TextUtils.isEmpty(model.comment)) {
                    val params = descriptionText.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.height = 0
                    descriptionText.layoutParams = params
                    descriptionText.setGone()
                } else {
                    val params = descriptionText.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    descriptionText.layoutParams = params
                    descriptionText.setVisible()
                }
                // Spans cover the marker characters too, because start and end come from the whole
                // match. The lazy pattern gives two separate spans for two marked names in one
                // comment, rather than one span across both.
                val spannable = SpannableStringBuilder(model.comment)
                // User mentions are wrapped in \ufeff markers
                val matcher =
                    Pattern.compile("\ufeff.*?\ufeff").matcher(model.comment)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val matchedText = model.comment.subSequence(start, end).toString()
                    spannable.setSpan(
                        UserClickableSpan(matchedText, model, exploreViewModel.eventTracker),
                        start,
                        end,
                        0
                    )
                }
                // Show mentions are wrapped in \u200c markers
                val matcher1 =
                    Pattern.compile("\u200c.*?\u200c").matcher(model.comment)
                while (matcher1.find()) {
                    val start = matcher1.start()
                    val end = matcher1.end()
                    val matchedText = model.comment.subSequence(start, end).toString()
                    spannable.setSpan(
                        ShowClickableSpan(context, matchedText, model, exploreViewModel.eventTracker),
                        start,
                        end,
                        0
                    )
                }
                // The text is cut to four lines with a read-more affordance; its mentions stay
                // clickable.
                descriptionText.movementMethod = LinkMovementMethod.getInstance()
                ViewUtils.truncateWithReadMore(
                    context,
                    descriptionText,
                    spannable,
                    4
                )
                if (model.likesCount > 0) likesText.text = model.likesCount.toString() else likesText.text = context.resources.getString(R.string.like)
                // Detaching the previous source first means a recycled holder observes only the
                // comment it now shows.
                holder.likeLiveData?.removeObservers(context as LifecycleOwner)
                val chapterLiveData = (RadioLyApplication.instance.userUseCase.get() as UserUseCase).getSavedAction(model.commentId, 1)
                holder.likeLiveData = chapterLiveData
                // The liked look (play icon shown, red count, cover hidden) needs both a saved
                // action with number 1 and a positive like count. Any other value shows the
                // unliked look. Because of this, `playIcon` visibility works as the liked flag
                // that the count's tap handler reads.
                chapterLiveData.observe(context as LifecycleOwner) { chapterInfo ->
                    if (chapterInfo is ChapterInfo && chapterInfo.number == 1) {
                        if (model.likesCount > 0) {
                            playIcon.visibility = View.VISIBLE
                            likesText.setTextColor(Color.parseColor("#ff3355"))
                            coverImage.visibility = View.GONE
                        } else {
                            playIcon.visibility = View.GONE
                            likesText.setTextColor(context.getColor(R.color.like_text_default))
                            coverImage.visibility = View.VISIBLE
                        }
                    } else {
                        playIcon.visibility = View.GONE
                        likesText.setTextColor(context.getColor(R.color.like_text_default))
                        coverImage.visibility = View.VISIBLE
                    }
                }
                // Tapping the count unlikes when the row currently looks liked, and likes
                // otherwise.
                likesText.setOnClickListener {
                    if (playIcon.visibility == View.VISIBLE) {
                        unlikeComment(model, storyModel, holder, position)
                    } else {
                        likeComment(model, holder, storyModel)
                    }
                }
                // Listeners are cleared before adding one, so a reused row does not pile them up.
                // When the like animation started in `likeComment` ends, it is replaced by the
                // filled play icon.
                loadingAnimation.removeAllAnimatorListeners()
                loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        holder.binding.coverImage.visibility = View.GONE
                        holder.binding.playIcon.visibility = View.VISIBLE
                        holder.binding.loadingAnimation.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                // The two icons act in opposite directions: the visible play icon unlikes and the
                // cover image likes.
                playIcon.setOnClickListener { unlikeComment(model, storyModel, holder, position) }
                coverImage.setOnClickListener { likeComment(model, holder, storyModel) }
                // A tap on another user's avatar posts the close event before the user-detail
                // event. A tap on your own avatar does nothing.
                avatarSecond.setOnClickListener {
                    if (!CommonLib.isCurrentUser(model.commentCreatorUid)) {
                        EventBus.getDefault().post(RepliedScreenOpenCloseEvent(false))
                        EventBus.getDefault()
                            .post(UserDetailPushEvent(model.commentCreatorUid))
                    }
                }
                // Example: one reply reads "1 reply", three read "3 replies", and none or null
                // reads "Reply".
                if(!model.replies.isNullOrEmpty()){
                    val data: String = model.replies.size.toString() + " " + if(model.replies.size == 1) "reply" else "replies"
                    footerText.text = data
                } else{
                    footerText.text = "Reply"
                }
                // The prompt popup appears only for logged-out users in the India or US regions.
                // Everyone else, logged-out users elsewhere included, goes to `commentListener`
                // with this adapter's story, book, entity type and id.
                setClickListenerOnReferencedViews(replyClickAction) {
                    if (!CommonLib.isLoggedIn() && (CommonLib.isIndia() || CommonLib.isUsRegion())) {
                        EventBus.getDefault().post(
                            OpenPromptPopupEvent(
                                PromptConfigs.prompts["review"],
                                "rating_and_review|reply"
                            )
                        )
                    } else {
                        commentListener?.onReplyRequested(
                            model,
                            storyModel,
                            bookModel,
                            commentEntityType,
                            entityId
                        )
                    }
                }
                // An empty user image falls back to a fixed default image address.
                val imageUrl = model.userImage
                val url = if (TextUtils.isEmpty(imageUrl)) "http://images.example/default_user_image.png" else imageUrl
                ImageLoader.loadUserImage(
                    context,
                    avatarSecond,
                    url,
                    0,
                    0
                )
                // The tapped view travels in the event along with the model and this adapter's
                // story, book and entity id.
                menuIcon.setOnClickListener { EventBus.getDefault().post(OpenReviewOptionsEvent(model, storyModel, false, entityId, bookModel,
                    false, false, it,null)) }
                // A comment whose creator uid equals the story author's uid gets the author badge
                // styling; a null creator uid never matches. The else branch undoes that styling
                // on recycled rows.
                if (model.commentCreatorUid != null && model.commentCreatorUid == storyModel?.userInfo?.uid) {

                    authorText.setBackground(
                        context.resources.getDrawable(
                            R.drawable.author_name_background
                        )
                    )
                    authorText.setTextColor(Color.WHITE)
                    authorText.setPadding(
                        HORIZONTAL_PADDING,
                        VERTICAL_PADDING,
                        HORIZONTAL_PADDING,
                        VERTICAL_PADDING
                    )
                } else {
                    authorText.setBackground(null)
                    authorText.setTextColor(context.resources.getColor(R.color.user_name_text))
                    authorText.setPadding(0, 0, 0, 0)
                }
            }
        } else if (holder is RepliesViewHolder) {
            // The empty-state row only wires its action button.
            with(holder.binding){
                actionButton.setOnClickListener {
                    actionListener?.onCommentAction(null)
                }
            }
        }

    }

    /**
     * Type 0 inflates the loader and 30 the empty state. Any other value, 1 included, inflates a
     * comment card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemLoaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LoaderViewHolder(binding)
        } else if (viewType == 30){
            val binding = EmptyCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RepliesViewHolder(binding)
        } else {
            val binding = VideoCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CommentViewHolder(binding)
        }

    }

    /**
     * Updates the row before the server call returns. The count goes up, an action with number 1
     * is saved under the comment id (the value the bind observer reads back), and the animation
     * starts. When the animation ends, the listener set in bind swaps in the filled icon.
     */
    private fun likeComment(
        model: CommentModel,
        holder: CommentViewHolder,
        story: StoryModel?
    ) {
        val loggedIn = CommonLib.isLoggedIn()
        if (!loggedIn) {
            // Logged-out users outside India and the US get the login sheet; in those two regions
            // they get the like prompt popup. No like is recorded either way.
            CoroutineScope(Dispatchers.Main).launch {
                if(!CommonLib.isIndia() && !CommonLib.isUsRegion()){
                    EventBus.getDefault().post(OpenLoginSheetEvent("rating_and_review|like"))
                } else{
                    EventBus.getDefault().post(
                        OpenPromptPopupEvent(
                            PromptConfigs.prompts["like"],
                            "rating_and_review|like"
                        )
                    )
                }
            }
            return
        }
        model.likesCount += 1
        userViewModel.saveAction(
            ChapterInfo(
                1,
                model.commentId
            )
        )
        holder.binding.coverImage.visibility = View.GONE
        holder.binding.loadingAnimation.visibility = View.VISIBLE
        holder.binding.loadingAnimation.playAnimation()
        holder.binding.likesText.text = model.likesCount.toString()
        holder.binding.likesText.setTextColor(Color.parseColor("#ff3355"))
        // A like from a user listed in the detail map also counts as a super like
        if (userDetailMap?.get(CommonLib.getCurrentUid()) != null && (model.superLikedBy == null || !model.superLikedBy.contains(CommonLib.getCurrentUid()))) {
            // The row is found by comment id, and the same model is put back at that index after
            // its super-likers list gains the current uid. A clone is then posted through
            // `userViewModel` and the whole list redrawn. If no row matches the id, nothing
            // changes here.
            var index = -1
            for (i in comments.indices) {
                if (model.commentId == comments[i].commentId) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                comments.remove(model)
                if (model.superLikedBy == null) model.superLikedBy =
                    java.util.ArrayList()
                model.superLikedBy?.add(CommonLib.getCurrentUid())
                model.setSuperLiked(true)
                userViewModel.eventTracker.trackUnratedComment(model, "superlike")
                comments.add(index, model)
                val clone = model.clone() as CommentModel
                userViewModel.postComment(clone)
                notifyDataSetChanged()
            }
        }

        // The id sent depends on the context. Shows and comic books send `showId`, a story of type
        // "story" sends `storyId`, a book sends `bookId`, and otherwise `entityId` is sent with
        // type "post". A story of any other entity type sends no request.
        if (story != null) {
            if (story.entityType == "show" || story.entityType == "comic_book") {
                val liveData = exploreViewModel.likeComment(
                    model,
                    "comment",
                    1, story.showId
                )
                liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                    onLikeSaved(
                        b
                    )
                }
            } else if (story.entityType == "story") {
                val liveData = exploreViewModel.likeComment(
                    model,
                    "comment",
                    1, story.storyId
                )
                liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                    onLikeRemoved(
                        b
                    )
                }
            }
        } else if (bookModel.isNotNull()) {
            val liveData = exploreViewModel.likeComment(
                model,
                "comment",
                1, bookModel?.bookId
            )
            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                onLikeDeleted(
                    b
                )
            }
        } else {
            val liveData = exploreViewModel.likeComment(
                model,
                "post",
                1, entityId
            )
            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                onLikeFinished(
                    b
                )
            }
        }
    }
    /**
     * Logged-out users always get the login sheet here, with no region check. Otherwise the count
     * is lowered, the saved action is deleted, the same requests as `likeComment` are sent with 8
     * in place of 1, and the row is reset to the unliked look.
     */
    private fun unlikeComment(
        model: CommentModel,
        story: StoryModel?,
        holder: CommentViewHolder,
        position: Int
    ) {
        val loggedIn = CommonLib.isLoggedIn()
        if (!loggedIn) {
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.getDefault().post(
                    OpenLoginSheetEvent("rating_and_review|like")
                )
            }
            return
        }
        // The count never goes below 0, so unliking at 0 keeps it at 0.
        if (model.likesCount > 0) {
            model.likesCount -= 1
        }
        val useCase = RadioLyApplication.instance.userUseCase.get() as UserUseCase
        // Removes the saved action that the bind observer reads, so a later rebind shows this
        // comment as unliked.
        useCase.deleteActions(model.commentId, 1)
        if (story != null) {
            if (story.entityType == "show" || story.entityType == "comic_book") {
                val liveData = exploreViewModel.likeComment(
                    model,
                    "comment",
                    8, story.showId
                )
                liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                    onUnlikeSaved(
                        b
                    )
                }
            } else if (story.entityType == "story") {
                val liveData = exploreViewModel.likeComment(
                    model,
                    "comment",
                    8, story.storyId
                )
                liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                    onUnlikeRemoved(
                        b
                    )
                }
            }
        } else if (bookModel.isNotNull()) {
            val liveData = exploreViewModel.likeComment(
                model,
                "comment",
                8, bookModel?.bookId
            )
            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                onUnlikeDeleted(
                    b
                )
            }
        } else {
            val liveData = exploreViewModel.likeComment(
                model,
                "post",
                8, entityId
            )
            liveData.observe(context as LifecycleOwner) { b: Boolean? ->
                onUnlikeFinished(
                    b
                )
            }
        }
        // Reset at once without waiting for the response. Zero likes show the literal "Like".
        holder.binding.loadingAnimation.visibility = View.GONE
        holder.binding.coverImage.visibility = View.VISIBLE
        holder.binding.playIcon.visibility = View.GONE
        if (model.likesCount > 0) holder.binding.likesText.text = model.likesCount.toString() else holder.binding.likesText.text = "Like"
        holder.binding.likesText.setTextColor(context.getColor(R.color.like_text_default))
        // Reverses the super like only if the current uid is in the super-likers list. Here the
        // row is found with `indexOf(model)`, not by comment id. The model is reinserted at the
        // same index, the list redrawn, and then a clone is posted.
        if (!model.superLikedBy.isNullOrEmpty() && model.superLikedBy?.contains(CommonLib.getCurrentUid()) == true) {
            val index = comments.indexOf(model)
            if (index != -1) {
                comments.remove(model)
                if (model.superLikedBy == null) model.superLikedBy =
                    java.util.ArrayList()
                model.superLikedBy?.remove(CommonLib.getCurrentUid())
                model.setSuperLiked(false)
                comments.add(index, model)
                notifyDataSetChanged()
                val clone = model.clone() as CommentModel
                userViewModel.postComment(clone)
            }
        }
    }

    private fun onLikeFinished(b: Boolean?) {
    }

    private fun onLikeDeleted(b: Boolean?) {
    }

    private fun onLikeRemoved(b: Boolean?) {
    }

    private fun onLikeSaved(b: Boolean?) {
    }

    private fun onUnlikeFinished(b: Boolean?) {}

    private fun onUnlikeDeleted(b: Boolean?) {}

    private fun onUnlikeRemoved(b: Boolean?) {}

    private fun onUnlikeSaved(b: Boolean?) {}

    /**
     * Tints the follow button's background and sets its text color, using the root view's context.
     * It is called only for the not-followed state, after the default background has been
     * restored.
     */
    private fun styleFollowButton(binding: VideoCardItemBinding) {
        ViewCompat.setBackgroundTintList(
            binding.followButton,
            ColorStateList.valueOf(
                ContextCompat.getColor(binding.ratingLayout.context, R.color.follow_button_tint)
            )
        )
        binding.followButton.setTextColor(binding.ratingLayout.context.resources.getColor(R.color.follow_button_text))
    }


    /**
     * Called from the reply action with the bound comment and this adapter's story, book, entity
     * type and entity id.
     */
    interface ReplyClickListener {

        fun onReplyRequested(model: CommentModel, storyModel: StoryModel?, bookModel: BookModel?, entityType: String, entityId: String?)
    }

    interface CommentActionListener {
        /**
         * The empty-state button calls this with null.
         */
        fun onCommentAction(model: CommentModel?)
    }

    interface CommentAdapterCallback {
        fun updateCommentCount(increment: Boolean)
    }

    /**
     * Computed once, in pixels, when the companion object initializes. They pad the author badge,
     * 10dp at the sides and 4dp top and bottom.
     */
    companion object {
        private val HORIZONTAL_PADDING = CommonLib.dpToPx(10f).toInt()
        private val VERTICAL_PADDING = CommonLib.dpToPx(4f).toInt()
    }
}
