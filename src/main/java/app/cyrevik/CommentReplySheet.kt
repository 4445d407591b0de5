/*
 * Shows the replies to one parent comment in a bottom sheet, with a box for writing a new reply or
 * editing an existing one, plus an optional image, emojis, hashtags, user mentions and tagged
 * shows. setupViews starts fetchReplies, and the observer from setupObservers passes each
 * successful result to handleFetchedComments, which builds the list adapter and a fresh text
 * watcher. A submit runs submitComment, then uploadAttachments and onAttachmentsLoaded when there
 * is a local image, then submitReply and handleCreateResponse. Edit state (isEditing,
 * editingModel, editingPosition) is shared across these steps and cleared only by resetEditState.
 * The tag id lists in viewModel2 are kept in step with the marker characters in the text.
 */
package app.cyrevik

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.EventParams
import app.config.LayoutDefaults
import app.databinding.ListLoadingBinding
import app.databinding.SingleTextBinding
import app.dialogs.CoroutineLaunchers
import app.dialogs.ToastHelper
import app.permission.ListCallbacks
import app.permission.Permission
import app.permission.PermissionCallbacks
import app.permission.PermissionHelper
import app.share.ConnectivityHelper
import app.share.FileUtils
import app.share.HashtagInputFilter
import app.share.ImageLoader
import app.share.KeyboardVisibilityDetector
import app.share.doesNotContainEntity
import app.share.dpToPx
import app.share.filterAndMap
import app.share.getSerializableCompat
import app.share.hide
import app.share.isNotNullOrEmpty
import app.share.isTrue
import app.share.safeString
import app.share.show
import app.tooltip.DebouncedClickListener
import app.viewmodel.CommentViewModel
import app.viewmodel.ContentViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.SearchResultAdapter
import com.prinelix.novel.app.mobile.adapters.UserSearchAdapter
import com.prinelix.novel.app.mobile.events.ReportCommentEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.CommentCreateResponseModel
import com.prinelix.novel.app.models.CommentData
import com.prinelix.novel.app.models.CommentListUIData
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.AppConfigHolder
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.showToast
import com.prinelix.toons.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * A bottom sheet fragment whose binding is ListLoadingBinding and whose main view model is
 * CommentViewModel. The ListCallbacks hooks are onPermissionDenied and
 * onPermissionRequestCompleted.
 */
class CommentReplySheet : BaseBottomSheetFragment<ListLoadingBinding, CommentViewModel>(), ListCallbacks {

