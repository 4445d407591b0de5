/*
 * Shows a form where the user scores a story or a book on three rating bars, writes an optional
 * comment and submits it as a new review or as an edit of an existing one. newInstance packs the
 * arguments and onCreate unpacks them. onViewCreated fills the header, makes every bar change
 * recompute the mean score shown in titleText, and sends the submit tap to submitComment.
 * submitComment fills a CommentModel, trims tagged ids with removeStaleTags and posts it through
 * ContentViewModel; when the response arrives it shows a snackbar, leaves the screen and
 * broadcasts CommentUpdateEvent. Screen-level state such as bottom navigation and keyboard mode is
 * set on view creation and restored on view destruction.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RatingBar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.CommentUpdateEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentCreateResponseModelWrapper
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

import app.config.DrmKeyHolder
import app.databinding.ReviewFormBinding2
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

import app.share.ImageLoader
import app.share.isNotEmpty

import org.greenrobot.eventbus.EventBus

import java.util.Locale

class GiveRatingFragment : BaseFragment() {

    /**
     * Inflated once by setupPopupWindow and reused on later calls; the PopupWindow around it is
     * rebuilt on each call.
     */
    private var popupView: View? = null
    private var popupWindow: PopupWindow? = null

    private var _binding: ReviewFormBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView nulls _binding, so reading
     * this outside that span throws.
     */
    val binding: ReviewFormBinding2
        get() = _binding!!
    private var story: StoryModel? = null
    private var book: BookModel? = null
    /**
     * Non-null means the form edits this existing review; submitComment also stores the newly
     * created model here when posting a new one.
     */
    private var comment: CommentModel? = null
    private var source: String? = ""
    private var bottomEvent: Boolean? = true
    /**
     * Read with getBoolean in onCreate, so a missing key gives false; the value is null only when
     * arguments itself is null.
     */
    private var fromAction: Boolean? = false



    /**
     * Holds the taggedUsers and taggedShowIds lists that submitComment joins into the comment and
     * then clears.
     */
    lateinit var userViewModel:ContentViewModel

    lateinit var ratingViewModel: AppViewModel

    /**
     * These three scores come from ratingTwo, ratingThree and ratingOne respectively; 0 means the
     * bar has not been set, and submission needs all three above 0.
     */
    var storyRating: Float = 0f
    var voiceRating: Float = 0f
    var editingRating: Float = 0f
    lateinit var mainHandler : Handler

    private val loadedTagsBuffer = ArrayList<String>(0);
    private val pendingTagsBuffer = ArrayList<String>(0);


    private val MODE_USERS = 1

    inner class NoOpTextWatcher(private val tagList: List<CharSequence>?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // no-op
        }

        override fun afterTextChanged(s: Editable) {
            // no-op
        }
    }

    /**
     * Replaced with a fresh instance in onViewCreated before it is attached to commentInput.
     */
    private var textWatcher = NoOpTextWatcher(null)


    companion object {
        // Packs the models and flags into arguments under the keys that onCreate reads back; the
        // keys on both sides must stay identical. Passing a non-null cModel turns the screen into
        // an edit form.
        fun newInstance(
            storyModel: StoryModel?,
            cModel : CommentModel?,
            source: String,
            bottomEvent: Boolean = true,
            fromAction: Boolean = false,
            bModel: BookModel?
        ): GiveRatingFragment {
            return GiveRatingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("show_model", storyModel)
                    putSerializable("book_model", bModel)
                    putSerializable("c_model", cModel)
                    putString("source", source)
                    putBoolean("bottom_event", bottomEvent)
                    putBoolean("from_action", fromAction)
                }
            }
        }
    }

    /**
     * Builds the popup and points ratingsRecyclerView and progressBar2 at views inside popupView,
     * so those fields stay null until this has run.
     */
    private fun setupPopupWindow( text: EditText) {
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (
            popupView == null
        )
            popupView = layoutInflater.inflate(R.layout.n0, null)

        // Width is the screen width less 48dp and height is 250dp; the last argument false makes
        // the popup non-focusable, so focus stays with the comment field.
        popupWindow = PopupWindow(
            popupView,
            (CommonLib.getScreenWidth(activity) - CommonLib.dpToPx(48f).toInt()),
            CommonLib.dpToPx(250f).toInt(),
            false
        )
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow?.isOutsideTouchable = true
        // INPUT_METHOD_NEEDED keeps the soft keyboard shown while the popup is open.
        popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow?.elevation = 24f


        ratingsRecyclerView = popupView?.findViewById(R.id.p6)
        progressBar2 = popupView?.findViewById(R.id.Dw)

        ratingsRecyclerView?.layoutManager = LinearLayoutManager(activity)

        popupWindow?.setOnDismissListener {
        }
    }

    override fun isSelfLoading(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidViewModelFactory.create builds a new instance on each call, so these view models
        // are not shared through a ViewModelStore with other screens.
        userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance)
            .create(ContentViewModel::class.java)

        // Assigns the viewModel property inherited from BaseFragment; submitComment later pushes
        // the posted comment into its snackbarEvent.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance)
            .create(ExploreViewModel::class.java)

        ratingViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.instance)
            .create(AppViewModel::class.java)

        story = arguments?.getSerializable("show_model") as StoryModel?
        book = arguments?.getSerializable("book_model") as BookModel?
        comment = arguments?.getSerializable("c_model") as CommentModel?
        source = arguments?.getString("source")
        bottomEvent = arguments?.getBoolean("bottom_event")
        fromAction = arguments?.getBoolean("from_action")

        EventBus.getDefault().post(ContentLoadEvent())

        mainHandler = Handler(Looper.getMainLooper())
        // The screen name sent to analytics depends on whether a book was passed in.
        if(book != null) {
            analyticsUseCase.trackScreenLoad("novels_give_rating_screen")
        } else {
            analyticsUseCase.trackScreenLoad("give_rating_screen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReviewFormBinding2.inflate(inflater, container, false)
        // The keyboard starts hidden and the window resizes around it while this form is shown;
        // onDestroyView switches back to adjust-pan.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        EventBus.getDefault().post(HideBottomPlayerEvent())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners below capture this local, so they keep using this view's binding instead
        // of reading _binding through the property.
        val binding = this.binding

        //setting trailing text for comic book rating
        if(book != null){
            binding.nameText.text = "Rate this Comic"

            binding.footerText.text = "Writing Quality"
            binding.summaryText.text = "Character Design"
            binding.helperText.text = "Story Plot"

            binding.commentInput.hint = "What did you like about this novel? \nWas the story good? \nWhich was your favourite part?"
        }

        comment?.let {
            binding.nameText.text = "Edit your rating"
        }

        setupPopupWindow(binding.commentInput)
        binding.commentInput.addTextChangedListener(textWatcher)
        binding.commentInput.removeTextChangedListener(textWatcher)
        textWatcher = NoOpTextWatcher(null)
        binding.commentInput.addTextChangedListener(textWatcher)

        // Tapping outside the form hides the keyboard and then asks before leaving. In edit mode
        // the exit dialog always appears; otherwise it appears only when a bar is set or text was
        // typed, and an untouched form just goes back.
        binding.rootFrame.setOnClickListener {

            CommonLib.hideKeyboardForView(binding.commentInput)

            comment?.run {
                CommonLib.showExitDialog(activity)
                return@setOnClickListener
            }

            if (storyRating > 0f || voiceRating > 0f || editingRating > 0f || !TextUtils.isEmpty(
                    binding.commentInput.text
                )
            ) {
                CommonLib.showExitDialog(activity)
            } else {
                activity?.onBackPressed()
            }
        }

        story?.let {
            binding.charCountText.text = it.title
            binding.emailText.text = it.userInfo.fullName
            ImageLoader.loadImage(this, binding.photoImage, it.imageUrl, 0, 0)
        }

        // If both a story and a book were passed, this block runs second, so the book's title,
        // author and image win.
        book?.let {
            binding.charCountText.text = it.bookTitle
            binding.emailText.text = it.authorInfo?.fullName
            ImageLoader.loadImage(this, binding.photoImage, it.imageUrl, 0, 0)
        }

        // The bars, the comment area and the loading of an existing review are set up only when
        // there is something to rate.
        if (story != null || book != null) {
            // Each of the three listeners stores its own bar's value and then recomputes the same
            // mean over the bars above zero. Example: story 4, voice 3, editing 0 gives sum 7 over
            // 2 bars, mean 3.5, shown as "3.5".
            binding.ratingTwo.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    storyRating = rating
                    var sum = 0f

                    if(storyRating > 0) sum += storyRating
                    if(voiceRating > 0) sum += voiceRating
                    if(editingRating > 0) sum += editingRating

                    var numOfRating = 0
                    if (storyRating > 0f) numOfRating++
                    if (voiceRating > 0f) numOfRating++
                    if (editingRating > 0f) numOfRating++

                    if(numOfRating > 0) {
                        val avg = sum / numOfRating
                        // Locale.US forces a dot as the decimal separator, which the submit
                        // handler relies on when it parses this text back with toFloat.
                        binding.titleText.text = String.format(Locale.US, "%.1f", avg)
                    }

                    // The submit control's text colour changes only when all three bars are set,
                    // mirroring the check in its click handler.
                    if (storyRating > 0f && voiceRating > 0f && editingRating > 0f) {
                        binding.dateText.setTextColor(activity.resources.getColor(R.color.p))
                    } else {
                        binding.dateText.setTextColor(Color.parseColor("#4ce51a4d"))
                    }
                }

            binding.ratingThree.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    voiceRating = rating
                    var sum = 0f

                    if(storyRating > 0) sum += storyRating
                    if(voiceRating > 0) sum += voiceRating
                    if(editingRating > 0) sum += editingRating

                    var numOfRating = 0
                    if (storyRating > 0f) numOfRating++
                    if (voiceRating > 0f) numOfRating++
                    if (editingRating > 0f) numOfRating++

                    if(numOfRating > 0) {
                        val avg = sum / numOfRating
                        binding.titleText.text = String.format(Locale.US, "%.1f", avg)
                    }

                    if (storyRating > 0f && voiceRating > 0f && editingRating > 0f) {
                        binding.dateText.setTextColor(activity.resources.getColor(R.color.p))
                    } else {
                        binding.dateText.setTextColor(Color.parseColor("#4ce51a4d"))
                    }
                }

            binding.ratingOne.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    editingRating = rating
                    var sum = 0f

                    if(storyRating > 0) sum += storyRating
                    if(voiceRating > 0) sum += voiceRating
                    if(editingRating > 0) sum += editingRating

                    var numOfRating = 0
                    if (storyRating > 0f) numOfRating++
                    if (voiceRating > 0f) numOfRating++
                    if (editingRating > 0f) numOfRating++

                    if(numOfRating > 0) {
                        val avg = sum / numOfRating
                        binding.titleText.text = String.format(Locale.US, "%.1f", avg)
                    }

                    if (storyRating > 0f && voiceRating > 0f && editingRating > 0f) {
                        binding.dateText.setTextColor(activity.resources.getColor(R.color.p))
                    } else {
                        binding.dateText.setTextColor(Color.parseColor("#4ce51a4d"))
                    }
                }

            // In edit mode with a saved score, the stored sub-scores are put into the fields and
            // onto the bars; titleText is then set from the stored userRating after the bars are
            // assigned.
            comment?.let {
                if (it.userRating > 0) {

                    storyRating = comment?.storyRating!!.toFloat()
                    voiceRating = comment?.voiceRating!!.toFloat()
                    editingRating = comment?.editingRating!!.toFloat()

                    binding.ratingTwo.rating = storyRating
                    binding.ratingThree.rating = voiceRating
                    binding.ratingOne.rating = editingRating
                    binding.titleText.text = "${comment?.userRating}"
                    binding.commentInput.setText(comment!!.comment)
                }
            }
            binding.commentScroll.visibility = View.VISIBLE
        }
        // Submit is refused with a toast unless all three bars are above zero. The score sent is
        // titleText parsed back to a float, so it is the mean shown on screen, e.g. "3.5" becomes
        // 3.5f.
        binding.dateText.setOnClickListener {
            val commentText = binding.commentInput.text.toString()
            try {
                if (storyRating <= 0f || voiceRating <= 0f || editingRating <= 0f) {
                    CommonLib.showToast("Please complete the review.")
                    return@setOnClickListener
                } else {
                    // Both entity kinds are submitted with the entity type "comic_book"; a story
                    // uses showId and a book uses bookId, or an empty string when bookId is null.
                    story?.let {
                        submitComment(
                            commentText,
                            it.showId,
                            "comic_book",
                            binding.titleText.text.toString().toFloat()
                        )
                    }

                    book?.let {
                        submitComment(
                            commentText,
                            it.bookId ?: "",
                            "comic_book",
                            binding.titleText.text.toString().toFloat()
                        )
                    }
                    return@setOnClickListener
                }
            }catch (ex : NumberFormatException){
                FirebaseCrashlytics.getInstance().recordException(Throwable("NumberFormatException in GiveRating : ${binding.titleText.text}", ex))
                return@setOnClickListener
            }catch (ex : Exception){
                return@setOnClickListener
            }

        }

        // Every non-empty change to the score text tints its background with the colour
        // CommonLib.getRemoteColor returns for that score string.
        binding.titleText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s == null || s.isEmpty()) return

                val color = CommonLib.getRemoteColor(s.toString())
                binding.titleText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * Restores the soft-input mode and shows bottom navigation again before the binding is
     * released.
     */
    override fun onDestroyView() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        EventBus.getDefault().post(ContentLoadEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        _binding = null
        super.onDestroyView()
    }



    /**
     * The comment parameter is the typed text; this.comment is the review model being sent. Checks
     * run in order: login, then length, then the loader is shown and the model is posted.
     */
    private fun submitComment(
        comment: String,
        id: String,
        entityType: String,
        userRating: Float
    ) {
        // This flag is set before the login check, so it is set even when submission stops at the
        // login popup.
        DrmKeyHolder.skipCacheForContestDetails = true
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(NumberLoginPopupEvent("", book?.redirectedFromNovel ?: false, null, source))
            return
        }
        // Text longer than 1150 characters is rejected with a toast before anything is sent; empty
        // text passes.
        if (!TextUtils.isEmpty(comment) && comment.length > 1150) {
            CommonLib.showToast("You have reached the maximum character limit of 1150.")
            return
        }
        EventBus.getDefault().post(ShowLoaderEvent())
        val response: LiveData<CommentCreateResponseModelWrapper>
        // Edit branch: the existing model is updated in place and its comment text is replaced
        // only when new text was typed, so submitting an empty field keeps the old text.
        if (this.comment != null) {

            // Runs before the join so the tag lists match the markers still present in the text.
            removeStaleTags(comment)

            this.comment?.taggedUsers = CommonLib.joinWithComma(userViewModel.taggedUsers)
            this.comment?.taggedShowIds = CommonLib.joinWithComma(userViewModel.taggedShowIds)
            this.comment?.entityType = entityType
            this.comment?.userRating = userRating
            this.comment?.storyRating = storyRating.toInt()
            this.comment?.voiceRating = voiceRating.toInt()
            this.comment?.editingRating = editingRating.toInt()
            if (!TextUtils.isEmpty(comment))
                this.comment?.comment = comment
            story?.let {
                analyticsUseCase.trackScoreEvent(
                    "",
                    userRating,
                    source,
                    id,
                    "comic_book",
                    ""
                )
            }

            book?.let {
                analyticsUseCase.trackScoreEvent(
                    "",
                    userRating,
                    source,
                    it.bookId,
                    "comic_book",
                    ""
                )
            }
            response = userViewModel.postComment(this.comment)

            // Runs when the LiveData delivers a response. The snackbar is n1 when there is a score
            // and non-empty text, otherwise o1. The screen then either pushes the current user's
            // detail page (fromAction) or pops itself off the back stack.
            response.observe(this) {
                if (userRating > 0 && comment.isNotEmpty()) {
                    val snackbarView = requireActivity().findViewById<View>(android.R.id.content)
                    val snackbarText = getString(R.string.n1)
                    CommonLib.showSnackbar(snackbarView, snackbarText, false, false)
                } else {
                    val snackbarView = requireActivity().findViewById<View>(android.R.id.content)
                    val snackbarText = getString(R.string.o1)
                    CommonLib.showSnackbar(snackbarView, snackbarText, false, false)
                }
                EventBus.getDefault().post(ContentLoadEvent())


                // Errors from hiding the keyboard or leaving the screen are swallowed, so the
                // update event and flags below are still sent.
                try {
                    CommonLib.hideKeyboardForView(binding.commentInput)

                    if (fromAction!!) {
                        EventBus.getDefault().post(UserDetailPushEvent(CommonLib.getUid3()))
                    } else {
                        activity.supportFragmentManager.popBackStackImmediate()
                    }
                } catch (ex: Exception) {

                }

                EventBus.getDefault().post(CommentUpdateEvent(false, true, this.comment))
                // setValue delivers immediately on the main thread, where this observer already
                // runs.
                viewModel.snackbarEvent.setValue(this.comment)
                DrmKeyHolder.skipCacheForUserReview = true
            }
        } else {
            // Create branch: a new model is built from the text, the current user's name, image
            // and uid, and the entity id, then filled with the tags and scores.
            this.comment =  CommentModel(
                comment,
                CommonLib.getFullName(),
                CommonLib.getProfileImageUrl(),
                id,
                CommonLib.getUid()
            )

            removeStaleTags(comment)

            this.comment?.taggedUsers = CommonLib.joinWithComma(userViewModel.taggedUsers)
            this.comment?.taggedShowIds = CommonLib.joinWithComma(userViewModel.taggedShowIds)
            this.comment?.entityType = entityType
            this.comment?.userRating = userRating
            this.comment?.storyRating = storyRating.toInt()
            this.comment?.voiceRating = voiceRating.toInt()
            this.comment?.editingRating = editingRating.toInt()

            // A story sets showId; only when there is no story does a book set bookId and
            // authorId.
            story?.let {
                this.comment?.showId = it.showId
            } ?: book?.let {
                this.comment?.bookId = it.bookId
                this.comment?.authorId = it.authorInfo?.uid
            }

            // authorId comes from the story's authorModel when present; otherwise it falls back to
            // the book's authorInfo.
            story?.authorModel?.let { this.comment?.authorId = it.uid }
                ?: book?.authorInfo?.let { this.comment?.authorId = it.uid }

            story?.let {
                this.comment?.creatorId = it.userInfo.uid
                analyticsUseCase.trackScoreEvent(
                    "",
                    userRating,
                    source,
                    id,
                    "comic_book",
                    ""
                )
            }

            book?.let {
                this.comment?.creatorId = it.authorInfo?.uid
                analyticsUseCase.trackScoreEvent(
                    "",
                    userRating,
                    source,
                    it.bookId,
                    "comic_book",
                    ""
                )
            }

            response = userViewModel.postComment(this.comment)
            // Same flow as the edit branch, except that the review is marked as posted and the
            // server's commentId is copied into objId before other screens are told about it.
            response.observe(this) {
                if (userRating > 0 && comment.isNotEmpty()) {
                    val snackbarView = requireActivity().findViewById<View>(android.R.id.content)
                    val snackbarText = getString(R.string.n1)
                    CommonLib.showSnackbar(snackbarView, snackbarText, false, false)
                } else {
                    val snackbarView = requireActivity().findViewById<View>(android.R.id.content)
                    val snackbarText = getString(R.string.o1)
                    CommonLib.showSnackbar(snackbarView, snackbarText, false, false)
                }

                CommonLib.markPostedShowReview()
                EventBus.getDefault().post(ContentLoadEvent())

                try {
                    CommonLib.hideKeyboardForView(binding.commentInput)

                    if (fromAction!!) {
                        EventBus.getDefault().post(UserDetailPushEvent(CommonLib.getUid3()))
                    } else {
                        activity.supportFragmentManager.popBackStackImmediate()
                    }
                } catch (ex: Exception) {
                }

                it.result?.let { result ->
                    this.comment?.objId = result.commentId
                }
                EventBus.getDefault().post(CommentUpdateEvent(false, true, this.comment))
                // postValue queues the value for the main thread instead of setting it at once as
                // the edit branch does.
                viewModel.snackbarEvent.postValue(this.comment)
                DrmKeyHolder.skipCacheForUserReview = true
            }
        }

        // These run right after the observer is registered, not after the response; the tag values
        // were already copied into the model by the joins above.
        userViewModel.taggedShowIds.clear()
        userViewModel.taggedUsers.clear()
    }

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {
    }

    // Tagged shows are wrapped in pairs of U+200C and tagged users in pairs of U+FEFF;
    // drop the oldest tags that no longer appear in the text.
    private fun removeStaleTags(comment: String) {

        // Each tag contributes two marker characters, so the count is the number of markers
        // removed divided by 2. Example: text with 2 U+200C markers gives tagCount 1; if
        // taggedShowIds holds 3 ids, subList(0, 2) is cleared and only the newest id remains.
        val tagCount = (comment.length - comment.replace("\u200C", "").length) / 2
        val userCount = (comment.length - comment.replace("\uFEFF", "").length) / 2

        // Any exception while trimming is ignored, leaving the lists as they were.
        try {
            if (userViewModel.taggedUsers.size > userCount)
                userViewModel.taggedUsers.subList(0, userViewModel.taggedUsers.size - userCount)
                    .clear()

            if (userViewModel.taggedShowIds.size > tagCount)
                userViewModel.taggedShowIds.subList(0, userViewModel.taggedShowIds.size - tagCount)
                    .clear()
        }catch (ex: Exception) {

        }
    }

    private var ratingsRecyclerView: RecyclerView? = null
    private var progressBar2:ProgressBar? = null
}
