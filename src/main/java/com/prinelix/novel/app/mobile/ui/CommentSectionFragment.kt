/*
 * Shows the comments for a story, or for a book or one of its chapters, and lets the user write,
 * edit and post a comment with an optional still image, GIF or voice clip through the
 * activity-scoped ContentViewModel. loadData fetches page 0, builds a CommentAdapter, attaches the
 * paging scroll listener and wires the input listeners; the scroll listener then appends further
 * pages while nextPtr stays above -1. Pending attachments are kept in the tags of three image
 * views, each holding an http(s) URL, a local file path or an empty string. postComment uploads
 * the local files, creates the comment and inserts it at the top. Event-bus subscribers open
 * edits, remove rows and trigger reloads, while updateCommentCount keeps the title and other
 * listeners in step.
 */
package com.prinelix.novel.app.mobile.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialogs.CoroutineLaunchers.launchOnIo
import app.databinding.CommentLayoutBinding
import app.databinding.EpisodeListBinding
import datasaver.DataSaverConfig
import datasaver.DataSaverDialog
import app.dialogs.ToastHelper
import app.share.AudioRecorder
import app.share.ConnectivityHelper
import app.share.ImageLoader
import app.share.addKeyboardVisibilityListener
import app.share.copyUriToCache
import app.share.decodeBitmap
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.resolveFilePath
import app.share.setGone
import app.share.setVisible
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.GifPicker
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.folioreader.model.event.LoadNextChapterEvent
import com.prinelix.novel.app.mobile.adapters.CommentAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent
import com.prinelix.novel.app.mobile.events.RemoveCommentEvent
import com.prinelix.novel.app.mobile.events.ReviewsRefreshedEvent
import com.prinelix.novel.app.mobile.events.ShowCommentEditEvent
import com.prinelix.novel.app.mobile.events.UpdateCommentCountEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper
import com.prinelix.novel.app.models.CommentData
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.payments.view.CommentEditText
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the adapter's reply, action and callback interfaces, so rows can open the replies
 * page, open the comment input and change the comment count shown here.
 */
