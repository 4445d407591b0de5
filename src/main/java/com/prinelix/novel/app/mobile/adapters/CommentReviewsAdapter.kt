/*
 * Binds each CommentModel into a review card showing the commenter, the reviewed story, the review
 * text, rating and counts, and turns taps into EventBus events for profile, story and reply
 * navigation. Like state comes from a LiveData returned by UserUseCase.getSavedAction, and each
 * bind detaches the holder's previous observer before attaching a new one. Tapping the unliked
 * icon raises the local count, saves the action, reports it through exploreViewModel and plays a
 * Lottie animation; LikeAnimationListener swaps the icons when it ends. Tapping the liked icon
 * reverses this without animation. The context must be both an Activity and a LifecycleOwner,
 * because it is cast to each.
 */
package com.prinelix.novel.app.mobile.adapters

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.RadioLyApplication
import app.chapter.ChapterInfo
import app.databinding.ContentItemBinding
import org.greenrobot.eventbus.EventBus
import com.prinelix.novel.app.mobile.events.OpenBookDetailFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserModel
import app.share.ImageLoader
import app.share.ShareHelper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import app.viewmodel.ContentViewModel
import app.viewmodel.EngagementViewModel
import app.viewmodel.EpisodeUploadViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.toons.R

/**
 * The items list is read by index on every bind, so a null list is treated as empty by
 * getItemCount rather than failing.
 */
