/*
 * Shows a book's review summary inside a feed frame. bindData inflates the layout once and fills
 * the comment list, the count and the average rating, and it wires the two tap targets.
 * updateSummary later refreshes the count and the current user's rating area without building the
 * list again. Taps post EventBus events and log a "view_click" analytics map through
 * FirebaseEventUseCase. Visibility of footerLayout, set in setCurrentUserRatingView, is state
 * shared with onWriteReviewClick, which reads it at tap time to pick its branch.
 */
package app.ui.reviews

import ads.AdViewContainer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.share.Action
import com.prinelix.novel.app.NullableUnboxing
import com.prinelix.novel.app.mobile.adapters.EpisodeCallback
import com.prinelix.novel.app.mobile.adapters.CommentAdapter
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.OpenReadAllReviewsFragment
import com.prinelix.novel.app.models.BasePlayerFeedModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.PlayerFeedCommentsModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.ProfileBinding2
import org.greenrobot.eventbus.EventBus
import logging.Logger
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.isVisible
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

class ReviewSectionView(context: Context) : FrameLayout(context), AdViewContainer,
    CommentAdapter.ReplyClickListener,
    CommentAdapter.CommentActionListener {

    /**
     * Implements the adapter callback, but the only effect is one log line under the "clicked"
     * tag.
     */
    override fun onCommentAction(commentModel: CommentModel?) {
        Logger.tag("clicked").log("")
    }

    /**
     * Stays null until bindData inflates the layout, and every UI write goes through safe calls.
     * An updateSummary call made before that therefore changes only currentComment.
     */
    var binding: ProfileBinding2? = null
    /**
     * Holds the user's last comment or rating on this book. bindData and updateSummary set it, and
     * the rating-screen event reads it.
     */
    private var currentComment: CommentModel? = null
    var communityCommentAdapter: CommentAdapter? = null
    private var storyModel: StoryModel? = null

    override fun onReplyRequested(
        clickedComment: CommentModel,
        story: StoryModel?,
        bookModel: BookModel?,
        entityType: String,
        entityId: String?
    ) {
        // Of the callback's arguments, only clickedComment and bookModel are forwarded. The story
        // comes from this view's own field.
        EventBus.getDefault().post(OpenCommentRepliesPageEvent(storyModel, clickedComment.replies, true, clickedComment, clickedComment.entityType,"", bookModel))
    }

    /**
     * Hands this frame itself to the AdViewContainer caller as the view to show.
     */
    override fun getMainView(): View {
        return this
    }

    fun bindData(
        context: Context,
        basePlayerFeedModel: BasePlayerFeedModel<*>,
        userViewModel: ContentViewModel,
        exploreViewModel: ExploreViewModel,
        bookSummary: BookModel?,
        callback: EpisodeCallback?,
        lastInteractedEntityCommentModel: CommentModel?,
        fireBaseEventUseCase: FirebaseEventUseCase,
        onWriteReviewClick: Action?,
        ) {
        // Stored before the inflation check, so a repeated bindData call still updates the comment
        // the rating-screen tap will send. The visible views are not rebound in that case.
        currentComment = lastInteractedEntityCommentModel
        // The layout is inflated only when it is not attached yet
        if (findViewById<View>(R.id.xl) == null) {
            // Once a view with id xl is present, later calls skip everything in this block.
            // Clearing children first leaves the binding root as the only child.
            removeAllViews()
            // Inflated with no parent and attached by addView right after, so the root takes this
            // FrameLayout's layout params.
            binding = ProfileBinding2.inflate(LayoutInflater.from(context), null, false)
            addView(binding?.root)

            // For any other data type the freshly inflated layout stays unfilled and has no click
            // handlers.
            if (basePlayerFeedModel.data is PlayerFeedCommentsModel) {
                val data = basePlayerFeedModel.data as PlayerFeedCommentsModel
                // The callback runs before the emptiness check, so it also receives a null or
                // empty list together with the count and the user-rating flag.
                callback?.onCommentsUpdated(
                    CommentModelWrapper(
                        data.listOfComments, data.count, data.hasUserGivenRating
                    )
                )
                val listOfComments = data.listOfComments
                // With no comments the whole root is hidden. The texts and rating below are still
                // written onto the hidden views.
                if (!listOfComments.isNullOrEmpty()) {
                    binding?.itemList?.layoutManager = LinearLayoutManager(context)
                    // This view is passed as the reply listener, so reply taps inside the list
                    // reach onReplyRequested. The entity type is fixed to "comic_book" and the
                    // source to "feed_src".
                    val memoryCommentAdapter = CommentAdapter(
                        context,
                        listOfComments as ArrayList<CommentModel>,
                        storyModel,
                        userViewModel,
                        this,
                        null,
                        exploreViewModel,
                        "comic_book",
                        true,
                        "feed_src",
                        null,
                        bookModel = bookSummary,
                        userDetailMap = data.userDetails
                    )
                    communityCommentAdapter = memoryCommentAdapter
                    binding?.itemList?.adapter = memoryCommentAdapter

                    // The "See all reviews" tap is wired only when the list has entries.
                    binding?.infoLayout?.setOnClickListener {
                        openAllReviews(
                            bookSummary, this, fireBaseEventUseCase, it
                        )
                    }

                } else {
                    binding?.root?.visibility = GONE
                }

                binding?.descriptionText?.text =
                    "${CommonLib.formatCount(data.count)} reviews and ratings"
                binding?.nameText?.text = "See all reviews"
                // A null average sets null text here, while the rating bar falls back to 0.
                binding?.genreText?.text = data.avgRating?.toString()
                binding?.ratingBar?.rating = data.avgRating?.toFloat() ?: 0.0f
                // Whether this opens the rating screen or runs the caller's Action is decided by
                // footerLayout's visibility at tap time.
                binding?.authorText?.setOnClickListener {
                    onWriteReviewClick(
                        this, bookSummary, lastInteractedEntityCommentModel, fireBaseEventUseCase, onWriteReviewClick,it
                    )
                }
                // This sets the footer visibility and label that the write-review tap depends on.
                setCurrentUserRatingView(currentComment)
            }
        }
    }

    /**
     * The analytics event is logged even when bookSummary is null. Only the navigation event needs
     * a book. view_id is the label's current text, "See all reviews".
     */
    private fun openAllReviews(bookSummary: BookModel?, reviewSectionView: ReviewSectionView, fireBaseEventUseCase: FirebaseEventUseCase, it: View) {
        val logMap = mutableMapOf<String, String>()
        logMap["screen_name"] = "comic_detail_review_tab"
        logMap["view_type"] = "button"
        logMap["entity_type"] = "comic_book"
        logMap["entity_id"] = bookSummary?.bookId.orEmpty()
        logMap["view_id"] = reviewSectionView.binding?.nameText?.text.toString()
        fireBaseEventUseCase.logEventWithMap("view_click", logMap)
        if (bookSummary != null) EventBus.getDefault().post(
            OpenReadAllReviewsFragment(
                null, bookSummary
            )
        )

    }

    /**
     * Visible footer means the user has rated without a comment. The log then carries the unboxed
     * rating in view_id, and OpenRatingScreen opens with currentComment. Otherwise view_id is
     * "write_a_review_0" and the optional Action runs.
     */
    private fun onWriteReviewClick(
        reviewSectionView: ReviewSectionView,
        bookSummary: BookModel?,
        lastInteractedEntityModel: CommentModel?,
        fireBaseEventUseCase: FirebaseEventUseCase,
        onWriteReviewClick: Action?,
        it: View
    ) {
        if (reviewSectionView.binding?.footerLayout?.isVisible() == true) {
            val logMap = mutableMapOf<String, String>()
            logMap["screen_name"] = "comic_detail_review_tab"
            logMap["view_type"] = "button"
            logMap["entity_type"] = "comic_book"
            logMap["entity_id"] = bookSummary?.bookId.orEmpty()
            logMap["view_id"] = "write_a_review_${NullableUnboxing.unboxFloat(lastInteractedEntityModel?.userRating)}"
            fireBaseEventUseCase.logEventWithMap("view_click", logMap)

            EventBus.getDefault().post(
                OpenRatingScreen(
                    null, reviewSectionView.currentComment, "full_screen_rating", true, false, bookSummary
                )
            )
        } else {
            val logMap = mutableMapOf<String, String>()
            logMap["screen_name"] = "comic_detail_review_tab"
            logMap["view_type"] = "button"
            logMap["entity_type"] = "comic_book"
            logMap["entity_id"] = bookSummary?.bookId.orEmpty()
            logMap["view_id"] = "write_a_review_0"
            fireBaseEventUseCase.logEventWithMap("view_click", logMap)
            onWriteReviewClick?.invoke()
        }
    }


    /**
     * listSize becomes the displayed count, and the given comment replaces currentComment. A null
     * comment drops the user into the "no rating" state.
     */
    fun updateSummary(
        addComment: Boolean, listSize: Int, lastInteractedEntityCommentModel: CommentModel? = null
    ) {
        binding?.descriptionText?.text = "${CommonLib.formatCount(listSize)} reviews and ratings"
        binding?.nameText?.text = "See all reviews"
        currentComment = lastInteractedEntityCommentModel
        setCurrentUserRatingView(lastInteractedEntityCommentModel)
    }

    /**
     * There are three states. For example, an empty comment with a rating of 3.5 shows "Add a
     * review" with the footer bar at 3.5. A non-empty comment hides both views. With neither a
     * comment nor a rating (a null model included), it shows "Write a review" and hides the
     * footer.
     */
    private fun setCurrentUserRatingView(lastInteractedCommentModel: CommentModel?) {
        if (lastInteractedCommentModel?.comment?.isEmpty() != false && lastInteractedCommentModel?.userRating.isNotNull()) {
            binding?.authorText?.text = "Add a review"
            binding?.authorText?.setVisible()
            binding?.footerLayout?.setVisible()
            binding?.averageRating?.rating = lastInteractedCommentModel?.userRating ?: 0.0f
            // If the image is empty, the avatar keeps whatever it showed before.
            if (lastInteractedCommentModel?.userImage.isNotEmpty()) {
                binding?.avatarImage?.let {
                    ImageLoader.loadImage(
                        it, lastInteractedCommentModel?.userImage
                    )
                }
            }
        } else if (lastInteractedCommentModel?.comment.isNotEmpty()) {
            binding?.footerLayout?.setGone()
            binding?.authorText?.setGone()
            binding?.authorText?.text = "Write a review"
        } else {
            binding?.authorText?.text = "Write a review"
            binding?.footerLayout?.setGone()
            binding?.authorText?.setVisible()
        }
    }

}