class CommentSectionFragment : BaseFragment(),
    CommentAdapter.ReplyClickListener, CommentAdapter.CommentActionListener, CommentAdapter.CommentAdapterCallback {

    companion object {
        /**
         * Packs both models and the source into the arguments Bundle under the keys that onCreate
         * reads back. Either model may be null; loadData then fetches only for the one that is
         * present.
         */
        fun newInstance(storyModel: StoryModel?, bookModel: BookModel?, source: String): CommentSectionFragment {
            val fragment = CommentSectionFragment()
            val bundle = Bundle()
            bundle.putSerializable("show_model", storyModel)
            bundle.putSerializable("book_model", bookModel)
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set to IMAGE_REQUEST_CODE or FILE_REQUEST_CODE just before the photo picker is launched, and
     * read in its result callback to decide whether the chosen file becomes the still-image
     * attachment or the GIF attachment. Stays -1 until a picker is opened.
     */
    private var galleryRequestMode: Int = -1
    private var popupView: View? = null
    private var commentEditText: CommentEditText? = null
    private var mentionsList: FrameLayout? = null

    private var commentEditTextPlaceholder: EditText? = null
    private var fullScreenLayoutForEditText: View? = null
    private var gifButton: ImageView? = null
    private var gifFullPageButton: ImageView? = null
    private var gifImageCard: CardView? = null
    private var gifView: CardView? = null
    private var audioClipCard: CardView? = null
    private var imageButton: ImageView? = null
    private var audioButton: ImageView? = null
    private var audioClipView: ImageView? = null
    /**
     * The tags of gifImageView (still image), gifItemView (GIF) and audioClipView (voice clip)
     * hold the pending attachments. postComment treats an http(s) tag as an already hosted URL,
     * any other non-empty tag as a local file to upload, and an empty string as no attachment.
     */
    private var gifImageView: ImageView? = null
    private var gifItemView: ImageView? = null
    private var gifCloseButton: ImageView? = null
    private var micButton: ImageView? = null
    private var recordText: TextView? = null
    private var postButton: TextView? = null
    private var sendButton: ImageView? = null
    private var micDotGroup: Group? = null

    private var audioRecorder: AudioRecorder? = null
    private var reviewsTracker: FirebaseEventUseCase? = null
    private var submitCommentButton: View? = null

    private var _binding: EpisodeListBinding? = null
    private lateinit var bindingCommentLayout: CommentLayoutBinding
    /**
     * Non-null while an existing comment is being edited. postComment then updates this object
     * instead of building a new one, removes the old row after the server replies and skips the
     * count increment.
     */
    private var editingComment: CommentModel? = null
    lateinit var userViewModel: ContentViewModel
    var storyModel: StoryModel? = null
    var bookModel: BookModel? = null
    private var source: String? = ""
    /**
     * Holds the most recently fetched page. Its nextPtr is the cursor for the next request, and -1
     * means no further pages; its totalCount feeds the title and UpdateCommentCountEvent.
     */
    var commentModelWrapper: CommentModelWrapper? = null
    /**
     * Guards against overlapping page requests. Set before a fetch and cleared only when a
     * non-empty page arrives, so after an empty page it stays true, and together with nextPtr = -1
     * this stops any further loads.
     */
    var isLoading = false
    private var commentAdapter: CommentAdapter? = null
    /**
     * The same list instance is handed to the CommentAdapter, so addAll followed by
     * notifyDataSetChanged is enough to show appended pages.
     */
    private var commentModelList: ArrayList<CommentModel>? = null
    private var taggedUsers = ArrayList<String>(0)
    private var taggedShows = ArrayList<String>(0)
    private val pageSize = 1
    private var popupWindow: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var appViewModel: AppViewModel? = null
    lateinit var mHandler: Handler

    /**
     * Valid only after onCreateView has assigned _binding; reading it earlier throws a
     * NullPointerException from the !!.
     */
    val binding: EpisodeListBinding
        get() = _binding!!

    /**
     * Paging listener, attached in loadData after each new adapter is built. It reacts only to
     * downward scrolls (dy > 0), only when a cursor exists and only when no request is in flight.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (commentModelWrapper == null) return
            if (commentModelWrapper!!.nextPtr > -1) {
                if (dy > 0) {
                    if (!isLoading) {
                        // Loads the next page once the visible rows plus five reach the end of the
                        // list. For example, 10 visible children with the first at position 20
                        // give 10 + 20 + 5 = 35, so a list of 35 items triggers a fetch and a list
                        // of 36 does not yet.
                        if (recyclerView.layoutManager!!.childCount + (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition() + 5 >= recyclerView.layoutManager!!.itemCount) {
                            isLoading = true
                            commentAdapter?.setLoaderVisible(true)

                            if (commentModelWrapper!!.nextPtr != -1) {
                                if (storyModel != null)
                                    // The observer is bound to the fragment's own lifecycle rather
                                    // than the view's, and replaces commentModelWrapper with the
                                    // new page so the following scroll uses the updated cursor.
                                    userViewModel.fetchComments(
                                        storyModel?.storyId,
                                        "story",
                                        commentModelWrapper!!.nextPtr,
                                        false
                                    ).observe(this@CommentSectionFragment) { wrapper ->
                                        commentModelWrapper = wrapper
                                        commentAdapter?.setLoaderVisible(false)
                                        commentModelWrapper?.nextPtr = wrapper.nextPtr

                                        if (wrapper != null && wrapper.commentModelList.isNotEmpty()) {
                                            isLoading = false
                                            commentModelList?.addAll(wrapper.commentModelList)
                                            commentAdapter?.notifyDataSetChanged()
                                        } else {
                                            // last page reached, stop paginating
                                            commentModelWrapper?.nextPtr = -1
                                        }

                                    }

                                // When both a story and a book model are present, two page
                                // requests are issued and both append to the same list.
                                if (bookModel != null)
                                    userViewModel.fetchComments(
                                        bookModel!!.chapterModel?.chapterId ?: bookModel!!.bookId,
                                        if (bookModel?.chapterModel?.chapterId != null) "episode" else "comic_book",
                                        commentModelWrapper!!.nextPtr,
                                        false
                                    ).observe(this@CommentSectionFragment) { wrapper ->
                                        commentModelWrapper = wrapper
                                        commentAdapter?.setLoaderVisible(false)
                                        commentModelWrapper?.nextPtr = wrapper.nextPtr

                                        if (wrapper != null && wrapper.commentModelList.isNotEmpty()) {
                                            isLoading = false
                                            commentModelList?.addAll(wrapper.commentModelList)
                                            commentAdapter?.notifyDataSetChanged()
                                        } else {
                                            // last page reached, stop paginating
                                            commentModelWrapper?.nextPtr = -1
                                        }

                                    }
                            }

                        }
                    }
                }
            }
        }
    }

    // Photo picker launcher
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: $uri")
                // The picked content URI is copied into the app cache on an IO coroutine, so the
                // attachment later refers to a local file path that postComment can upload.
                launchOnIo(lifecycleScope) {
                    val selectedPath = copyUriToCache(uri, true)
                    // For a still image the cached path becomes the tag, and the bitmap is decoded
                    // on the IO coroutine; only the view updates are posted back to the main
                    // thread.
                    if (galleryRequestMode == FeedActivity.IMAGE_REQUEST_CODE) {
                        if (gifImageView != null) {
                            gifImageView!!.tag = selectedPath

                            try {
                                val bitmap = decodeBitmap(requireContext(), uri)
                                // view?.post skips the UI update if the fragment has no view by
                                // the time decoding finishes. updateActionButtons then disables
                                // both pickers, because one image-type attachment is now present.
                                view?.post {
                                    gifImageView!!.setImageBitmap(bitmap)
                                    gifImageCard!!.visibility = View.VISIBLE
                                    showPreviewCards()
                                    updateActionButtons()
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
                            }
                        }
                    } else if (galleryRequestMode == FeedActivity.FILE_REQUEST_CODE) {
                        // For a GIF the picked URI is copied to the cache, and that path becomes
                        // gifItemView's tag before the preview is loaded.
                        val gifPath = copyUriToCache(uri, true)
                        if (gifItemView != null) {
                            gifItemView!!.tag = gifPath

                            view?.post {
                                try {
                                    // fromFile is false because the tag was set to the cache path
                                    // above and must not be overwritten.
                                    loadGifPreview(gifPath!!, false)
                                    gifView!!.visibility = View.VISIBLE
                                    showPreviewCards()
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
                                }
                            }
                        }
                    }
                }
            } else {
                Log.d("PhotoPicker", "No media selected")
            }
        }

    /**
     * Used only to turn the remaining time into elapsed time on each tick. The timer's own length
     * is the literal 120000, so changing this value alters the displayed time but not when
     * onFinish fires.
     */
    var recordingLimitMs = 120000
    /**
     * Drives the on-screen recording clock once per second while recording. startRecording starts
     * it, and stopRecording and onDestroyView cancel it.
     */
    private var countDownTimer = object : CountDownTimer(120000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (recordText != null) {
                // With 52000 ms remaining, elapsed is 120000 - 52000 = 68000 ms, which is 1 minute
                // and 8 seconds, so the label reads "1:08".
                val timeElapsed = recordingLimitMs - millisUntilFinished
                val minutes = (timeElapsed / 1000) / 60
                val seconds = (timeElapsed / 1000) % 60

                // Two-digit seconds, e.g. "07"
                val formattedSeconds = if (seconds <= 9) "0$seconds" else "$seconds"

                recordText?.text = "$minutes:$formattedSeconds"
            }
        }

        // Reaching the two-minute limit ends the recording exactly as the stop button does,
        // leaving the clip attached.
        override fun onFinish() {
            stopRecording()
        }
    }

    /**
     * Builds the mentions popup once the view exists. The inflated popup view is kept, so a second
     * call reuses it and only creates a new PopupWindow around it.
     */
    private fun setupPopup() {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (popupView == null) {
            popupView = inflater.inflate(R.layout.popup_mentions, null)
        }

        // The popup spans the screen width minus 48dp and is a fixed 250dp tall.
        val width = CommonLib.getScreenWidth(activity) - CommonLib.dpToPx(48f).toInt()
        val height = CommonLib.dpToPx(250f).toInt()
        // Created non-focusable, so the comment field keeps focus and the keyboard while the popup
        // is open; INPUT_METHOD_NEEDED lets the popup sit alongside the keyboard, and outside
        // touches dismiss it.
        popupWindow = PopupWindow(popupView, width, height, false) // not focusable
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow?.elevation = 24f
        recyclerView = popupView?.findViewById(R.id.mentions_recycler_view)
        progressBar = popupView?.findViewById(R.id.mentions_progress_bar)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        popupWindow?.setOnDismissListener {
            onPopupDismissed()
        }
    }

    private fun onPopupDismissed() {
    }

    /**
     * Looks up every input and preview view from the fragment's root. It must run before
     * loadData's callbacks reach bindCommentListeners and before postComment, both of which
     * dereference these fields with !!.
     */
    private fun bindViews() {
        fullScreenLayoutForEditText = view?.findViewById(R.id.full_screen_edit_layout)
        commentEditText = view?.findViewById(R.id.comment_edit_text)
        mentionsList = view?.findViewById(R.id.mentions_list)
        commentEditTextPlaceholder = view?.findViewById(R.id.comment_edit_text_placeholder)
        micButton = view?.findViewById(R.id.mic_button)
        gifButton = view?.findViewById(R.id.gif_button)
        gifFullPageButton = view?.findViewById(R.id.gif_full_page_button)
        gifImageCard = view?.findViewById(R.id.gif_image_card)
        gifView = view?.findViewById(R.id.gif_view)
        audioClipCard = view?.findViewById(R.id.audio_clip_card)
        audioClipView = view?.findViewById(R.id.audio_clip_view)
        imageButton = view?.findViewById(R.id.image_button)
        audioButton = view?.findViewById(R.id.audio_button)
        gifCloseButton = view?.findViewById(R.id.gif_close_button)
        gifImageView = view?.findViewById(R.id.gif_image_view)
        gifItemView = view?.findViewById(R.id.gif_item_view)
        recordText = view?.findViewById(R.id.record_text)
        postButton = view?.findViewById(R.id.post_button)
        sendButton = view?.findViewById(R.id.send_button)
        micDotGroup = view?.findViewById(R.id.mic_dot_group)
        submitCommentButton = view?.findViewById(R.id.submit_comment_button)
    }

    /**
     * Pull-to-refresh reruns loadData, which fetches page 0 again and replaces the adapter; the
     * callbacks in loadData turn the spinner off.
     */
    private fun setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.refresh_indicator))
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            resources.getColor(
                R.color.refresh_background
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Trims the tagged lists in the view model so they hold no more entries than there are
     * mentions left in the text, dropping entries from the front. Any exception during the trim is
     * swallowed.
     */
    private fun removeMentionsFromTags(s: String) {
        // each mention is wrapped in a pair of invisible marker characters
        val showMentionCount = (s.length - s.replace("\u200C", "").length) / 2
        val userMentionCount = (s.length - s.replace("\uFEFF", "").length) / 2

        try {
            // If the text still contains 4 user markers (2 mentions) but three user ids are
            // tagged, subList(0, 1).clear() removes the first id and keeps the last two.
            if (userViewModel.taggedUsers.size > userMentionCount)
                userViewModel.taggedUsers.subList(
                    0, userViewModel.taggedUsers.size - (userMentionCount)
                ).clear()
            if (userViewModel.taggedShowIds.size > showMentionCount)
                userViewModel.taggedShowIds.subList(
                    0, userViewModel.taggedShowIds.size - (showMentionCount)
                ).clear()
        } catch (e: Exception) {

        }
    }

    /**
     * Resets all three attachment tags to empty and wires every input control. It runs at the end
     * of each loadData callback, so a refresh also drops any pending attachment.
     */
    private fun bindCommentListeners(
        commentModelList: List<CommentModel>?, storyModel: StoryModel?, bookModel: BookModel?
    ) {
        // Empty strings rather than null keep the tag.toString() checks in postComment and
        // updateActionButtons reading "no attachment".
        gifItemView!!.tag = ""
        gifImageView!!.tag = ""
        audioClipView!!.tag = ""

        submitCommentButton?.setOnClickListener {
            postComment(storyModel, bookModel, it)
        }
        commentEditText!!.setKeyBoardInputCallbackListener(object :
            CommentEditText.CommitContentCallback {
            override fun onCommitContent(
                inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
            ) {

                // Content committed from the keyboard is accepted only when its link contains
                // ".gif" and only while the GIF button is enabled, meaning no image or GIF is
                // attached yet; the link is then stored as the GIF tag by loadGifPreview.
                val gifUrlFromKeyboard = inputContentInfo!!.linkUri.toString()
                if (gifButton == null || !gifButton!!.isEnabled) {
                    return
                }
                if (gifUrlFromKeyboard.contains(".gif")) {
                    loadGifPreview(gifUrlFromKeyboard)
                }
            }
        })


        commentEditTextPlaceholder!!.setOnClickListener {
            showCommentInput(it)
        }

        postButton!!.setOnClickListener {
            onSendClick(it)
        }

        sendButton!!.setOnClickListener {
            onStopRecordingClick(it)
        }

        imageButton!!.setOnClickListener {
            onRemoveImageClick(it)
        }
        audioClipView!!.setOnClickListener {
            onAudioPlayClick(it)
        }


        audioButton!!.setOnClickListener {
            onDiscardAudioClick(it)
        }

        gifCloseButton!!.setOnClickListener {
            onRemoveGifClick(it)
        }
        gifFullPageButton?.setOnClickListener {
            onImagePickClick(it)
        }

        micButton!!.setOnClickListener { onRecordAudioClick(it) }
        gifButton?.setOnClickListener { onGifPickClick(it) }
        addKeyboardVisibilityListener(requireActivity()) { isKeyboardNowVisible ->
            onKeyboardVisibilityChanged(isKeyboardNowVisible)
        }
    }

    /**
     * Validates the input, builds a new comment or updates the one being edited, gathers
     * attachments, uploads local files, then posts the comment. Server results are observed on the
     * view lifecycle, so they are dropped if the view is destroyed first.
     */
    private fun postComment(
        storyModel: StoryModel?,
        bookModel: BookModel?,
        view: View
    ) {
        CommonLib.hideKeyboardForView(view)
        if (!CommonLib.isLoggedIn()) {
            CommonLib.showToast(context?.getString(R.string.login_required))
            return
        }

        // Offline posting stops here with a snackbar on the tapped view, before any input is
        // cleared.
        if (!ConnectivityHelper.getInstance(RadioLyApplication.instance).isConnected()) {
            CommonLib.showSimpleSnackbar(view, "जरा अपना इंटरनेट कनेक्शन चला दो!")
            return
        }

        // A comment needs at least one of text, voice clip, image or GIF; any one of them alone is
        // enough to post.
        val content = commentEditText!!.text.toString()
        val audioClip = audioClipView?.tag.toString()
        val imageUrl = gifImageView?.tag.toString()
        val gifUrl = gifItemView?.tag.toString()
        if (content.isEmpty() && audioClip.isEmpty() && imageUrl.isEmpty() && gifUrl.isEmpty()) {
            CommonLib.showToast("you cannot post empty comment!")
            return
        }
        // Text longer than 1150 characters is rejected with a toast, and the input is left
        // untouched so it can be shortened.
        if (content.length > 1150) {
            CommonLib.showToast("You have reached the maximum character limit of 1150.")
            return
        }

        // The editor is collapsed and its text cleared before the network calls, while the
        // attachment tags are still read further down.
        commentEditText!!.visibility = View.GONE
        commentEditText!!.setText("")
        commentEditText!!.clearFocus()
        fullScreenLayoutForEditText!!.visibility = View.GONE
        commentEditTextPlaceholder!!.visibility = View.VISIBLE
        bindingCommentLayout.addCommentField.clearFocus()
        CommonLib.showToast("Your comment has been posted!")
        val updatedComment = content.trim()


        val userName = CommonLib.getFullName()?.trim()

        // In edit mode the existing object is reused; otherwise a new CommentModel is built from
        // whichever model was passed in. If both are present, the book version overwrites the
        // story one because it is assigned second.
        var commentHolder: CommentModel? = editingComment
        val isEdit = editingComment != null
        if (editingComment == null) {
            if (storyModel != null) {
                commentHolder =
                    CommentModel(
                        updatedComment,
                        userName,
                        CommonLib.getProfileImageUrl(),
                        storyModel.storyId,
                        CommonLib.getUid()
                    )
                // A story model without a storyId posts under type "comic_book"; with one, it
                // posts under "story".
                commentHolder.entityType = if (storyModel.storyId == null) "comic_book" else "story"
            }
            if (bookModel != null) {
                commentHolder =
                    CommentModel(
                        updatedComment,
                        userName,
                        CommonLib.getProfileImageUrl(),
                        bookModel.chapterModel?.chapterId ?: bookModel.bookId,
                        CommonLib.getUid()
                    )
                commentHolder.entityType = if (bookModel.chapterModel?.chapterId != null) "episode" else "comic_book"
            }
        } else {
            // An edited comment loses its old media URLs here and gets them back below only from
            // the current tags, so media removed in the editor stays removed.
            editingComment?.comment = updatedComment
            editingComment!!.gifUrl = ""
            editingComment!!.voiceMessageUrl = ""
            editingComment!!.imageUrl = ""
        }
        // Brings the tagged lists in line with the mentions left in the final text before they are
        // joined into comma-separated strings on the comment.
        removeMentionsFromTags(updatedComment)
        commentHolder?.taggedUsers = CommonLib.joinWithComma(userViewModel.taggedUsers)
        commentHolder?.taggedShowIds = CommonLib.joinWithComma(userViewModel.taggedShowIds)

        // A non-empty currentParentId in the shared view model turns the comment into a reply to
        // that parent.
        if (!TextUtils.isEmpty(userViewModel.currentParentId)) {
            commentHolder?.parentId = userViewModel.currentParentId
        }

        if (storyModel != null) {
            commentHolder?.showId = storyModel.showId
        }
        if (bookModel != null) {
            commentHolder!!.bookId = bookModel.bookId
            commentHolder!!.authorId = bookModel.authorInfo?.uid
        }
        if (storyModel?.userInfo != null) {
            commentHolder?.creatorId = storyModel.userInfo.uid
        }
        val commentDatas = ArrayList<CommentData>()
        if (gifImageView?.tag != null && gifImageView?.tag.toString().isNotEmpty()) {
            if (gifImageView?.tag.toString().startsWith("http://", ignoreCase = true)
                || gifImageView?.tag.toString().startsWith("https://", ignoreCase = true)
            ) {
                commentHolder?.imageUrl = gifImageView!!.tag.toString()
            } else {
                commentDatas.add(
                    CommentData(
                        "image", File(gifImageView?.tag.toString()), "image", "png"
                    )
                )
            }
        }

        // A blank GIF tag falls through to the else branch, which writes the blank value into
        // gifUrl, clearing any GIF on the comment.
        if (gifItemView?.tag.toString().isNotBlank()) {
            if (gifItemView?.tag.toString().startsWith("http://", ignoreCase = true)
                || gifItemView?.tag.toString().startsWith("https://", ignoreCase = true)
            ) {
                commentHolder?.gifUrl = gifItemView?.tag.toString()
            } else {
                commentDatas.add(
                    CommentData(
                        "image",
                        File(gifItemView?.tag.toString()),
                        "gif", "gif"
                    )
                )
            }
        } else {
            commentHolder?.gifUrl = gifItemView?.tag.toString()
        }
        if (audioClipView?.tag != null && audioClipView?.tag.toString().isNotEmpty()) {
            if (audioClipView?.tag.toString().startsWith("http://", ignoreCase = true)
                || audioClipView?.tag.toString().startsWith("https://", ignoreCase = true)
            ) {
                commentHolder?.voiceMessageUrl = audioClipView?.tag.toString()
            } else {
                commentDatas.add(
                    CommentData(
                        "media", File(audioClipView?.tag.toString()), "audio", "3gp"
                    )
                )
            }
        }
        commentHolder?.commentData = commentDatas

        mentionsList?.setVisible()
        // The mentions list is shown while the upload runs and hidden again when the post result
        // arrives. The comment is created only after the upload observer fires, so the uploaded
        // URLs can be filled in first.
        userViewModel.uploadCommentMedia(commentHolder).observe(viewLifecycleOwner) { commentDatas ->

            // copy the uploaded S3 urls into the comment
            for (commentData in commentDatas as List<CommentData>) {
                if (commentData.fileType!!
                        .startsWith("gif") && commentData.s3Url!!
                        .isNotEmpty()
                ) {
                    commentHolder!!.gifUrl = commentData.s3Url
                } else if (commentData.fileType!!
                        .startsWith("audio") && commentData.s3Url!!
                        .isNotEmpty()
                ) {
                    commentHolder!!.voiceMessageUrl = commentData.s3Url
                } else if (commentData.fileType!!
                        .startsWith("image") && commentData.s3Url!!
                        .isNotEmpty()
                ) {
                    commentHolder!!.imageUrl = commentData.s3Url
                }
            }
            // The success snackbar appears only for comments that contain text; attachment-only
            // comments get just the toast further down.
            userViewModel.postComment(commentHolder)
                .observe(viewLifecycleOwner) { mightBe: CommentCreateResponseModelWrapper ->
                    if (updatedComment.isNotEmpty()) {
                        CommonLib.showSnackbar(
                            requireActivity().findViewById(android.R.id.content),
                            getString(R.string.comment_posted),
                            false,
                            false
                        )
                    }
                    mentionsList?.setGone()
                    gifImageCard!!.visibility = View.GONE
                    gifView!!.visibility = View.GONE
                    audioClipCard!!.visibility = View.GONE
                    gifItemView!!.tag = ""
                    audioClipView!!.tag = ""
                    commentEditText!!.visibility = View.GONE
                    fullScreenLayoutForEditText!!.visibility = View.GONE
                    commentEditTextPlaceholder!!.visibility = View.VISIBLE
                    if (isNotNull(editingComment)) {
                        try {

                            // The edited comment's old row is removed before the updated one is
                            // inserted at the top. indexOfFirst gives -1 when the row is missing,
                            // and removeAt(-1) then throws into the catch, leaving the list
                            // unchanged.
                            val commentRemove =
                                commentAdapter?.comments?.indexOfFirst { it.commentId == editingComment?.commentId }
                            if (commentRemove != null) {
                                commentAdapter?.comments?.removeAt(commentRemove)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // Clearing the edit state, the image tag and the tagged lists here makes the
                    // next comment start fresh; updateActionButtons re-enables the pickers now
                    // that the image tag is empty.
                    editingComment = null
                    gifImageView!!.tag = ""
                    updateActionButtons()
                    CommonLib.markCommentPostCounted()
                    userViewModel.taggedUsers.clear()
                    userViewModel.taggedShowIds.clear()

                    CommonLib.showToast("Posted Successfully")

                    // The new row is shown locally with "just now" and the server's comment id (or
                    // an empty id if none was returned) instead of reloading the list.
                    commentHolder?.creationTime = "just now"
                    commentHolder?.setCommentIdString(mightBe.result?.commentId ?: "")
                    if (commentAdapter != null && commentHolder != null) {
                        commentAdapter?.comments?.add(0, commentHolder!!)
                        commentAdapter?.notifyDataSetChanged()
                    }
                    // For a new comment, adds one to the local total and broadcasts the new count.
                    if (!isEdit) updateCommentCount(true)

                }

        }


    }

    /**
     * Swaps the tappable placeholder for the real comment field, moves focus to it and opens the
     * keyboard.
     */
    private fun showCommentInput(view: View) {
        commentEditText!!.visibility = View.VISIBLE
        fullScreenLayoutForEditText!!.visibility = View.VISIBLE
        commentEditTextPlaceholder!!.visibility = View.GONE
        commentEditTextPlaceholder!!.clearFocus()
        commentEditText!!.requestFocus()

        CommonLib.showKeyboard(commentEditText)
    }

    /**
     * Stops any recording in progress and discards the voice clip, clearing its tag and
     * re-enabling the mic.
     */
    private fun onSendClick(view: View) {
        clearRecording()

    }

    private fun onStopRecordingClick(view: View) {
        stopRecording()
    }

    private fun onRemoveImageClick(view: View) {
        gifImageView!!.tag = ""
        gifImageView!!.setImageDrawable(null)
        gifImageCard!!.visibility = View.GONE
        updateActionButtons()
    }

    /**
     * Toggles playback of the attached clip, whose tag may be a local path or a URL. The icon
     * shows the next action, so pause is shown while playing.
     */
    private fun onAudioPlayClick(view: View) {
        if (audioRecorder != null) {
            try {
                if (audioRecorder!!.playing) {
                    audioClipView!!.setImageResource(R.drawable.ic_audio_play)
                    audioRecorder!!.pause()
                } else {
                    audioClipView!!.setImageResource(R.drawable.ic_audio_pause)
                    if (DataSaverConfig.shouldShowDialog()) {
                        DataSaverDialog.show(requireActivity())
                    }
                    audioRecorder!!.play(audioClipView!!.tag.toString()) { mediaPlayer -> onAudioPlaybackFinished(mediaPlayer) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Completion callback from AudioRecorder.play; it resets the playing flag and icon so the next
     * tap starts playback again.
     */
    private fun onAudioPlaybackFinished(mediaPlayer: MediaPlayer) {
        audioRecorder!!.playing = false
        audioClipView!!.setImageResource(R.drawable.ic_audio_play)
    }

    /**
     * Removes the voice clip: the tag is emptied, the card hidden and the mic re-enabled. Any
     * playback in progress is paused.
     */
    private fun onDiscardAudioClick(view: View) {
        audioClipView!!.tag = ""
        audioClipCard!!.visibility = View.GONE
        micButton!!.clearColorFilter()
        micButton!!.isEnabled = true
        if (audioRecorder != null) {
            try {
                audioRecorder!!.pause()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun onRemoveGifClick(view: View) {
        gifItemView!!.tag = ""
        gifItemView!!.setImageDrawable(null)
        gifView!!.visibility = View.GONE
        updateActionButtons()
    }

    /**
     * Hides the keyboard and opens the system photo picker for images only; the result is handled
     * by pickMedia as a still image.
     */
    private fun onImagePickClick(view: View) {
        CommonLib.hideKeyboardForView(view)
        galleryRequestMode = FeedActivity.IMAGE_REQUEST_CODE
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * Recording starts only if permissions are already granted; otherwise checkRecordPermissions
     * asks for them and the user has to tap again.
     */
    private fun onRecordAudioClick(view: View) {
        if (checkRecordPermissions()) {
            this.startRecording()
        }
    }

    private fun onGifPickClick(view: View) {
        CommonLib.hideKeyboardForView(view)
        galleryRequestMode = FeedActivity.FILE_REQUEST_CODE
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.SingleMimeType("image/gif")
            )
        )
    }

    /**
     * When the keyboard closes while the placeholder has focus, the editor collapses and any edit
     * in progress is abandoned. A null argument throws at the !!.
     */
    private fun onKeyboardVisibilityChanged(isKeyboardNowVisible: Boolean?) {
        if (!isKeyboardNowVisible!!) {
            if (commentEditTextPlaceholder!!.hasFocus() == true) {
                commentEditText!!.visibility = View.GONE
                fullScreenLayoutForEditText!!.visibility = View.GONE
                commentEditTextPlaceholder!!.visibility = View.VISIBLE
                editingComment = null
                commentEditText!!.clearFocus()
            }
        }
    }


    /**
     * Fetches page 0 for the story and/or the book, and each callback replaces the list, the
     * adapter and the scroll listener, then rewires the inputs. Results are observed on the view
     * lifecycle, so they stop arriving once the view is destroyed.
     */
    private fun loadData() {
        val binding = this.binding
        if (storyModel != null)
            userViewModel.fetchComments(storyModel?.storyId, "story", 0, false)
                .observe(this.viewLifecycleOwner) { wrapper ->
                    binding.titleText.text = "${wrapper.totalCount} Comments"
                    EventBus.getDefault().post(ContentLoadEvent())
                    commentModelWrapper = wrapper
                    commentModelList = ArrayList(wrapper.commentModelList)
                    commentAdapter = CommentAdapter(
                        activity,
                        commentModelList,
                        storyModel!!,
                        userViewModel,
                        this,
                        this,
                        exploreViewModel,
                        "story",
                        false,
                        source ?: "",
                        null,
                        false,
                        null,
                        wrapper.userDetails,
                        this
                    )
                    binding.recyclerView.adapter = commentAdapter
                    // Removing before adding keeps exactly one paging listener attached, even
                    // though every reload passes through here.
                    binding.recyclerView.removeOnScrollListener(scrollListener)
                    binding.recyclerView.addOnScrollListener(scrollListener)

                    // Runs after the adapter is set, and relies on bindViews having populated the
                    // view fields.
                    bindCommentListeners(
                        wrapper.commentModelList,
                        storyModel!!,
                        bookModel
                    )

                    binding.refreshLayout.isRefreshing = false
                }

        val bookModel = this.bookModel
        if (bookModel != null) {

            val chapterModel = bookModel.chapterModel
            if (chapterModel != null) {
                binding.footerLayout.setVisible()

                // Offers the next episode while the chapter's sequence number is below the book's
                // chapter count (a missing count counts as 0). For example, sequence 3 of 10 shows
                // "Episode 4", and tapping it goes back and posts LoadNextChapterEvent.
                if (chapterModel.naturalSequenceNumber < (bookModel.chapterCount ?: 0)) {
                    binding.labelText.text = "Episode ${chapterModel.naturalSequenceNumber + 1}"
                    binding.iconImage?.setVisible()
                    binding.footerLayout?.setOnClickListener {
                        activity?.onBackPressed()
                        EventBus.getDefault().post(
                            LoadNextChapterEvent(
                                true
                            )
                        )

                    }
                } else {
                    binding.iconImage?.setGone()
                    binding.labelText.text = "Home"
                    // On the last chapter, the footer becomes "Home" and finishes the whole
                    // activity.
                    binding.footerLayout?.setOnClickListener {
                        requireActivity().finish()
                    }
                }
            }

            // Uses the same chapter-or-book id and type rule as the paging and posting code.
            userViewModel.fetchComments(
                bookModel.chapterModel?.chapterId ?: bookModel.bookId,
                if (bookModel.chapterModel?.chapterId != null) "episode" else "comic_book",
                0,
                false
            ).observe(this.viewLifecycleOwner) { wrapper ->
                binding.titleText.text = "${wrapper.totalCount} Comments"
                EventBus.getDefault().post(ContentLoadEvent())
                commentModelWrapper = wrapper
                commentModelList = ArrayList(wrapper.commentModelList)
                commentAdapter = CommentAdapter(
                    activity,
                    commentModelList,
                    null,
                    userViewModel,
                    this,
                    this,
                    exploreViewModel,
                    "comic_book",
                    false,
                    source ?: "",
                    null,
                    false,
                    this.bookModel,
                    wrapper.userDetails,
                    this
                )
                binding.recyclerView.adapter = commentAdapter
                binding.recyclerView.removeOnScrollListener(scrollListener)
                binding.recyclerView.addOnScrollListener(scrollListener)

                // An empty thread replaces the title and cover with the empty-comments state.
                if (commentModelList != null && commentModelList!!.isEmpty()) {
                    binding.titleText.text = "Episode Comments"
                    binding.coverImage.scaleX = 1.5f
                    binding.coverImage.scaleY = 1.5f
                    binding.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.ic_empty_comments
                        )
                    )
                    bindingCommentLayout.addCommentField.hint = "Add a comment"
                    bindingCommentLayout.addCommentField.setHintTextColor(resources.getColor(R.color.comment_hint))
                }
                bindCommentListeners(
                    wrapper.commentModelList,
                    null,
                    this.bookModel!!
                )

                binding.refreshLayout.isRefreshing = false
                // Broadcasts the fetched total so other screens can show the same count; the story
                // branch above does not post this event.
                EventBus.getDefault().post(UpdateCommentCountEvent(commentModelWrapper?.totalCount))
            }
        }
        // The user's avatar next to the input loads only when a profile image URL is stored.
        if (!TextUtils.isEmpty(CommonLib.getProfileImageUrl())) {
            ImageLoader.loadImage(
                context,
                this.binding.episodeList.userImage,
                CommonLib.getProfileImageUrl(),
                0,
                0
            )
        }
    }

    /**
     * Makes the window resize for the keyboard while this screen is shown; onDestroyView switches
     * back to pan mode.
     */
    private fun adjustSoftInputMode() {
        val activity: Activity? = getActivity()
        if (activity != null && !activity.isFinishing) {
            activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the same keys that newInstance writes; missing arguments leave both models null
        // and source empty.
        storyModel = arguments?.get("show_model") as StoryModel?
        bookModel = arguments?.get("book_model") as BookModel?
        source = arguments?.getString("source") ?: ""
        // The view models are scoped to the activity, so the tagged users and shows,
        // currentParentId and fetched data are shared with other fragments of the same activity.
        userViewModel = ViewModelProviders.of(activity).get(ContentViewModel::class.java)
        exploreViewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        appViewModel = ViewModelProviders.of(activity).get(AppViewModel::class.java)
        mHandler = Handler(Looper.getMainLooper())

        reviewsTracker?.trackValueEvent("all_reviews")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // bindingCommentLayout is taken from the included input layout, and it must be set before
        // loadData and onDestroyView use it.
        _binding = EpisodeListBinding.inflate(inflater, container, false)
        bindingCommentLayout = binding.episodeList
        adjustSoftInputMode()
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(
            BottomNavigationVisibilityEvent(false)
        )
        return binding.root

    }



    /**
     * Cancels the recording timer and stops any playback or recording, each step wrapped in its
     * own try/catch so one failure does not skip the rest, then restores the bottom navigation and
     * pan mode before the view goes away.
     */
    override fun onDestroyView() {
        countDownTimer.cancel()
        try { if (audioRecorder?.playing == true) audioRecorder?.pause() } catch (e: Exception) { e.printStackTrace() }
        try { audioRecorder?.stopRecording() } catch (e: Exception) { e.printStackTrace() }
        popupWindow?.dismiss()
        CommonLib.hideKeyboardForView(bindingCommentLayout.addCommentField)
        EventBus.getDefault().post(
            BottomNavigationVisibilityEvent(
                true
            )
        )
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        super.onDestroyView()
    }

    /**
     * Runs on the main thread and removes the row at the position carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCommentEvent(reviewsRefreshedEvent: RemoveCommentEvent) {
        val position = reviewsRefreshedEvent.position
        commentAdapter?.removeCommentAt(position)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only the first grant result is checked. Codes 101 and 102 reopen the image and GIF
        // pickers; the code 1 used by checkRecordPermissions matches neither branch, so a granted
        // mic permission does not start recording by itself.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                101 -> GifPicker.run { openDocumentFromFragment(
                    FeedActivity.IMAGE_REQUEST_CODE
                ) }

                102 -> GifPicker.run { pickGifFromFragment(FeedActivity.FILE_REQUEST_CODE) }
            }
        } else
            ToastHelper.showToast(requireContext(), getString(R.string.permission_denied))
    }

    /**
     * A null event, or one with refreshed set to false, only redraws the current rows; a true
     * refresh reloads page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReviewsRefreshedEvent(reviewsRefreshedEvent: ReviewsRefreshedEvent?) {
        if (reviewsRefreshedEvent != null) {
            if (reviewsRefreshedEvent.refreshed) {
                loadData()
            }
        }
        commentAdapter?.notifyDataSetChanged()
    }

    /**
     * The order matters: views are looked up before loadData so its callbacks find them, and the
     * recycler gets its layout manager before an adapter is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        binding.coverImage.setOnClickListener { handleBackClick(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        loadData()
        setupPopup()
        setupSwipeRefresh()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Handles results from the older startActivityForResult pickers. The tag becomes the resolved
     * file path, while the preview is built from the returned content URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FeedActivity.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val choosenImageUrl: String? = resolveFilePath(requireContext(), resultCode, data)
            if (gifImageView != null) {
                gifImageView!!.tag = choosenImageUrl

                try {
                    // A null Intent throws here, and the exception is recorded to Crashlytics with
                    // the tag already set.
                    val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, data!!.data)
                    gifImageView!!.setImageBitmap(bitmap)
                    gifImageCard!!.visibility = View.VISIBLE
                    showPreviewCards()
                    updateActionButtons()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
                }
            }
        } else if (requestCode == FeedActivity.FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val choosenFileUrl: String? = resolveFilePath(requireContext(), resultCode, data)
            if (gifItemView != null) {
                gifItemView!!.tag = choosenFileUrl

                try {
                    // fromFile is false so that the resolved path, not the content URI string,
                    // stays in the GIF tag for upload.
                    loadGifPreview(data!!.data.toString(), false)
                    gifView!!.visibility = View.VISIBLE
                    showPreviewCards()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ShowCommentEditEvent(showCommentEditEvent: ShowCommentEditEvent) {
        if (!showCommentEditEvent.commentModel.isFromReplies) {
            editingComment = showCommentEditEvent.commentModel
            if (editingComment?.voiceMessageUrl?.isNotEmpty() == true) {
                audioClipView!!.tag = editingComment?.voiceMessageUrl
                audioClipCard!!.visibility = View.VISIBLE
                micButton?.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.disabled_tint),
                    PorterDuff.Mode.MULTIPLY
                )
                micButton?.isEnabled = false
            }
            if (editingComment?.imageUrl?.isNotEmpty() == true) {
                // The image is shown with Glide and its URL is stored as the tag, which then
                // disables both pickers through updateActionButtons.
                val requestBuilder = Glide.with(this)
                    .load(editingComment?.imageUrl)
                requestBuilder.into(gifImageView!!)
                gifImageCard!!.visibility = View.VISIBLE
                gifImageView?.tag = editingComment?.imageUrl
                updateActionButtons()
            }
            if (editingComment?.gifUrl?.isNotEmpty() == true) {
                loadGifPreview(editingComment?.gifUrl!!)
            }

            if (editingComment?.comment?.isNotEmpty() == true) {
                // The simulated click opens the input first, so the text is set on a visible,
                // focused field.
                commentEditTextPlaceholder?.callOnClick()
                commentEditText!!.setText(editingComment?.comment)
            }
            commentEditText!!.visibility = View.VISIBLE
            fullScreenLayoutForEditText!!.visibility = View.VISIBLE
            commentEditTextPlaceholder!!.visibility = View.GONE
            commentEditText!!.requestFocus()
            CommonLib.showKeyboard(commentEditText)
        }
    }

    /**
     * Opens the replies page for the tapped comment through the event bus, passing its existing
     * replies and the entity type received from the adapter.
     */
    override fun onReplyRequested(
        replyTo: CommentModel,
        storyModel: StoryModel?,
        bookModel: BookModel?,
        entityType: String,
        entityId: String?
    ) {

        EventBus.getDefault().post(
            OpenCommentRepliesPageEvent(
                storyModel,
                replyTo.replies,
                true,
                replyTo,
                entityType!!,
                "",
                bookModel,
                true
            )
        )


    }

    /**
     * The adapter's action callback just opens the comment input, as a tap on the placeholder
     * would.
     */
    override fun onCommentAction(replyTo: CommentModel?) {
        commentEditTextPlaceholder?.callOnClick()
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
    }

    override fun isSelfLoading(): Boolean {
        return false
    }

    /**
     * The image and GIF pickers share one slot: both are enabled and untinted only when both tags
     * are empty, and both are disabled and tinted as soon as either is set.
     */
    fun updateActionButtons() {
        if (gifItemView?.tag.toString().isEmpty() && gifImageView!!.tag.toString().isEmpty()) {
            gifButton!!.isEnabled = true
            gifButton!!.clearColorFilter()
            gifFullPageButton!!.clearColorFilter()
            gifFullPageButton!!.isEnabled = true

        } else {
            gifButton!!.isEnabled = false
            gifFullPageButton!!.isEnabled = false
            gifButton!!.setColorFilter(
                ContextCompat.getColor(this.requireContext(), R.color.disabled_tint),
                PorterDuff.Mode.MULTIPLY
            )
            gifFullPageButton!!.setColorFilter(
                ContextCompat.getColor(this.requireContext(), R.color.disabled_tint),
                PorterDuff.Mode.MULTIPLY
            )
        }
        // The mic is re-enabled only when the audio tag is an empty string; a null tag leaves it
        // as it is.
        if (audioClipView!!.tag != null && audioClipView!!.tag.toString().isEmpty()) {
            micButton!!.isEnabled = true
            micButton!!.clearColorFilter()
        }
    }

    /**
     * Makes the previews visible for whichever tags are set, and reveals the comment field when a
     * preview card is visible, so an attachment is never shown without the editor.
     */
    fun showPreviewCards() {
        if (gifImageCard != null && gifImageView?.tag.toString().length != 0) gifImageCard?.visibility =
            View.VISIBLE
        if (gifView != null && gifItemView?.tag.toString().length != 0) gifItemView?.visibility =
            View.VISIBLE
        if ((gifImageCard != null && gifImageCard!!.visibility == View.VISIBLE)
            || (gifView != null && gifView!!.visibility == View.VISIBLE)
        ) commentEditText?.visibility = View.VISIBLE
    }

    /**
     * Stores the path as the GIF tag unless fromFile is false, meaning the caller has already set
     * the tag. Glide loads the path, which may be a URL or a local file, and the picker buttons
     * are then disabled.
     */
    fun loadGifPreview(path: String, fromFile: Boolean = true) {
        if (fromFile) gifItemView?.tag = path
        gifView?.visibility = View.VISIBLE
        gifItemView?.let { Glide.with(this).load(path).into(it) }
        updateActionButtons()
    }

    /**
     * Used by the post button: any recording is stopped, then the clip is dropped and the mic made
     * available again.
     */
    fun clearRecording() {
        stopRecording()
        audioClipView?.tag = ""
        audioClipCard!!.visibility = View.GONE
        micButton?.isEnabled = true
        micButton?.clearColorFilter()
    }

    /**
     * Records to a fixed file name under the app's storage root, so each new recording replaces
     * the previous file. Any exception is only printed, which can leave the UI partly switched to
     * recording mode.
     */
    private fun startRecording() {
        try {
            val storageRoot = CommonLib.getStorageDirectory(this.requireContext())
            val folderPath = "${storageRoot}/Recodings"
            val filePath = "$folderPath/AudioRecording.3gp"
            audioRecorder = AudioRecorder(filePath)
            micDotGroup?.visibility = View.VISIBLE
            if (DataSaverConfig.shouldShowDialog()) {
                DataSaverDialog.show(requireActivity())
            }
            audioRecorder?.startRecording()
            micButton?.isEnabled = false
            micButton?.setColorFilter(
                ContextCompat.getColor(this.requireContext(), R.color.recording_tint),
                PorterDuff.Mode.MULTIPLY
            )
            commentEditTextPlaceholder?.visibility = View.GONE
            // The timer starts only after the recorder has started without throwing.
            countDownTimer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the recorder and attaches the returned file path as the clip, disabling the mic until
     * the clip is discarded. If no recorder exists, the tag becomes null and the card is still
     * shown.
     */
    fun stopRecording() {
        try {
            val recordedFilePath = audioRecorder?.stopRecording()

            if (audioClipView != null) {
                audioClipView?.tag = recordedFilePath
                audioClipCard?.visibility = View.VISIBLE
                audioClipView?.setImageResource(R.drawable.ic_audio_play)
                micButton?.setColorFilter(
                    ContextCompat.getColor(this.requireContext(), R.color.disabled_tint),
                    PorterDuff.Mode.MULTIPLY
                )
                micButton?.isEnabled = false
            }
            micDotGroup?.visibility = View.GONE

            // The placeholder comes back only when the full editor is not open, so a comment being
            // typed stays in view.
            if (commentEditText == null || commentEditText!!.visibility != View.VISIBLE) commentEditTextPlaceholder?.visibility = View.VISIBLE
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when everything needed is already granted. Before Android Q, external
     * storage write access is required as well as the microphone; from Q on, only the microphone
     * is checked. A missing permission is requested with code 1 and false is returned.
     */
    fun checkRecordPermissions(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (this.requireContext()
                    .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || this.requireContext()
                    .checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this.requireActivity(), arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    ), 1
                )
                return false
            }
        } else if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this.requireActivity(),
                arrayOf<String>(Manifest.permission.RECORD_AUDIO),
                1
            )
            return false
        }

        return true
    }

    /**
     * Adjusts the cached total by one in either direction, broadcasts the new value and rewrites
     * the title. If no page has loaded yet, the event carries null and the title reads "null
     * Comments".
     */
    override fun updateCommentCount(increment: Boolean) {
        commentModelWrapper?.let { if (increment) it.totalCount += 1 else it.totalCount -= 1 }
        EventBus.getDefault().post(UpdateCommentCountEvent(commentModelWrapper?.totalCount))

        binding.titleText.text = "${commentModelWrapper?.totalCount} Comments"
    }
}
