/*
 * Shows a popup menu of actions (rate, update, share, report) for one comment and turns each
 * choice into EventBus events, LiveData posts and analytics calls. newInstance packs the comment,
 * its parent, the story or book and the routing flags into arguments. onCreate injects
 * fireBaseEventUseCase, fetches the activity-scoped view models and unpacks those arguments, so
 * showPopupMenu and its handlers work only after onCreate has run. fromReplies and isParent choose
 * which events a click sends, and the menu hides items according to login, ownership and
 * FlagChecker.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.CommentUpdateEvent
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.RepliedScreenOpenCloseEvent
import com.prinelix.novel.app.mobile.events.RepliesCommentUpdateEvent
import com.prinelix.novel.app.mobile.events.ReportCommentEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.FlagChecker
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.share.ShareHelper
import app.share.setGone
import app.share.unboxOrFalseSafe
import org.greenrobot.eventbus.EventBus
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

class CommentReviewFragment : Fragment() {

    /**
     * isParent and fromReplies together decide whether update and rate clicks go to the main
     * comment list, the replies screen, or both.
     */
    private var isParent : Boolean = false
    private var storyModel: StoryModel? = null
    private var bookModel: BookModel? = null
    private var comment: CommentModel? = null
    private var parentComment: CommentModel? = null
    private var selfReview: Boolean? = false
    private var postId: String? = null
    private var fromReplies : Boolean? = false
    /**
     * Set by the injection at the start of onCreate; a menu click before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    lateinit var exploreViewModel: ExploreViewModel
    lateinit var reviewViewModel: ContentViewModel

    /**
     * The first two flags of CommentUpdateEvent and RepliesCommentUpdateEvent are (true, false)
     * here and (false, true) in onRateClicked, which is how listeners tell an update from a rate
     * request.
     */
    private fun notifyCommentUpdated() {
        // From the replies screen a parent comment also updates the main list, posts to
        // dialogEvent and posts RepliedScreenOpenCloseEvent(false) before the replies event; a
        // reply sends only the replies event.
        if (fromReplies == true) {
            if (isParent) {
                EventBus.getDefault().post(CommentUpdateEvent(true, false, comment))
                exploreViewModel.dialogEvent.postValue(comment)
                EventBus.getDefault().post(RepliedScreenOpenCloseEvent(false))
            }
            EventBus.getDefault().post(RepliesCommentUpdateEvent(true,false,comment))
        } else {
            EventBus.getDefault().post(CommentUpdateEvent(true, false, comment))
            exploreViewModel.dialogEvent.postValue(comment)
        }
    }

    private fun onRateClicked() {
        // From replies the rate request rides on RepliesCommentUpdateEvent; otherwise
        // OpenRatingScreen carries the story, book and comment with an empty string and flags
        // true, false.
        if (fromReplies == true) {
            EventBus.getDefault().post(RepliesCommentUpdateEvent(false,true,comment))
        } else {
            EventBus.getDefault()
                .post(OpenRatingScreen(storyModel, comment, "", true, false, bookModel))
        }
    }

    private fun onReportClicked() {
        // The report event is posted only when comment is non-null, but the tracking call after it
        // always runs, even with a null comment.
        comment?.let { EventBus.getDefault().post(ReportCommentEvent("feed_src",it, 0, "This review will be removed if it violates our review guidelines")) }
        fireBaseEventUseCase.trackCommentEvent(comment, storyModel)
    }

    private fun onShareClicked() {

        // Analytics fire before any share happens, so they are logged even when bookModel is null
        // and no share sheet opens.
        fireBaseEventUseCase.trackEventWithExtras(
                    "share_button",
                     "view_type" to "button",
                     "screen_name" to "comic_detail_review_tab"
        )

                bookModel?.let {
                    // Requires bookId and comment to be non-null here, or the !! throws
                    // NullPointerException; a missing cover URL is passed as an empty string.
                    ShareHelper.shareReview(
                        "",
                        requireActivity(),
                        it.bookId!!,
                        comment!!,
                        parentComment,
                        "invite_comment",
                        bookModel?.coverImageUrl ?: ""
                    )
                }
        exploreViewModel.trackCommentShare(comment, "comment", 2)


        val map : MutableMap<String, Any> = mutableMapOf()
        map["view_id"] = "share"
        map["screen_name"] = "comment"
        map["view_type"] = "button"
        map["entity_type"] = "comment"
        // Needs comment to be non-null as well.
        map["entity_id"] = comment!!.commentId
        map["entity_position"] = ""
        fireBaseEventUseCase.logEventWithMap("view_click", map)
    }
    fun showPopupMenu(anchorView: View) {
        // Inflate the popup layout
        val inflater = LayoutInflater.from(anchorView.context)
        val popupView = inflater.inflate(R.layout.i6, null)

        // Create the popup window
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // The fourth constructor argument above, true, makes the popup focusable.
        popupWindow.elevation = 20f
        popupWindow.animationStyle = R.style.d

        // Look up the menu items and their separators
        val rateItem = popupView.findViewById<FrameLayout>(R.id.s9)
        val updateItem = popupView.findViewById<FrameLayout>(R.id.t8)
        val shareItem = popupView.findViewById<FrameLayout>(R.id.st)
        val reportItem = popupView.findViewById<FrameLayout>(R.id.fr)

        val rateLine = popupView.findViewById<View>(R.id.Ns)
        val updateLine = popupView.findViewById<View>(R.id.Ps)
        val shareLine = popupView.findViewById<View>(R.id.Qs)

        // Update stays visible only for a logged-in user who matches creatorId or
        // commentCreatorUid, or who has any flag set; for example, a logged-in non-author with no
        // flags loses it.
        if (!CommonLib.isLoggedIn() || (comment?.creatorId != CommonLib.getUid3() && !FlagChecker.isAnyFlagSet() && comment?.commentCreatorUid != CommonLib.getUid3())) {
            // updating needs a logged-in author or a flagged user
            updateItem!!.setGone()
            updateLine!!.setGone()
        }

        // Rate is shown only when commentCreatorUid equals the current uid, so it is offered only
        // to the comment's author.
        if (comment?.commentCreatorUid != CommonLib.getUid3()){
            rateItem!!.setGone()
            rateLine!!.setGone()
        }

        // Report is hidden, together with shareLine, for the user's own comment or for any flagged
        // user; with a null commentCreatorUid it always stays visible.
        if (comment?.commentCreatorUid != null){
            if (CommonLib.isCurrentUser(comment?.commentCreatorUid) || FlagChecker.isAnyFlagSet()) {
                reportItem!!.setGone()
                shareLine!!.setGone()
            }
        }

        rateItem.setOnClickListener {
            onRateClicked()
            popupWindow.dismiss()
        }

        updateItem.setOnClickListener {
            notifyCommentUpdated()
            popupWindow.dismiss()
        }

        shareItem.setOnClickListener {
            onShareClicked()
            popupWindow.dismiss()
        }

        reportItem.setOnClickListener {
            onReportClicked()
            popupWindow.dismiss()
        }

        // Show the popup window
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Measuring with UNSPECIFIED gives the popup's natural width before it is shown, which the
        // x offset needs.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = popupView.measuredWidth
        val horizontalMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            anchorView.resources.displayMetrics
        ).toInt()
        // Right-aligns the popup 16dp inside the anchor's right edge; for example, an anchor at x
        // 100 with width 300, a popup 200 wide and density 2 (32px margin) gives x = 100 + 300 −
        // 200 − 32 = 168, and y is the anchor's top.
        val xOffset = anchorView.width - popupWidth - horizontalMargin
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + xOffset, location[1])
    }

    /**
     * Injection and argument unpacking happen before super.onCreate; c_model is required, because
     * the non-null cast throws if it is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RadioLyApplication.instance.appComponent.inject(this)

        exploreViewModel = ViewModelProvider(requireActivity()).get(ExploreViewModel::class.java)
        reviewViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)

        storyModel = arguments?.getSerializable("show_model") as StoryModel?
        bookModel = arguments?.getSerializable("book_model") as BookModel?
        comment = arguments?.getSerializable("c_model") as CommentModel
        parentComment = arguments?.getSerializable("parent_c_model") as CommentModel?
        selfReview = arguments?.getBoolean("self_review")
        fromReplies = arguments?.getBoolean("from_replies")
        isParent = arguments?.getBoolean("is_parent").unboxOrFalseSafe()
        postId = arguments?.getString("post_id")

        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Stores every value under the key that onCreate reads back; selfReview goes in through
         * putSerializable and is read back with getBoolean.
         */
        fun newInstance(
            comment: CommentModel?,
            parentComment: CommentModel?,
            storyModel: StoryModel?,
            selfReview: Boolean?,
            postId: String?,
            bookModel: BookModel?,
            fromReplies : Boolean,
            isParent : Boolean
        ): CommentReviewFragment {
            val bundle = Bundle()
            bundle.putSerializable("c_model", comment)
            bundle.putSerializable("parent_c_model", parentComment)
            bundle.putSerializable("show_model", storyModel)
            bundle.putSerializable("book_model", bookModel)
            bundle.putSerializable("self_review", selfReview)
            bundle.putString("post_id", postId)
            bundle.putBoolean("from_replies", fromReplies)
            bundle.putBoolean("is_parent", isParent)

            val fragment = CommentReviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