class CommentReviewsAdapter(
        private val context: Context,
        private val items: ArrayList<CommentModel>?,
        private val topSourceModel: TopSourceModel,
        private val postMusicViewModel: EngagementViewModel,
        private val userModel: UserModel,
        private val showIdMapping: MutableMap<String?, Boolean>,
        private val uploadViewModel: EpisodeUploadViewModel,
        private val exploreViewModel: ExploreViewModel,
        private val userViewModel: ContentViewModel,
        private val updatesAdapterActionsListener: UpdatesAdapterActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    override fun getItemCount(): Int {
        // A null list yields 0 rows, so onBindViewHolder's non-null assertion on items is never
        // reached with a null list.
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports view type 3, which is the value onCreateViewHolder checks before
        // inflating the review card.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // The row is looked up by the holder's current adapter position rather than the bound
            // position argument.
            val item = items!![holder.adapterPosition]
            val book = item.showInfoModel
            val userModel = item.userModel

            holder.postCreateTime.text = item.creationTime
            ImageLoader.loadImage(
                    context,
                    holder.updateUserImage,
                    userModel.imageUrl,
                    0,
                    0
            )
            holder.updateUserImage.setOnClickListener { view ->
                openUserProfile(
                        userModel,
                        view
                )
            }
            holder.updateUserName.text = userModel.fullName

            if (TextUtils.isEmpty(userModel.type)) {
                userModel.userStats.libraryCount
                userModel.userStats.subscriberCount
            } else {
                userModel.userStats.subscriberCount
            }
            ImageLoader.loadImageWithPlaceholder(
                    context, holder.continueReadCover,
                    book.imageUrl, null, context.resources.getDrawable(R.drawable.cover_placeholder), 0, 0
            )
            holder.continueReadCover.setOnClickListener { view -> openBookDetail(book, holder, view) }
            holder.continueReadBookTitle.setText(book.title)
            holder.creatorName.setText(book.userInfo.fullName)
            holder.description.setText(book.showDescription)
            holder.bookRatedRatingText.text = item.comment
            holder.bookRatedRating.rating = item.userRating
            holder.totalReads.setText(CommonLib.formatCount(book.storyStats.totalPlays) + " plays")
            // With 1 the text reads "1 Like". Any other count takes the plural, so 0 gives "0
            // Likes" and 5 gives "5 Likes".
            if (item.likesCount == 1) holder.likesCountText.text =
                    item.likesCount.toString() + " Like"
            else holder.likesCountText.text = item.likesCount.toString() + " Likes"
            holder.shareContainer.setOnClickListener { view -> shareComment(book, item, view) }
            // Null replies show "0". Otherwise the list size is shown, so three replies display
            // "3".
            if (item.replies == null) {
                holder.commentCount.text = 0.toString()
            } else {
                holder.commentCount.text = item.replies?.size.toString()
            }
            holder.commentContainer.setOnClickListener { view ->
                openCommentReplies(
                        book,
                        item,
                        view
                )
            }


            // Recycled holders still carry the subscription from the comment they showed before.
            // Removing it first stops that comment's like state from overwriting this row's icons.
            holder.likeStateObserver?.let { holder.likeStateData?.removeObserver(it) }
            val likeStateObserver = Observer<Any?> { model ->
                bindLikeState(holder, model as ChapterInfo?)
            }
            // The key 1 matches the one written by saveEntry and cleared by deleteActions, so this
            // LiveData follows the like and unlike taps.
            val likeStateData = (RadioLyApplication.instance.userUseCase.get() as UserUseCase).getSavedAction(item.commentId, 1)
            // The observer is tied to the context's lifecycle, so LiveData drops it when that
            // lifecycle is destroyed. A context that is not a LifecycleOwner throws here.
            likeStateData.observe(context as LifecycleOwner, likeStateObserver)
            holder.likeStateData = likeStateData
            holder.likeStateObserver = likeStateObserver
            // Without clearing, each rebind would stack another listener on the same animation
            // view, and all of them would fire when it ends.
            holder.commentLikeAnimation.removeAllAnimatorListeners()
            holder.commentLikeAnimation.addAnimatorListener(LikeAnimationListener(holder, this, position))
            // Only one of these two icons is visible at a time, as set by bindLikeState. Tapping
            // the liked icon unlikes, and tapping the unliked icon likes.
            holder.commentLiked.setOnClickListener { likeBtnView ->
                unlikeComment(
                        item,
                        this,
                        holder,
                        position,
                        likeBtnView
                )
            }
            holder.commentDisliked.setOnClickListener { likeBtnView ->
                likeComment(
                        item,
                        this,
                        holder,
                        likeBtnView
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Type 3 is the only type getItemViewType returns, so the binding branch is taken for
        // every row.
        if (viewType == 3) {
            val binding =
                    ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReviewViewHolder(binding)
        } else
            return super.createViewHolder(parent, viewType)

    }

    /**
     * Maps views from the generated binding to the roles the adapter fills. likeStateData and
     * likeStateObserver hold the current like subscription so the next bind can remove it.
     */
    inner class ReviewViewHolder(itemView: ContentItemBinding) :
            RecyclerView.ViewHolder(itemView.root) {
        val updateUserImage = itemView.avatarImage
        val updateUserName = itemView.authorText
        val continueReadCover = itemView.includedBinding.continueReadCover
        val continueReadBookTitle = itemView.includedBinding.continueReadBookTitle
        val creatorName = itemView.includedBinding.txtCreatorName
        val description = itemView.includedBinding.txtDescription
        val totalReads = itemView.includedBinding.txtTotalReads
        val bookRatedRatingText = itemView.subtitleText
        val bookRatedRating = itemView.ratingBar
        val commentLikeAnimation = itemView.lottieAnimation
        val likesCountText = itemView.countText
        val likesCountView = itemView.countText
        val commentLiked = itemView.iconImage
        val commentDisliked = itemView.flagImage
        val shareContainer = itemView.badgeFrame
        val commentContainer = itemView.overlayFrame
        val commentCount = itemView.priceText

        val postCreateTime = itemView.dateText
        var likeStateData: LiveData<*>? = null
        var likeStateObserver: Observer<Any?>? = null
    }

    private fun openCommentReplies(book: StoryModel, comment: CommentModel, view: View) {

        // The event carries the comment's replies list, which may be null, together with the
        // comment itself and its entity type.
        val repliesEvent =
                OpenCommentRepliesPageEvent(
                        book,
                        comment.replies,
                        false, comment, comment.entityType, "", null, false
                )
        EventBus.getDefault().post(repliesEvent)

    }

    private fun openBookDetail(book: StoryModel, holder: RecyclerView.ViewHolder, view: View) {


        // The row's adapter position is passed as a string alongside the show id and fixed source
        // labels.
        val event = OpenBookDetailFragmentEvent(
                book.showId,
                false,
                "comic reviews",
                "",
                "",
                "user_profile", null, "", (holder as ReviewViewHolder).adapterPosition.toString()
        )
        EventBus.getDefault().post(event)

    }

    private fun openUserProfile(model: UserModel, view: View) {

        val detailEvent = UserDetailPushEvent(model.uid)
        EventBus.getDefault().post(detailEvent)


    }

    private fun shareComment(book: StoryModel, item: CommentModel, view: View) {

        // The share call needs an Activity, so a context that is not an Activity throws here. The
        // share is then reported to exploreViewModel under the comment id.
        ShareHelper.shareReview("", context as Activity, book.showId, item, null, context.getString(R.string.share_review_text), book.coverImageUrl)
        exploreViewModel.sendEvent(item.commentId, "comment", 2, "")
    }


    private fun likeComment(item: CommentModel, mainAdapter: CommentReviewsAdapter, holder: RecyclerView.ViewHolder, likeBtnView: View) {
        // The count is raised locally before the server replies, so the "Likes" text shows the new
        // value on the next rebind.
        item.likesCount = item.likesCount + 1
        (RadioLyApplication.instance.userUseCase.get() as UserUseCase).saveEntry(1, item.commentId)
        // Each tap observes a fresh LiveData from sendEvent, and its result goes to onLikeResult.
        exploreViewModel.sendEvent(item.commentId, "post", 1, "").observe(context as LifecycleOwner, { onLikeResult(it) })
        (holder as ReviewViewHolder).commentDisliked.visibility = View.GONE
        holder.commentLikeAnimation.visibility = View.VISIBLE
        holder.commentLikeAnimation.playAnimation()
    }

    private fun onLikeResult(result: Boolean?) {

    }

    private fun unlikeComment(
            feed: CommentModel,
            mainAdapter: CommentReviewsAdapter,
            holder: RecyclerView.ViewHolder,
            position: Int,
            likeBtnView: View
    ) {
        // The count never drops below zero. A count of 3 becomes 2, and a count of 0 stays 0.
        if (feed.likesCount > 0) feed.likesCount = feed.likesCount - 1
        (RadioLyApplication.instance.userUseCase.get() as UserUseCase).deleteActions(feed.commentId, 1)
        exploreViewModel.sendEvent(feed.commentId, "post", 8, "")
                .observe(context as LifecycleOwner, { onUnlikeResult(it) })
        (holder as ReviewViewHolder).commentLikeAnimation.visibility = View.GONE
        holder.commentDisliked.visibility = View.VISIBLE
        holder.commentLiked.visibility = View.GONE
        // Rebinding the row refreshes the likes text with the lowered count.
        mainAdapter.notifyItemChanged(position)
    }

    private fun onUnlikeResult(result: Boolean?) {

    }

    // A stored state of 1 means the comment is liked
    private fun bindLikeState(
            holder: RecyclerView.ViewHolder,
            model: ChapterInfo?
    ) {
        // A null model, meaning no saved action, falls through to the unliked icons, as does any
        // number other than 1.
        if (model?.number == 1) {
            (holder as ReviewViewHolder).commentLiked.visibility = View.VISIBLE
            holder.commentDisliked.visibility = View.GONE
        } else {
            (holder as ReviewViewHolder).commentLiked.visibility = View.GONE
            holder.commentDisliked.visibility = View.VISIBLE
        }
    }

}