    private val permissions by lazy { arrayOf(Permission.READ_STORAGE) }
    /**
     * The !! makes the chapter argument mandatory: if the sheet is created without createSheet,
     * the first read throws instead of yielding null.
     */
    private val chapterModel by lazy {
        arguments?.getSerializableCompat("arg_chapter_model", ChapterModel::class.java)!!
    }
    private val parentComment by lazy {
        arguments?.getSerializableCompat("arg_parent_comment", CommentModel::class.java)!!
    }
    /**
     * getInt returns 0 when the key is missing, so the !! only throws when there is no arguments
     * bundle at all.
     */
    private val parentPosition: Int by lazy { arguments?.getInt("arg_parent_comment_position")!! }
    private val selectedReplyId: String? by lazy { arguments?.getString("arg_selected_reply_comment_id") }
    private val campaignId: String? by lazy { arguments?.getString("arg_campaign_id") }
    /**
     * This is null only when arguments is null; getBoolean gives false for a missing key.
     */
    private val autoOpenReply: Boolean? by lazy { arguments?.getBoolean("arg_open_reply_box") }
    private val source: String by lazy { arguments?.getString("arg_source") ?: "" }
    /**
     * Stays true until the first create response arrives, so refetched replies auto-open the reply
     * box only while nothing has been submitted in this sheet.
     */
    private var replyBoxPending = true
    private val hashtag: String? by lazy { arguments?.getString("arg_hashtag") }
    private val topSource: TopSourceModel? by lazy {
        arguments?.getSerializableCompat("arg_top_source_model", TopSourceModel::class.java)
    }
    /**
     * A second view model, scoped to this fragment, that holds the tagged user and show id lists
     * and handles deletes and media uploads.
     */
    private val viewModel2 by lazy { ViewModelProvider(this)[ContentViewModel::class.java] }
    /**
     * isEditing, editingModel and editingPosition are set together in enterEditMode and cleared
     * together in resetEditState; editingPosition is -1 whenever no edit is active.
     */
    private var isEditing = false
    private var tagSuggestionAdapter: TagSuggestionAdapter? = null
    private var textWatcher: CommentTextWatcher? = null
    private var showTagSuggestions = false
    private var searchInProgress = false
    private var tagAdapter: SearchResultAdapter? = null
    private var mentionAdapter: UserSearchAdapter? = null
    /**
     * Non-null once the highlight-clearing runnable has been posted, which makes it a one-time
     * flag for schedulePendingRefresh.
     */
    private var pendingRefresh: PendingRefresh? = null
    /**
     * Reset to 0 after every permission outcome except a rationale dialog or a missing activity.
     */
    private var permissionRequestCode = 0
    private var layoutListener: KeyboardVisibilityDetector? = null
    private var replyListener: ReplyListener? = null
    private var bookModel: BookModel? = null
    private var adapter: CommentAdapter? = null
    private var editingModel: CommentModel? = null
    private var editingPosition = -1
    /**
     * These lists back the hashtag and user search adapters that onMentionQuery rebuilds.
     */
    private var hashtagItems = ArrayList<SearchModel>(0)
    private var userItems = ArrayList<SearchModel>(0)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Passed into CommentAdapter, which calls it for actions on each reply row.
     */
    private val actionListener = object : CommentActionListener {
        override fun onMenuClicked(view: View, commentModel: CommentModel, position: Int) {
            CommentOptionsPopup.show(view, commentModel, position, getScreenName(), object : CommentOptionsPopup.CommentOptionsListener {
                override fun onEditRequested(commentModel: CommentModel, position: Int) {
                    enterEditMode(commentModel, position)
                }

                override fun onDeleteRequested(commentModel: CommentModel, position: Int) {
                    val props = JSONObject()
                    props.put("comment_id", commentModel.commentId)
                    props.put("parent_comment_id", parentComment.commentId)
                    props.put("comment_creator_uid", commentModel.commentCreatorUid)
                    analyticsTracker.trackEvent(
                        "comment_delete",
                        "comic_id" to commentModel.showId,
                        "episode_id" to chapterModel.chapterId,
                        "props" to props.toString(),
                        "screen_name" to getScreenName()
                    )
                    // For trailer chapters, the entity type on the model is switched to "trailer"
                    // before the view model gets it. The same check runs before like, create and
                    // upload.
                    if (chapterModel.isTrailer() == true) {
                        commentModel.setEntityType("trailer")
                    }
                    // The delete request goes through viewModel2, while the row is removed from
                    // viewModel's list at once, without waiting for the delete result.
                    viewModel2.deleteComment(commentModel, false)
                    viewModel?.removeComment(position)
                }

                override fun onReportRequested(commentModel: CommentModel, position: Int) {
                    EventBus.getDefault().post(ReportCommentEvent(source, commentModel, position, ""))
                }
            })
        }

        // If the box is hidden, leftover edit state is dropped so it opens for a new reply. If it
        // is already open, an edit in progress continues.
        override fun onReplyClicked() {
            if (!isEditBoxVisible()) {
                resetEditState()
            }
            updateEditMode(true)
        }

        override fun onLikeToggled(commentModel: CommentModel) {
            if (chapterModel.isTrailer() == true) {
                commentModel.setEntityType("trailer")
            }
            viewModel?.likeComment(commentModel, topSource?.screenName)
            // The event name is read from isLikedByLoggedInUser after likeComment has already been
            // called on the same model.
            val eventName = if (commentModel.isLikedByLoggedInUser) "comment_unlike" else "comment_like"
            val props = JSONObject()
            props.put("comment_id", commentModel.commentId)
            props.put("parent_comment_id", parentComment.commentId)
            props.put("comment_creator_uid", commentModel.commentCreatorUid)
            analyticsTracker.trackEvent(
                eventName,
                "comic_id" to chapterModel.bookId,
                "episode_id" to chapterModel.chapterId,
                "props" to props.toString(),
                "screen_name" to getScreenName()
            )
        }

        // Signals closeAll with a null comment and position, then dismisses this sheet.
        override fun onDismiss() {
            replyListener?.onDismiss(null, null, true)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The callbacks reset permissionRequestCode and turn each permission outcome into a settings
     * dialog, a rationale dialog, a new request or a toast.
     */
    private var permissionLauncher = PermissionHelper.registerPermissionLauncher(this, object : PermissionCallbacks {
        override fun onAlreadyPermanentlyDenied(permanentDeniedList: ArrayList<String>) {
            permissionRequestCode = 0
            val activity = activity
            if (activity != null) {
                PermissionHelper.showSettingsDialog(activity)
            }
        }

        // Asks again for only the permissions that were denied.
        override fun onDenied(deniedList: ArrayList<String>) {
            val activity = activity
            if (activity != null) {
                PermissionHelper.requestPermissions(activity, this@CommentReplySheet, deniedList)
            }
        }

        // Only a stored code of 101 launches the picker; the code is then cleared either way.
        override fun onGranted() {
            // 101 marks a pending image pick
            if (permissionRequestCode == 101) {
                openImagePicker()
            }
            permissionRequestCode = 0
        }

        // Cases: if some permissions were denied and none permanently, a rationale is shown and
        // the code is kept. If only permanent denials happened, the settings dialog shows the
        // permanent message. Every other combination, including both flags set or neither, gets
        // the generic denied message.
        override fun onPermissionsResult(
            anyDenied: Boolean,
            anyPermanentlyDenied: Boolean,
            deniedList: ArrayList<String>,
            permanentDeniedList: ArrayList<String>
        ) {
            // With no activity attached, this returns before any dialog is shown and leaves the
            // code unchanged.
            val activity = activity ?: return
            if (anyDenied && !anyPermanentlyDenied) {
                PermissionHelper.showRationaleDialog(
                    activity,
                    this@CommentReplySheet,
                    deniedList,
                    getString(R.string.permission_rationale)
                )
                return
            }
            if (!anyDenied && anyPermanentlyDenied) {
                permissionRequestCode = 0
                PermissionHelper.showSettingsDialog(activity, message = getString(R.string.permission_denied_permanently))
                return
            }
            permissionRequestCode = 0
            PermissionHelper.showSettingsDialog(activity, message = getString(R.string.permission_denied))
        }

        override fun onPermanentlyDenied(permanentDeniedList: ArrayList<String>) {
            permissionRequestCode = 0
            val activity = activity
            if (activity != null) {
                PermissionHelper.showSettingsDialog(activity, message = getString(R.string.permission_denied_permanently))
            }
        }

        override fun onError() {
            permissionRequestCode = 0
            // Uses the application instance as the toast context, since the fragment's own context
            // may be gone.
            showToast(getString(R.string.something_went_wrong), RadioLyApplication.getInstance())
        }
    })

    /**
     * Registered as a field initializer, which satisfies the Activity Result API rule that
     * launchers are registered before the fragment is started. A cancelled pick delivers a null
     * uri.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onImagePicked(uri) }

    /**
     * Checks run in order: login, connectivity, empty content, then length. Each failure shows a
     * toast and returns before the progress bar appears.
     */
    private fun submitComment(view: View) {
        if (!CommonLib.isUserLoggedIn()) {
            ToastHelper.showMessage(context, getString(R.string.please_login))
            return
        }
        if (!ConnectivityHelper.getInstance(RadioLyApplication.getInstance()).isConnected()) {
            ToastHelper.showMessage(context, getString(R.string.no_internet_connection))
            return
        }
        showTagSuggestions = false
        // The length limit applies to the trimmed text: 1150 characters pass and 1151 are
        // rejected.
        val commentText = binding.commentInput.etAddComment.text.toString().trim()
        // The attachment view's tag carries either a local file path or an http(s) URL.
        // clearAttachment resets it to "", and it is null before any image has been set.
        val attachmentPath = binding.commentInput.ivAttachment.tag?.toString() ?: ""
        // Text may be empty when an image is attached.
        if (commentText.isEmpty() && attachmentPath.isEmpty()) {
            ToastHelper.showMessage(context, getString(R.string.comment_empty))
            return
        }
        if (commentText.length > 1150) {
            ToastHelper.showMessage(context, getString(R.string.comment_too_long))
            return
        }
        // An edit reuses editingModel, so it keeps its id. Its gif, voice and image fields are
        // blanked so that only the current attachment is sent.
        var comment: CommentModel? = if (isEditing) editingModel else null
        if (comment == null) {
            comment = CommentModel(
                commentText,
                CommonLib.getFullName().safeString().trim(),
                CommonLib.getProfileImage(),
                chapterModel.chapterId,
                bookModel?.bookId,
                CommonLib.getUid()
            )
            comment.setEntityType(chapterModel.entityType)
        } else {
            comment.setComment(commentText)
            comment.setGifUrl("")
            comment.setVoiceMessageUrl("")
            comment.setImageUrl("")
        }
        if (bookModel?.authorInfo != null) {
            comment.setCreatorId(bookModel?.authorInfo?.uid)
        }
        // Runs before the tag lists are copied, so ids whose markers were deleted from the text
        // are not sent.
        syncTaggedEntities(commentText)
        comment.setTaggedUsers(CommonLib.listToString(ArrayList(viewModel2.taggedUsersInComment)))
        comment.setTaggedShowIds(CommonLib.listToString(ArrayList(viewModel2.taggedShowsInComment)))
        comment.setParentId(parentComment.commentId)
        val commentData = ArrayList<CommentData>()
        if (attachmentPath.isNotEmpty()) {
            if (!attachmentPath.startsWith("http://", true) && !attachmentPath.startsWith("https://", true)) {
                commentData.add(CommentData("image", File(attachmentPath), "image", "png"))
            } else {
                comment.setImageUrl(attachmentPath)
            }
        }
        comment.setCommentData(commentData)
        CommonLib.hideKeyboard(view)
        binding.progressBar.show()
        // The upload path returns here; submitReply is called later from onAttachmentsLoaded.
        if (comment.commentData.isNotEmpty()) {
            uploadAttachments(comment)
            return
        }
        submitReply(comment)
    }

    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            // The uri is resolved to a file path off the main thread, and only the preview update
            // switches back to Main. An unresolvable uri is dropped without feedback.
            CoroutineLaunchers.launchInBackground(lifecycleScope) {
                val path = FileUtils.getPathFromUri(uri, true)
                if (path != null && path.isNotNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        setImageReady(path)
                    }
                }
            }
        }
    }

    private fun submitReply(comment: CommentModel) {
        if (chapterModel.isTrailer() == true) {
            comment.setEntityType("trailer")
        }
        // Each state the LiveData emits calls handleCreateResponse; the observer lives as long as
        // the view's lifecycle.
        viewModel?.createComment(comment)?.observe(viewLifecycleOwner) { state ->
            handleCreateResponse(comment, state)
        }
    }

    /**
     * Every emitted state, not only success, collapses the box, hides the progress bar and
     * re-enables the attach button.
     */
    private fun handleCreateResponse(comment: CommentModel, state: BaseResponseState<*>) {
        replyBoxPending = false
        // Collapsing clears the text field and attachment, but the comment object already holds
        // the submitted content.
        updateEditMode(false)
        binding.progressBar.hide()
        setAttachButtonEnabled(true)
        if (state is BaseResponseState.Success<*>) {
            CommonLib.onCommentPosted()
            // Assumes a successful create always carries a CommentCreateResponseModel. A missing
            // id becomes "" for the string id.
            val response = state.data as CommentCreateResponseModel
            comment.setCommentIdString(response.commentId ?: "")
            comment.setObjId(response.commentId)
            val props = JSONObject()
            props.put("comment_id", comment.commentId)
            props.put("parent_comment_id", parentComment.commentId)
            // Recorded before resetEditState runs below, so it reflects whether this submission
            // was an edit.
            props.put("edit_comment", isEditing)
            analyticsTracker.trackEvent(
                "submit_btn",
                "episode_id" to chapterModel.chapterId,
                "comic_id" to chapterModel.bookId,
                "props" to props.toString(),
                "screen_name" to getScreenName()
            )
            trackCommentReplied(chapterModel.chapterId ?: "")
            // An edit replaces the item at editingPosition. A new reply is inserted at index 1 of
            // the view model list, not at 0.
            if (isEditing) {
                viewModel?.updateComment(editingPosition, comment)
                resetEditState()
                ToastHelper.showMessage(context, getString(R.string.comment_updated))
            } else {
                comment.setCreationTime("just now")
                viewModel?.addComment(1, comment)
                analyticsTracker.trackCommentCreated(comment)
            }
            trackReplyEvents(
                comment.commentId,
                comment.commentCreatorUid,
                parentComment.commentId,
                parentComment.commentCreatorUid,
                chapterModel.chapterId.safeString(),
                chapterModel.bookId.safeString(),
                chapterModel.naturalSequenceNumber,
                parentComment.replies
            )
        } else if (isEditing) {
            resetEditState()
        }
    }

    private fun uploadAttachments(comment: CommentModel) {
        if (chapterModel.isTrailer() == true) {
            comment.setEntityType("trailer")
        }
        // The upload result is delivered through LiveData, and each emission continues to
        // onAttachmentsLoaded.
        viewModel2.uploadCommentMedia(comment).observe(viewLifecycleOwner) { commentData ->
            onAttachmentsLoaded(comment, commentData)
        }
    }

    private fun onAttachmentsLoaded(comment: CommentModel, commentData: ArrayList<CommentData>) {
        // Only image entries with a non-empty upload URL count. If several match, the last one
        // wins.
        for (data in commentData) {
            val fileType = data.fileType
            if (fileType != null && fileType.startsWith("image") && data.s3Url.safeString().isNotEmpty()) {
                comment.setImageUrl(data.s3Url)
            }
        }
        if (chapterModel.isTrailer() == true) {
            comment.setEntityType("trailer")
        }
        // The preview is cleared before the create call, since the model already carries the
        // uploaded URL.
        clearAttachment()
        submitReply(comment)
    }

    /**
     * Called on every text change with the whole text. Text with neither '#' nor '@' hides
     * suggestions. Any other text rebuilds both search adapters, whose selection callbacks insert
     * the chosen tag at the cursor. indexOf finds only the first '#' and the first '@'.
     */
    private fun onMentionQuery(mentionText: String, editText: EditText, comments: List<CommentModel>?) {
        val hashIndex = mentionText.indexOf("#")
        val atIndex = mentionText.indexOf("@")
        if (atIndex == -1 && hashIndex == -1) {
            hideSuggestions()
            // The suggestion adapter is created here only when showTagSuggestions was already true
            // and none exists yet.
            if (showTagSuggestions && tagSuggestionAdapter == null) {
                tagSuggestionAdapter = TagSuggestionAdapter(
                    requireContext(),
                    viewModel2,
                    viewModel?.getCommentList() ?: ArrayList()
                )
            }
            showTagSuggestions = true
            return
        }
        // Picking a "hashtag" entity inserts plain coloured text that is not tracked. Any other
        // entity is tagged as a show, which records its id and wraps it in markers.
        tagAdapter = object : SearchResultAdapter(requireContext(), hashtagItems) {
            override fun onItemSelected(model: SearchModel) {
                if (model.entityType == "hashtag") {
                    insertHashtag(model, editText)
                } else {
                    tagShow(model, editText)
                }
                searchInProgress = false
                CommonLib.onSuggestionSelected()
            }
        }
        // Picking a user records the id with no limit or duplicate check, unlike tagShow, then
        // inserts a type-1 marker span.
        mentionAdapter = object : UserSearchAdapter(requireContext(), userItems) {
            override fun onItemSelected(model: SearchModel) {
                showTagSuggestions = false
                viewModel2.taggedUsersInComment.add(model.entityId)
                insertSpan(editText, model, 1)
                searchInProgress = false
                CommonLib.onSuggestionSelected()
            }
        }
        // This also holds when there is no '#' at all: for "hi @a", hashIndex is -1 and atIndex is
        // 3. The loop gathers comment authors, skipping uids for which doesNotContainEntity
        // returns false.
        if (hashIndex < atIndex && comments != null) {
            val users = ArrayList<SearchModel>(0)
            for (model in comments) {
                if (users.doesNotContainEntity(model.commentCreatorUid)) {
                    val user = SearchModel()
                    user.setImageUrl(model.userImage)
                    user.setEntityId(model.commentCreatorUid)
                    user.setTitle(model.userName)
                    users.add(user)
                }
            }
        }
    }

    /**
     * Replaces the typed '#' (type 0) or '@' (type 1) query with the selected title,
     * wrapped in zero-width markers so tagged entities can be counted later.
     */
    private fun insertSpan(editText: EditText, model: SearchModel, type: Int) {
        try {
            val text = editText.text.toString()
            // The replacement runs from the last '#' or '@' before the cursor up to the cursor.
            val cursor = binding.commentInput.etAddComment.selectionStart
            // For the text "hi @jo" with the cursor at 6, lastIndexOf("@", 5) gives 3, so
            // characters 3 to 6 are replaced. With the cursor at 0 the search starts at -1 and
            // yields -1.
            val start = if (type == 0) text.lastIndexOf("#", cursor - 1) else text.lastIndexOf("@", cursor - 1)
            val builder = editText.text as SpannableStringBuilder
            val tag = if (type == 0) {
                // For the title "Ann" the tag is marker, "Ann", marker, space: 6 characters.
                SpannableString("\u200c" + model.title + "\u200c ")
            } else {
                SpannableString("\ufeff" + model.title + "\ufeff ")
            }
            // The highlight covers everything except the trailing space, so text typed after the
            // tag is not highlighted.
            tag.setSpan(BackgroundColorSpan(requireContext().getColor(R.color.tag_highlight)), 0, tag.length - 1, 33)
            val result = builder.replace(start, binding.commentInput.etAddComment.selectionStart, tag)
            editText.setText(result)
            // The cursor lands just after the trailing space; in the example above that is 3 + 6 =
            // 9. Any exception in these steps, such as a start of -1, is caught, and the text
            // keeps its old contents.
            editText.setSelection(start + tag.length)
        } catch (e: Exception) {
        }
    }

    /**
     * Drops the newest tagged users and shows that no longer have a marker pair in the text.
     */
    private fun syncTaggedEntities(text: String) {
        // Each tag adds two markers, so the count is halved. If one marker of a pair was deleted,
        // integer division rounds down: 3 markers give 1 tag.
        val showTagCount = (text.length - text.replace("\u200c", "").length) / 2
        val userTagCount = (text.length - text.replace("\ufeff", "").length) / 2
        try {
            if (viewModel2.taggedUsersInComment.size > userTagCount) {
                // Trims from the end, so the newest entries go. For example, 3 tagged users with
                // 2 marker pairs left clears subList(2, 3), which drops only the last id. The
                // subList view writes through to the backing list.
                viewModel2.taggedUsersInComment.subList(userTagCount, viewModel2.taggedUsersInComment.size).clear()
            }
            if (viewModel2.taggedShowsInComment.size > showTagCount) {
                viewModel2.taggedShowsInComment.subList(showTagCount, viewModel2.taggedShowsInComment.size).clear()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Turns highlighting off and redraws the row that was highlighted, so it loses the highlight.
     * This only happens when a reply was selected on entry.
     */
    private fun refreshCurrentAdapterItem() {
        if (selectedReplyId.isNotNullOrEmpty()) {
            adapter?.setHighlightEnabled(false)
            val position = adapter?.getHighlightedPosition() ?: -1
            if (position >= 0) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Clears only the edit fields; the text box and the tagged-id lists are left as they are.
     */
    private fun resetEditState() {
        editingModel = null
        editingPosition = -1
        isEditing = false
    }

    /**
     * Used as the screen name in every analytics event here and in the options popup.
     */
    private fun getScreenName(): String = "comment_reply_sheet"

    /**
     * Nothing is sent when users reply to their own comment. Otherwise one comment_reply event is
     * sent, plus a batched event for each other thread participant, leaving out the parent author
     * and the current user.
     */
    private fun trackReplyEvents(
        replyCommentId: String,
        replyCreatorUid: String,
        parentCommentId: String,
        parentCreatorUid: String,
        chapterId: String,
        bookId: String,
        naturalSequenceNumber: Int,
        replies: List<CommentModel>
    ) {
        if (replyCreatorUid != parentCreatorUid) {
            val params = EventParams()
                .put("reply_comment_id", replyCommentId)
                .put("comment_id", parentCommentId)
                .put("episode_id", chapterId)
                .put("comic_id", bookId)
                .put("reply_commenter_uid", CommonLib.getUid())
                .put("parent_commenter_uid", parentCreatorUid)
                .put("natural_sequence_no", naturalSequenceNumber)
            analyticsTracker.trackEventWithParams("comment_reply", params)
            val threadCommenterUids: List<String> = fr.w.p0(
                replies.filterAndMap(
                    { it.commentCreatorUid != parentCreatorUid && it.commentCreatorUid != CommonLib.getUid() },
                    { it.commentCreatorUid }
                )
            )
            // Capped at 10: with 14 qualifying uids, only the first 10 get thread events.
            val limitedUids = if (threadCommenterUids.size > 10) threadCommenterUids.subList(0, 10) else threadCommenterUids
            val threadEvents = ArrayList<EventParams>()
            for (threadCommenterUid in limitedUids) {
                threadEvents.add(
                    EventParams()
                        .put("reply_comment_id", replyCommentId)
                        .put("comment_id", parentCommentId)
                        .put("episode_id", chapterId)
                        .put("comic_id", bookId)
                        .put("reply_commenter_uid", CommonLib.getUid())
                        .put("parent_commenter_uid", parentCreatorUid)
                        .put("natural_sequence_no", naturalSequenceNumber)
                        .put("thread_commenter_uid", threadCommenterUid)
                )
            }
            if (threadEvents.isNotEmpty()) {
                analyticsTracker.trackBatchEvents("comment_reply_thread", threadEvents)
            }
        }
    }

    /**
     * The path goes into the tag at once, before Glide delivers the drawable, so a submit made
     * during loading still includes the image. Once the preview shows, the attach button is
     * disabled, so at most one image is attached.
     */
    private fun setImageReady(path: String) {
        val currentContext = context
        if (currentContext != null) {
            val input = binding.commentInput
            input.ivAttachment.tag = path
            Glide.with(currentContext).asDrawable().load(Uri.fromFile(File(path)))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        input.ivAttachment.setImageDrawable(resource)
                        input.ivAttachment.scaleType = ImageView.ScaleType.FIT_CENTER
                        input.groupAttachment.show()
                        setAttachButtonEnabled(false)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Resets the input's background drawable and sets 8dp of padding on every side.
     */
    private fun updateInputBackground(isSearching: Boolean) {
        val currentContext = context
        if (currentContext != null) {
            binding.commentInput.etAddComment.background =
                ContextCompat.getDrawable(currentContext, R.drawable.bg_comment_input)
            val input = binding.commentInput.etAddComment
            val padding = 8.dpToPx()
            input.setPadding(padding, padding, padding, padding)
        }
    }

    private fun openImagePicker() {
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Every emoji view gets layout weight 1, so the emojis share the row equally. A tap inserts
     * the emoji at the cursor and focuses the input.
     */
    private fun populateEmojis(emojiContainer: LinearLayout, emojis: List<String>) {
        for (emoji in emojis) {
            val item = SingleTextBinding.inflate(LayoutInflater.from(emojiContainer.context))
            item.tvText.text = emoji
            val params = LinearLayout.LayoutParams(-1, -1, 1.0f)
            item.root.layoutParams = params
            item.root.setOnClickListener {
                val editText = binding.commentInput.etAddComment
                editText.text.insert(editText.selectionStart, emoji)
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                }
            }
            emojiContainer.addView(item.root)
        }
    }

    /**
     * The disabled state is both unclickable and dimmed to 0.2 alpha.
     */
    private fun setAttachButtonEnabled(enabled: Boolean) {
        val input = binding.commentInput
        if (enabled) {
            input.ivAddImage.isClickable = true
            input.ivAddImage.alpha = 1.0f
            return
        }
        input.ivAddImage.isClickable = false
        input.ivAddImage.alpha = 0.2f
    }

    /**
     * Switches between the collapsed prompt and the expanded edit group. Collapsing also clears
     * the text and attachment, but not the edit state or the tagged-id lists. The emoji row is
     * filled only on the first open.
     */
    private fun updateEditMode(show: Boolean, requestFocus: Boolean = true) {
        val input = binding.commentInput
        if (show) {
            input.tvAddComment.clearFocus()
            input.tvAddComment.hide()
            input.groupEditComment.show()
            input.etAddComment.hint = getString(R.string.add_reply)
            if (requestFocus) {
                input.etAddComment.requestFocus()
                CommonLib.showKeyboard(input.etAddComment)
            }
            // When there is no comment config, the list is empty and no emoji row is built.
            val emojis: List<String> = AppConfigHolder.commentConfig?.emojis ?: emptyList()
            if (input.layoutEmojis.childCount == 0 && emojis.isNotEmpty()) {
                populateEmojis(input.layoutEmojis, emojis)
            }
            return
        }
        input.etAddComment.setText("")
        input.etAddComment.clearFocus()
        input.groupEditComment.hide()
        clearAttachment()
        input.tvAddComment.show()
    }

    /**
     * A show is tagged only when its id, title and image are all present. A fourth show, or one
     * already tagged, is refused with a toast.
     */
    private fun tagShow(model: SearchModel, editText: EditText) {
        if (!model.entityId.isNullOrEmpty() && !model.title.isNullOrEmpty() && !model.imageUrl.isNullOrEmpty()) {
            if (viewModel2.taggedShowsInComment.size == 3) {
                showToast(getString(R.string.max_shows_tagged), context)
                return
            }
            if (viewModel2.taggedShowsInComment.firstOrNull { it == model.entityId } != null) {
                showToast(getString(R.string.show_already_tagged), context)
                return
            }
            showTagSuggestions = false
            viewModel2.taggedShowsInComment.add(model.entityId)
            insertSpan(editText, model, 0)
        }
    }

    /**
     * Runs for each successful replies state. The suggestion adapter and the list adapter are
     * created once and then updated. The old text watcher is removed before the new one is added,
     * so only one watcher, holding the latest comment list, stays attached.
     */
    private fun handleFetchedComments(comments: CommentListUIData) {
        if (tagSuggestionAdapter == null) {
            val currentContext = context
            if (currentContext != null) {
                tagSuggestionAdapter = TagSuggestionAdapter(currentContext, viewModel2, comments.comments)
            }
        }
        tagSuggestionAdapter?.updateComments(comments.comments)
        textWatcher?.let { binding.commentInput.etAddComment.removeTextChangedListener(it) }
        textWatcher = CommentTextWatcher(comments.comments)
        binding.commentInput.etAddComment.addTextChangedListener(textWatcher)
        if (adapter == null) {
            adapter = CommentAdapter(analyticsTracker, chapterModel, bookModel, actionListener, topSource, selectedReplyId)
            binding.rvReplies.adapter = adapter
        }
        adapter?.updateList(comments.comments) {
            // The scroll callback checks isViewActive before touching the binding. A negative
            // smoothScrollPosition means no scroll.
            if (isViewActive() && comments.smoothScrollPosition >= 0) {
                binding.rvReplies.smoothScrollToPosition(comments.smoothScrollPosition)
            }
        }
        // indexOfFirst gives -1 when the selected reply is absent, and then nothing is
        // highlighted.
        val selectedIndex = comments.comments.indexOfFirst { it.commentId == selectedReplyId }
        if (selectedIndex >= 0) {
            binding.rvReplies.scrollToPosition(selectedIndex)
            adapter?.setHighlightedPosition(selectedIndex)
            adapter?.notifyItemChanged(selectedIndex)
        }
        // Must follow the highlight so the five-second clear applies to the row that was just set.
        schedulePendingRefresh()
        if (autoOpenReply.isTrue() && replyBoxPending) {
            // Triggers the same debounced listener that a user tap would.
            binding.commentInput.tvAddComment.performClick()
        }
    }

    /**
     * Clears the highlight of the selected reply five seconds after it was first shown.
     */
    private fun schedulePendingRefresh() {
        // The first fetch posts the delayed clear. On later fetches pendingRefresh is already set,
        // so the highlight is cleared at once.
        if (selectedReplyId.isNotNullOrEmpty()) {
            if (pendingRefresh == null) {
                val refresh = PendingRefresh()
                pendingRefresh = refresh
                mainHandler.postDelayed(refresh, 5000L)
                return
            }
            refreshCurrentAdapterItem()
        }
    }

    private fun clearAttachment() {
        val input = binding.commentInput
        // Resets the tag to "", so submitComment sees no attachment. The attach button is not
        // re-enabled here.
        input.ivAttachment.tag = ""
        input.ivAttachment.setImageDrawable(null)
        input.groupAttachment.hide()
    }

    /**
     * Clears the search flag and restores the input's default background.
     */
    private fun hideSuggestions() {
        searchInProgress = false
        updateInputBackground(false)
    }

    /**
     * Each input control uses a debounced listener.
     */
    private fun setupListeners() {
        binding.commentInput.tvAddComment.text = getString(R.string.add_reply)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        val input = binding.commentInput
        input.tvAddComment.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!isEditBoxVisible()) {
                    resetEditState()
                }
                updateEditMode(true)
            }
        })
        // From the collapsed state, this opens a fresh box without focus or keyboard, then
        // launches the picker directly, without asking for a permission.
        input.ivAddImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (input.tvAddComment.visibility == View.VISIBLE) {
                    resetEditState()
                    updateEditMode(true, false)
                }
                openImagePicker()
            }
        })
        input.ivRemoveAttachment.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                clearAttachment()
                setAttachButtonEnabled(true)
            }
        })
        input.btnSubmit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The clicked view is passed on so that submitComment can hide the keyboard from
                // it.
                if (view != null) {
                    submitComment(view)
                }
            }
        })
        // Assigning the array replaces any input filters the input already had.
        input.etAddComment.filters = arrayOf<InputFilter>(HashtagInputFilter())
    }

    private fun trackCommentReplied(entityId: String) {
        // A LinkedHashMap keeps the two keys in insertion order.
        val params = LinkedHashMap<String, String>()
        params["entity_id"] = entityId
        params["entity_type"] = "episode"
        analyticsTracker.trackUserEvent("comment_replied", params)
    }

    private fun trackScreenLoad() {
        // campaignId may be null when the sheet was opened without a campaign.
        val extras = fr.v0_2.m("parent_comment_id" to parentComment.commentId, "campaign_id" to campaignId)
        analyticsTracker.trackScreenEvent(
            "screen_load",
            extras,
            "screen_name" to getScreenName(),
            "comic_id" to chapterModel.bookId,
            "episode_id" to chapterModel.chapterId,
            "module_name" to topSource?.moduleName,
            "source" to topSource?.screenName
        )
    }

    private fun onCommentsLoaded(state: BaseResponseState<*>) {
        // Failure states and results that arrive after the fragment has lost its context are
        // ignored.
        if (state is BaseResponseState.Success<*> && context != null) {
            handleFetchedComments(state.data as CommentListUIData)
        }
    }

    private fun enterEditMode(target: CommentModel, position: Int) {
        // The edit works on target.clone(), and the list item changes only when updateComment runs
        // after a successful response.
        editingModel = target.clone()
        if (target.taggedUsers.isNotNullOrEmpty()) {
            viewModel2.taggedUsersInComment.add(target.taggedUsers)
        }
        if (target.taggedShowIds.isNotNullOrEmpty()) {
            viewModel2.taggedShowsInComment.add(target.taggedShowIds)
        }
        isEditing = true
        editingPosition = position
        val input = binding.commentInput
        // An existing image URL is put into the tag, so submitComment sends it as a URL rather
        // than uploading it again.
        if (!target.imageUrl.isNullOrEmpty()) {
            input.ivAttachment.tag = target.imageUrl
            ImageLoader.loadImage(requireContext(), input.ivAttachment, target.imageUrl, 0, 0)
            input.groupAttachment.show()
        }
        if (!target.comment.isNullOrEmpty()) {
            input.etAddComment.setText(target.comment)
            // Places the cursor at the end of the loaded text.
            input.etAddComment.setSelection(target.comment.length)
        }
        updateEditMode(true)
    }

    override fun onPermissionDenied(deniedList: ArrayList<String>) {
    }

    override fun getInitialState(): Int = 3

    /**
     * The same ratio is restored when the keyboard hides.
     */
    override fun getHeightRatio(): Float = 0.95f

    override fun getViewModelClass(): Class<CommentViewModel> = CommentViewModel::class.java

    override fun setupDependencies() {
        // Injection runs after the base setup.
        super.setupDependencies()
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    override fun setupObservers() {
        val root = binding.root
        // With the keyboard shown, the sheet shrinks to 0.55 of the height and drops its padding.
        // When it hides, the sheet returns to 0.95, gets its bottom padding back, and collapses
        // the reply box, which clears any typed text.
        layoutListener = object : KeyboardVisibilityDetector(root) {
            override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                if (isVisible) {
                    updateSheetHeight(heightRatio = 0.55f)
                    binding.root.setPadding(0, 0, 0, 0)
                    return
                }
                updateSheetHeight(heightRatio = 0.95f)
                hideSuggestions()
                binding.root.setPadding(0, 0, 0, LayoutDefaults.bottomPadding)
                updateEditMode(false)
            }
        }
        // The detector is kept in layoutListener so onDismiss can remove it from the view tree.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewModel?.getRepliesState()?.observe(viewLifecycleOwner) { state ->
            onCommentsLoaded(state)
        }
    }

    /**
     * The host sets this after createSheet. Without it, every dismiss callback is skipped through
     * the null-safe calls.
     */
    fun setReplyListener(listener: ReplyListener) {
        replyListener = listener
    }

    override fun readArguments() {
        // The book may be absent; it is only used for the book id and author info when present.
        bookModel = arguments?.getSerializableCompat("arg_deeplink_comic_model", BookModel::class.java)
    }

    override fun setupViews() {
        super.setupViews()
        try {
            binding.root.setPadding(0, 0, 0, LayoutDefaults.bottomPadding)
        } catch (e: Exception) {
        }
        // The back key first collapses an open reply box and consumes the event. Only when the box
        // is closed does it go on to dismiss the sheet.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            // 4 is the back key: close the reply box before the sheet
            if (keyCode == 4 && isEditBoxVisible()) {
                updateEditMode(false)
                true
            } else {
                false
            }
        }
        // Analytics and listeners are set up before fetchReplies asks for data.
        trackScreenLoad()
        setupListeners()
        viewModel?.fetchReplies(parentComment)
    }

    override fun onPermissionRequestCompleted() {
        permissionRequestCode = 0
    }

    /**
     * Hashtags get a coloured span but no markers, so syncTaggedEntities never counts them. For
     * the text "I #fu" with the cursor at 5 and the title "fun", start is 2 and characters 2 to 5
     * become "fun ", so the cursor ends at 6.
     */
    fun insertHashtag(model: SearchModel, editText: EditText) {
        if (model.title.isNotNullOrEmpty()) {
            val builder = SpannableStringBuilder(editText.text)
            val hashtagText = SpannableString(model.title + " ")
            val start = editText.text.lastIndexOf("#", editText.selectionStart - 1)
            hashtagText.setSpan(
                ForegroundColorSpan(editText.context.getColor(R.color.hashtag_text)),
                0,
                hashtagText.length - 1,
                33
            )
            val result = builder.replace(start, editText.selectionStart, hashtagText)
            editText.setText(result)
            editText.setSelection(start + hashtagText.length)
        }
    }

    override fun createBinding(): ListLoadingBinding = ListLoadingBinding.inflate(layoutInflater)

    /**
     * Removes the keyboard listener, then reports the view model's updated parent, with its
     * original position, only when there is one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isViewActive()) {
            return
        }
        try {
            val listener = layoutListener
            if (listener != null) {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            val updatedParent = viewModel?.getUpdatedParentComment()
            if (updatedParent != null) {
                replyListener?.onDismiss(updatedParent, parentPosition)
            }
        } catch (e: Exception) {
        }
        super.onDismiss(dialog)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setSoftInputMode(21)
    }

    /**
     * The box counts as open when the edit group is visible. The reply button, the image button
     * and the back key all rely on this.
     */
    fun isEditBoxVisible(): Boolean = binding.commentInput.groupEditComment.visibility == View.VISIBLE

    /**
     * Holds the comment list from the fetch that created it and passes the full text to
     * onMentionQuery on every change.
     */
    inner class CommentTextWatcher(private val commentModels: List<CommentModel>) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onMentionQuery(s.toString(), binding.commentInput.etAddComment, commentModels)
        }
    }

    companion object {

        /**
         * Looks for the same tag that createSheet shows the sheet under.
         */
        fun hasReplySheet(fragmentManager: FragmentManager): Boolean =
            fragmentManager.findFragmentByTag("CommentsReplySheet") != null

        /**
         * Packs every argument into the bundle, shows the sheet and returns it so the caller can
         * attach a ReplyListener. openReplyBox is always stored, so autoOpenReply is never null
         * for sheets made here.
         */
        @JvmStatic
        fun createSheet(
            fm: FragmentManager,
            storyModel: ChapterModel,
            parentComment: CommentModel,
            parentCommentPosition: Int,
            selectedReplyCommentId: String?,
            bookModel: BookModel?,
            campaignId: String?,
            openReplyBox: Boolean,
            hashtag: String?,
            source: String?,
            topSourceModel: TopSourceModel?
        ): CommentReplySheet {
            val sheet = CommentReplySheet()
            val bundle = android.os.Bundle()
            bundle.putSerializable("arg_chapter_model", storyModel)
            bundle.putSerializable("arg_parent_comment", parentComment)
            bundle.putInt("arg_parent_comment_position", parentCommentPosition)
            bundle.putString("arg_selected_reply_comment_id", selectedReplyCommentId)
            bundle.putSerializable("arg_deeplink_comic_model", bookModel)
            bundle.putString("arg_campaign_id", campaignId)
            bundle.putBoolean("arg_open_reply_box", openReplyBox)
            bundle.putString("arg_hashtag", hashtag)
            bundle.putSerializable("arg_top_source_model", topSourceModel)
            bundle.putString("arg_source", source)
            sheet.arguments = bundle
            sheet.showSafely(fm, "CommentsReplySheet")
            return sheet
        }
    }

    /**
     * Called with (null, null, true) from a row's dismiss action, and with the updated parent and
     * its position, closeAll false, when the sheet is dismissed.
     */
    interface ReplyListener {
        fun onDismiss(comment: CommentModel?, position: Int?, closeAll: Boolean = false)
    }

    /**
     * Posted once on the main handler, five seconds after the first fetch, to clear the reply
     * highlight.
     */
    inner class PendingRefresh : Runnable {
        override fun run() {
            refreshCurrentAdapterItem()
        }
    }
}
