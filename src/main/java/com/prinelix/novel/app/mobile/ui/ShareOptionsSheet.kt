/*
 * A bottom sheet of per-post actions for a feed item: share, not interested, hide from timeline
 * and delete. The ShareSheetFactory packs the item into a Bundle, onCreate reads it back together
 * with three activity-scoped view models, and the is_timeline flag then picks one of two layouts
 * and its click wiring. Each action branches on the runtime type of primaryData (StoryModel,
 * CommentModel or UserModel) and reports through the view models and EventBus. Removing a row is
 * signalled by posting ActionRemoveItemFromUpdates with the item and its position on
 * exploreViewModel.errorEvent. Sharing a user profile from the non-timeline layout is asynchronous
 * and finishes through shareHost after the sheet has already been dismissed.
 */
package com.prinelix.novel.app.mobile.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prinelix.novel.app.mobile.events.ActionRemoveItemFromUpdates
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.OpenUniversalShareSheetEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.BasePostModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.Data
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.MarkNotInterestedModel
import com.prinelix.novel.app.models.QuoteModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.shared.FlagChecker
import com.prinelix.toons.R
import app.databinding.FrameContainersBinding
import app.databinding.TwoFrameBinding
import app.share.ProfileCardRenderer
import app.share.ShareHelper
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Holds every value it acts on as fields copied from its arguments, so a sheet recreated by the
 * framework gets them back from the same Bundle.
 */
class ShareOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Sent as the id in MarkNotInterestedModel and logPostAction; postType only chooses the quote
     * and official-share branches.
     */
    private var postId: String? = ""
    private var postType: String? = ""
    /**
     * Stored under the "special_arg" key; it becomes the StoryModel gift URL or the review share
     * link.
     */
    private var redirectUrl: String? = ""
    /**
     * Its runtime type (StoryModel, CommentModel, UserModel) decides which branch every action
     * takes; any other type makes share a plain dismiss.
     */
    private var primaryData: Data? = null
    /**
     * Only ever read as a QuoteModel, for the quote id and show id used to disable a quote.
     */
    private var additionalData: Data? = null
    /**
     * Index of the row in the host list, passed with postItem in every removal event.
     */
    private var position: Int? = null
    private var postItem: BasePostModel<*>? = null
    /**
     * Only one of the two bindings is inflated, as chosen by isTimeline; the other stays null.
     */
    private var sheetBinding: TwoFrameBinding? = null
    private var timelineBinding: FrameContainersBinding? = null
    /**
     * Fetched from the activity's ViewModelProviders in onCreate, so the host screen observes the
     * same instances and sees what this sheet posts.
     */
    lateinit var userViewModel: ContentViewModel
    lateinit var exploreViewModel: ExploreViewModel
    lateinit var genericViewModel: AppViewModel

    /**
     * Must be non-null by onCreateView, which reads it with !!.
     */
    private var isTimeline: Boolean? = false

    // Host activity kept for the profile card share, which completes after this sheet is dismissed.
    private var shareHost: FragmentActivity? = null

    /**
     * Throws when accessed while the timeline layout is in use, because then sheetBinding is null.
     */
    val sheetViews: TwoFrameBinding
        get() = sheetBinding!!

    /**
     * Throws when accessed while the non-timeline layout is in use.
     */
    val timelineViews: FrameContainersBinding
        get() = timelineBinding!!

    companion object ShareSheetFactory {
        /**
         * The argument keys written here must match the ones onCreate reads; Data and
         * BasePostModel go in through putSerializable, so they must be Serializable.
         */
        fun newInstance(
            postId: String?,
            postType: String?,
            data: Data?,
            additionalData: Data?,
            redirectUrl: String?,
            index: Int,
            postItem: BasePostModel<*>,
            isTimeline: Boolean,
        ): ShareOptionsSheet {
            val args = Bundle()
            args.putSerializable("data", data)
            args.putString("post_id", postId)
            args.putString("post_type", postType)
            args.putString("special_arg", redirectUrl)
            args.putInt("position", index)
            args.putSerializable("item", postItem)
            args.putBoolean("is_timeline", isTimeline)
            args.putSerializable("add_data", additionalData)

            // Passing values through arguments rather than constructor fields lets them survive
            // fragment recreation.
            return ShareOptionsSheet().apply { arguments = args }
        }
    }

    /**
     * Runs before onCreateView, so every field that the view and click code reads is set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity(), so the sheet shares these view models with its host instead
        // of creating its own.
        userViewModel =
            ViewModelProviders.of(requireActivity()).get(ContentViewModel::class.java)
        exploreViewModel =
            ViewModelProviders.of(requireActivity()).get(ExploreViewModel::class.java)
        genericViewModel =
            ViewModelProviders.of(requireActivity()).get(AppViewModel::class.java)
        this.postId = arguments?.getString("post_id")
        this.postType = arguments?.getString("post_type")
        this.redirectUrl = arguments?.getString("special_arg")
        // A non-null cast: if the "data" entry is missing or null, the cast throws and the sheet
        // fails during creation.
        this.primaryData = arguments?.getSerializable("data") as Data
        // A nullable cast, so additionalData may stay null; only the quote paths require it to be
        // set.
        this.additionalData = arguments?.getSerializable("add_data") as Data?
        this.position = arguments?.getInt("position")
        // Also a non-null cast; a sheet built without the "item" entry fails here.
        this.postItem = arguments?.getSerializable("item") as BasePostModel<*>
        this.isTimeline = arguments?.getBoolean("is_timeline")
    }

    // The timeline layout offers share, hide and delete; the other one offers not-interested and share.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Relies on onCreate having already read isTimeline from the arguments.
        return if (isTimeline!!) {
            timelineBinding = FrameContainersBinding.inflate(inflater, container, false)
            timelineBinding!!.root
        } else {
            sheetBinding = TwoFrameBinding.inflate(inflater, container, false)
            sheetBinding!!.root
        }
    }

    /**
     * In the non-timeline layout the left frame is not-interested and the right frame is share; in
     * the timeline layout the third container shares, the second hides and the first deletes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isTimeline!!) {
            sheetBinding!!.leftFrame.setOnClickListener { onNotInterestedClick(it) }
            sheetBinding!!.rightFrame.setOnClickListener { onShareClick(it) }
        } else {
            // The delete container is hidden for users and stories, so in the timeline layout a
            // delete tap can only come from other item types.
            if (primaryData is UserModel || primaryData is StoryModel) {
                timelineBinding!!.firstContainer.visibility = View.GONE
            }
            timelineBinding!!.thirdContainer.setOnClickListener { onTimelineShareClick(it) }
            timelineBinding!!.secondContainer.setOnClickListener { onTimelineHideClick(it) }
            timelineBinding!!.firstContainer.setOnClickListener { onTimelineDeleteClick(it) }
        }
    }

    /**
     * Hides the post for this user and asks the list to drop the row; a quote_uploaded post is
     * also disabled when FlagChecker reports a flag.
     */
    private fun onNotInterestedClick(view: View) {
        userViewModel.markNotInterested(MarkNotInterestedModel(postId, "post", "", "", false))
        // postItem and position are read with !!, so a sheet without them throws here.
        val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
        // postValue delivers the event to errorEvent observers later on the main thread, so the
        // dismiss below does not wait for it.
        exploreViewModel.errorEvent.postValue(event)

        if (FlagChecker.isAnyFlagSet()) {
            if (postType == "quote_uploaded") {
                val quoteModel = QuoteModel()
                // Casts additionalData to QuoteModel, which throws if a quote_uploaded post was
                // opened without quote data.
                quoteModel.quoteId = (additionalData as QuoteModel).quoteId
                quoteModel.showId = (additionalData as QuoteModel).showId
                quoteModel.disabled = true
                userViewModel.postQuote(quoteModel)
            }
        }
        // Dismisses the sheet even when none of the quote steps ran.
        dismiss()
    }

    /**
     * Shares according to the item type, logs the same post action for every handled type, then
     * closes the sheet; an unknown type only closes it.
     */
    private fun onShareClick(view: View) {
        when (primaryData) {
            is StoryModel -> {
                // Only "official_quote_share" copies redirectUrl into giftUrl before sharing;
                // both branches otherwise do the same
                // thing.
                if (postType == "official_quote_share") {
                    (primaryData as StoryModel).giftUrl = redirectUrl
                    EventBus.getDefault()
                        .post(OpenUniversalShareSheetEvent(primaryData as StoryModel, null, ""))
                    exploreViewModel.logPostAction(postId, 2)
                } else {
                    EventBus.getDefault()
                        .post(OpenUniversalShareSheetEvent(primaryData as StoryModel, null, ""))
                    exploreViewModel.logPostAction(postId, 2)
                }
            }

            is CommentModel -> {
                // context is cast to Activity, so the fragment must still be attached to its host
                // activity here.
                ShareHelper.shareReview(
                    "",
                    context as Activity,
                    redirectUrl!!,
                    primaryData as CommentModel,
                    null,
                    ""
                )
                exploreViewModel.logPostAction(postId, 2)
            }

            is UserModel -> {
                // Shows the loader before the profile data is requested; onShareBitmapReady posts
                // ContentLoadEvent once the card bitmap arrives.
                EventBus.getDefault()
                    .post(ShowLoaderEvent("Please wait while share image is being generated"))
                // Saved before dismiss() at the end of this method, so the later callbacks still
                // have an activity after the sheet is gone.
                shareHost = requireActivity()
                // Observed with the activity as LifecycleOwner rather than this fragment, so the
                // result still arrives after the sheet is dismissed; each emission starts a new
                // card render.
                genericViewModel.fetchProfileItems((primaryData as UserModel).uid, 0)!!
                    .observe(context as LifecycleOwner) {
                        onLibraryFeedLoaded(it as LibraryFeedModel)
                    }
                exploreViewModel.logPostAction(postId, 2)
            }
        }
        dismiss()
    }

    /**
     * Builds a profile card from the library count and models, for the user held in primaryData,
     * and observes the bitmap on the host's lifecycle.
     */
    private fun onLibraryFeedLoaded(it: LibraryFeedModel) {
        // Returns silently when no host was recorded, so no card is rendered.
        val host = shareHost ?: return
        ProfileCardRenderer(
            host,
            it.libraryCount,
            it.models,
            true,
            primaryData as UserModel
        ).createCardLiveData()
            ?.observe(host) { bitmap ->
                onShareBitmapReady(it, bitmap)
            }
    }

    /**
     * Receives the rendered card and hands it to ShareHelper together with the user and library
     * count.
     */
    private fun onShareBitmapReady(
        libraryFeed: LibraryFeedModel,
        bitmap: Bitmap?
    ) {
        // Posted before the host check, so it goes out even when the share itself is skipped.
        EventBus.getDefault().post(ContentLoadEvent())
        val host = shareHost ?: return
        // bitmap is read with !!, so a null emission from the renderer throws here.
        ShareHelper.shareReferralBitmap(
            host,
            bitmap!!,
            null,
            primaryData as UserModel,
            libraryFeed.libraryCount,
            ""
        )
    }

    /**
     * Same branches as onShareClick, except that a user is shared straight away through
     * shareReferral by uid, with no card rendering or loader.
     */
    private fun onTimelineShareClick(view: View) {
        when (primaryData) {
            is StoryModel -> {
                if (postType == "official_quote_share") {
                    (primaryData as StoryModel).giftUrl = redirectUrl
                    EventBus.getDefault()
                        .post(OpenUniversalShareSheetEvent(primaryData as StoryModel, null, ""))
                    exploreViewModel.logPostAction(postId, 2)
                } else {
                    EventBus.getDefault()
                        .post(OpenUniversalShareSheetEvent(primaryData as StoryModel, null, ""))
                    exploreViewModel.logPostAction(postId, 2)
                }
            }

            is CommentModel -> {
                ShareHelper.shareReview(
                    "",
                    context as Activity,
                    redirectUrl!!,
                    primaryData as CommentModel,
                    null,
                    ""
                )
                exploreViewModel.logPostAction(postId, 2)
            }

            is UserModel -> {
                ShareHelper.shareReferral(
                    context as Activity,
                    (primaryData as UserModel).uid,
                    null
                )
                exploreViewModel.logPostAction(postId, 2)
            }
        }
        dismiss()
    }

    /**
     * Opens a confirmation dialog chosen by the item type and leaves the sheet open until one of
     * the dialog's buttons is pressed.
     */
    private fun onTimelineHideClick(view: View) {
        if (primaryData is UserModel) {
            showHidePostDialog(requireActivity())
        } else if (primaryData is CommentModel) {
            showHideReviewDialog(requireActivity())
        } else if (primaryData is StoryModel) {
            showHideQuoteDialog(requireActivity())
        }
    }

    /**
     * The two checks are independent: if additionalData is a QuoteModel and primaryData is a
     * CommentModel, both dialogs open one after the other.
     */
    private fun onTimelineDeleteClick(view: View) {
        if (additionalData is QuoteModel) {
            showDeleteQuoteDialog(requireActivity())
        }
        if (primaryData is CommentModel) {
            showDeleteReviewDialog(requireActivity())
        }
    }

    /**
     * Confirming disables the quote through postQuote with disabled set to true, then removes the
     * row and closes both the dialog and the sheet.
     */
    private fun showDeleteQuoteDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_action, null)
        // Because the dialog is cancelable, back or an outside tap closes only the dialog and
        // leaves the sheet open; only the two buttons dismiss the sheet as well.
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.dialog_description)
        val primaryButton = dialogView.findViewById<TextView>(R.id.dialog_confirm_button)
        val secondaryButton = dialogView.findViewById<View>(R.id.dialog_cancel_button)

        titleTextView.text = "Delete this Quote?"
        descriptionTextView.text = "This quote will be permanently deleted from your timeline"

        primaryButton.text = "Hide"

        val dialog = builder.create()
        // Clears the window's default background so that only the inflated layout is drawn.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Cancel closes both the dialog and the sheet without posting anything.
        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dialog.dismiss()
                dismiss()
            }
        })

        // Reads additionalData as a QuoteModel again; onTimelineDeleteClick only opens this dialog
        // after checking that type.
        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                val quoteModel = QuoteModel()
                quoteModel.quoteId = (additionalData as QuoteModel).quoteId
                quoteModel.showId = (additionalData as QuoteModel).showId
                quoteModel.disabled = true
                userViewModel.postQuote(quoteModel)

                // Sent after the disable request, so the list drops the row without waiting for
                // the server result.
                val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
                exploreViewModel.errorEvent.postValue(event)

                dismiss()
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * Uses the same dialog layout as the quote delete; confirming deletes the comment and then
     * removes its row.
     */
    private fun showDeleteReviewDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_action, null)
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.dialog_description)
        val primaryButton = dialogView.findViewById<TextView>(R.id.dialog_confirm_button)
        val secondaryButton = dialogView.findViewById<View>(R.id.dialog_cancel_button)

        titleTextView.text = "Delete this review?"
        descriptionTextView.text = "This review will be parmetly delted form your timeline"

        primaryButton.text = "Hide"

        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dismiss()
                dialog.dismiss()
            }
        })

        // The false argument to deleteComment comes from the shown call only; its effect lies in
        // ContentViewModel.
        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // On confirm, the review is deleted through deleteComment before the item is
                // removed.
                userViewModel.deleteComment(primaryData as CommentModel, false)

                val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
                exploreViewModel.errorEvent.postValue(event)

                dismiss()
                dialog.dismiss()
            }
        })

        dialog.show()
    }

    /**
     * Opened for UserModel items; confirming marks the post not interested by postId, the same
     * call the not-interested action makes.
     */
    private fun showHidePostDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_action, null)
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.dialog_description)
        val primaryButton = dialogView.findViewById<TextView>(R.id.dialog_confirm_button)
        val secondaryButton = dialogView.findViewById<View>(R.id.dialog_cancel_button)

        titleTextView.text = "Hide from Timeline?"
        descriptionTextView.text = "This Post will no longer appear in your timeline"

        primaryButton.text = "Hide"

        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dismiss()
                dialog.dismiss()
            }
        })

        // The removal event is posted right after the request, without waiting for any reply.
        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                userViewModel.markNotInterested(
                    MarkNotInterestedModel(
                        postId,
                        "post",
                        "",
                        "",
                        false
                    )
                )

                val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
                exploreViewModel.errorEvent.postValue(event)

                dismiss()
                dialog.dismiss()
            }
        })

        dialog.show()

    }

    /**
     * Opened for StoryModel items; apart from the description text it behaves like
     * showHidePostDialog.
     */
    private fun showHideQuoteDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_action, null)
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.dialog_description)
        val primaryButton = dialogView.findViewById<TextView>(R.id.dialog_confirm_button)
        val secondaryButton = dialogView.findViewById<View>(R.id.dialog_cancel_button)

        titleTextView.text = "Hide from Timeline?"
        descriptionTextView.text = "This quote will no longer appear in your timeline"

        primaryButton.text = "Hide"

        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dismiss()
                dialog.dismiss()
            }
        })

        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // Uses the "post" type in MarkNotInterestedModel for a quote as well.
                userViewModel.markNotInterested(
                    MarkNotInterestedModel(
                        postId,
                        "post",
                        "",
                        "",
                        false
                    )
                )

                val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
                exploreViewModel.errorEvent.postValue(event)

                dismiss()
                dialog.dismiss()
            }
        })

        dialog.show()

    }

    /**
     * Opened for CommentModel items; confirming marks the post not interested by postId and
     * removes the row, as the other hide dialogs do.
     */
    private fun showHideReviewDialog(context: Context) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_timeline_action, null)
        val builder = AlertDialog.Builder(context).setCancelable(true)
        builder.setView(dialogView)

        val titleTextView = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.dialog_description)
        val primaryButton = dialogView.findViewById<TextView>(R.id.dialog_confirm_button)
        val secondaryButton = dialogView.findViewById<View>(R.id.dialog_cancel_button)

        titleTextView.text = "Hide from Timeline?"
        descriptionTextView.text = "This review will no longer appear in your timeline"

        primaryButton.text = "Hide"

        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        secondaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                dismiss()
                dialog.dismiss()
            }
        })

        primaryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                // The same request as the post and quote hide dialogs, with the same "post" type
                // and postId.
                userViewModel.markNotInterested(
                    MarkNotInterestedModel(
                        postId,
                        "post",
                        "",
                        "",
                        false
                    )
                )

                val event = ActionRemoveItemFromUpdates(postItem!!, position!!)
                exploreViewModel.errorEvent.postValue(event)

                dismiss()
                dialog.dismiss()
            }
        })

        dialog.show()

    }
}
