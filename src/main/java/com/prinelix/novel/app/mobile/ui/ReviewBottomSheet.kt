/*
 * Shows a bottom sheet where a signed-in user rates a book or story with stars, optionally writes
 * a review, and submits it as a new or edited comment. `show()` packs the inputs into fragment
 * arguments. `onPostCreate` builds the view models and reads those arguments back, and
 * `onPrepareView` then calls `setupViews`, so the arguments and lateinit view models must be ready
 * before any listener is wired. The submit button calls `submitRating`, which trims the tag lists
 * shared on `userViewModel`, fills the `CommentModel` and posts it. Once the result arrives, it
 * shows a snackbar, broadcasts EventBus events and either dismisses the sheet or opens the user
 * detail screen.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.CommonBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.CommentUpdateEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenReadAllReviewsFragment
import com.prinelix.novel.app.mobile.events.RecommendationAdapterVisibilityEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommonBottomSheetModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.config.DrmKeyHolder
import app.databinding.ReviewFormBinding
import org.greenrobot.eventbus.EventBus
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isVisible
import app.share.setGone
import app.share.setVisible
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel

/**
 * Rating and review sheet; its state comes from the arguments Bundle and the `comment` field,
 * which `submitRating` also assigns.
 */
class ReviewBottomSheet :
    BaseBottomSheetFragment<ReviewFormBinding, ViewModel>() {
	
	private var storyModel: StoryModel? = null
	/**
	 * Filled from the "bottom_event" argument in `onPostCreate`.
	 */
	private var bottomEvent: Boolean? = true
	/**
	 * Read with `!!` after a successful post: true posts a `UserDetailPushEvent` and leaves the
	 * sheet open, false dismisses it.
	 */
	private var fromAction: Boolean? = false
	private var book: BookModel? = null
	/**
	 * Null means a new review; non-null means edit mode, which changes the title, prefills the
	 * form and picks the update branch in `submitRating`.
	 */
	private var comment: CommentModel? = null
	
	lateinit var userViewModel: ContentViewModel
	lateinit var exploreViewModel: ExploreViewModel
	/**
	 * Screen name sent with every analytics event; on the edit path, a non-empty value gives the
	 * success snackbar a "View" action.
	 */
	var source: String? = ""
		private set
	
	lateinit var handler: Handler
	
	/**
	 * Rebuilt on each `setupPopup` call, while `popupContentView` is inflated only once and
	 * reused.
	 */
	private var popupWindow: PopupWindow? = null
	private var popupContentView: View? = null
	
	private var recyclerView: RecyclerView? = null
	private var progressBar: ProgressBar? = null
	
	private val pendingTags = ArrayList<Any>()
	private val selectedTags = ArrayList<Any>()
	
	lateinit var reviewViewModel: AppViewModel
	
	companion object {
		// Factory method to create instances with arguments
		fun show(
			fm: FragmentManager,
			storyModel: StoryModel?,
			commentModel: CommentModel?,
			source: String,
			bottomEvent: Boolean,
			fromAction: Boolean,
			bookModel: BookModel?
		): ReviewBottomSheet {
			// These keys must match the ones `onPostCreate` reads back; the model objects travel
			// as Serializable.
			val args = Bundle().apply {
				putSerializable("show_model", storyModel)
				putSerializable("book_model", bookModel)
				putSerializable("c_model", commentModel)
				putString("source", source)
				putBoolean("bottom_event", bottomEvent)
				putBoolean("from_action", fromAction)
			}
			
			val fragment = ReviewBottomSheet().apply {
				arguments = args
				// Not cancelable while it opens; `onPrepareView` turns cancelable back on once the
				// views are set up.
				isCancelable = false
			}
			
			fragment.show(fm, "UserProfileEditBottomSheet")
			return fragment
		}
		
		/**
		 * Passed as the last argument to `ImageLoader.loadImage` for the cover image.
		 */
		private const val MARGIN_UNITS = 8
	}
	
	private fun hideProgress() {
		// `ratingContainer` serves as the busy indicator; it is hidden only if currently visible.
		if (binding.ratingContainer.isVisible()) {
			binding.ratingContainer.setGone()
		}
	}
	
	private fun showProgress() {
		binding.ratingContainer.setVisible()
	}
	
	private fun submitRating(
		commentText: String,
		objId: String,
		objType: String,
		rating: Float
	) {
		// This flag is set before the login check, so it is raised even when the user is sent to
		// log in instead.
		DrmKeyHolder.skipCacheForContestDetails=true
		// If not logged in, trigger login flow
		val loggedIn = CommonLib.isLoggedIn()
		// A logged-out user gets the login popup event and nothing is posted; the tagged lists are
		// not cleared on this early return.
		if (!loggedIn) {
			EventBus.getDefault().post(
				NumberLoginPopupEvent(
					"",
					book?.redirectedFromNovel ?: false,
					null,
					"rating_and_review"
				)
			)
			return
		}
		
		// Validate comment size
		if (!TextUtils.isEmpty(commentText) && commentText.length > 1150) {
			CommonLib.showToast("You have reached the maximum character limit of 1150.")
			return
		}
		
		// The indicator is shown only after both early returns, so a rejected submit never leaves
		// it visible.
		showProgress()
		// Copied to a local val so the null check smart-casts even though the field is mutable.
		val localComment = comment
		
		if (localComment != null) {
			// -----------------------------
			// EXISTING COMMENT FLOW
			// -----------------------------
			trimMarkers(commentText)
			localComment.taggedUsers = CommonLib.joinWithComma(userViewModel.taggedUsers)
			localComment.taggedShowIds = CommonLib.joinWithComma(userViewModel.taggedShowIds)
			localComment.entityType = objType
			localComment.userRating = rating
			
			// An empty new text keeps the previous review text and updates only the rating and
			// tags.
			if (!TextUtils.isEmpty(commentText)) {
				localComment.comment = commentText
			}
			
			// Analytics
			book?.let {
				// On the edit path, analytics fire only when a book is present.
				fireBaseEventUseCase.trackScoreEvent(
					"rating_and_review_submit",
					rating,
					source,
					it.bookId,
					"comic_book",
					"popup_button"
				)
			}
			
			// The observer is tied to this fragment's lifecycle, so the result is handled only
			// while the sheet is alive.
			userViewModel.postComment(localComment).observe(this) {
				if (rating > 0 && commentText.isNotEmpty()) {
					// Having both a rating and text counts as a review; a rating alone falls
					// through to the "rating posted" snackbar.
					if (!source.isNullOrEmpty()) {
						CommonLib.showSnackbarWithTrack(
							requireActivity().findViewById(android.R.id.content),
							getString(R.string.review_posted),
							"View",
							fireBaseEventUseCase,
							null,
							false
						) {
							EventBus.getDefault().post(OpenReadAllReviewsFragment(null, book))
						}
					} else {
						CommonLib.showSnackbarWithTrack(
							requireActivity().findViewById(android.R.id.content),
							getString(R.string.review_submitted),
							"",
							fireBaseEventUseCase,
							null,
							false
						) {
						}
					}
				} else {
					CommonLib.showSnackbarWithTrack(
						requireActivity().findViewById(android.R.id.content),
						getString(R.string.rating_posted),
						"View",
						fireBaseEventUseCase,
						null,
						false
					) {
						EventBus.getDefault().post(OpenReadAllReviewsFragment(null, book))
					}
				}
				
				// Ratings of 4 and up, e.g. 4.5, ask the recommendation list to show itself.
				if (rating >= 4) {
					EventBus.getDefault().post(RecommendationAdapterVisibilityEvent)
				}
				
				hideProgress()
				
				// Any exception from hiding the keyboard or dismissing is swallowed, so the events
				// below are still posted.
				try {
					CommonLib.hideKeyboardForView(binding.commentText)
					if (fromAction!!) {
						EventBus.getDefault()
							.post(UserDetailPushEvent(CommonLib.getUid3()))
					} else {
						dismissAllowingStateLoss()
					}
				} catch (e: Exception) {
				}
				
				// Broadcast change
				if (comment?.comment.isNotEmpty()) {
					EventBus.getDefault().post(CommentUpdateEvent(false, true, comment, true))
				} else {
					EventBus.getDefault().post(CommentUpdateEvent(false, true, comment))
				}
				
				// Notify explore VM
				exploreViewModel._snackbarEvent.value = comment
				
				DrmKeyHolder.skipCacheForUserReview=true
			}
			
		} else {
			// -----------------------------
			// NEW COMMENT FLOW
			// -----------------------------
			val newComment = CommentModel(
				commentText,
				CommonLib.getFillName(),
				CommonLib.getProfileImageUrl(),
				objId,
				CommonLib.getUid()
			).also { comment = it }
			
			trimMarkers(commentText)
			comment!!.taggedUsers = CommonLib.joinWithComma(userViewModel.taggedUsers)
			comment!!.taggedShowIds = CommonLib.joinWithComma(userViewModel.taggedShowIds)
			comment!!.entityType = objType
			comment!!.userRating = rating
			
			// Link to story/book/author/creator
			val story = storyModel
			// A story link wins; `bookId` is set only when there is no story.
			if (story != null) {
				comment!!.showId = story.showId
			} else {
				book?.let {
					comment!!.bookId = it.bookId
					comment!!.authorId = it.authorInfo?.uid
				}
			}
			
			val authorModel = storyModel?.authorModel
			// The story's author overrides any author id taken from the book above.
			if (authorModel != null) {
				comment!!.authorId = authorModel.uid
			} else if (book?.authorInfo != null) {
				comment!!.authorId = book!!.authorInfo?.uid
			}
			
			// If both a story and a book are present, the book block below overwrites `creatorId`
			// and a second analytics event is logged.
			storyModel?.let {
				comment!!.creatorId = it.userInfo.uid
				fireBaseEventUseCase.trackScoreEvent(
					"rating_and_review_submit",
					rating,
					source,
					objId,
					"comic_book",
					"popup_button"
				)
			}
			
			book?.let {
				comment!!.creatorId = it.authorInfo?.uid
				fireBaseEventUseCase.trackScoreEvent(
					"rating_and_review_submit",
					rating,
					source,
					it.bookId,
					"comic_book",
					"popup_button"
				)
			}
			
			userViewModel.postComment(comment).observe(this) {
				// Runs first in the observer, before the snackbar or any dismissal.
				CommonLib.markPostedShowReview()
				hideProgress()
				
				if (rating > 0 && commentText.isNotEmpty()) {
					CommonLib.showSnackbarWithTrack(
						requireActivity().findViewById(android.R.id.content),
						getString(R.string.review_posted),
						"View",
						fireBaseEventUseCase,
						null,
						false
					) {
						EventBus.getDefault().post(OpenReadAllReviewsFragment(null, book))
					}
				} else {
					CommonLib.showSnackbarWithTrack(
						requireActivity().findViewById(android.R.id.content),
						getString(R.string.rating_posted),
						"View",
						fireBaseEventUseCase,
						null,
						false
					) {
						EventBus.getDefault().post(OpenReadAllReviewsFragment(null, book))
					}
				}
				
				if (rating >= 4) {
					EventBus.getDefault().post(RecommendationAdapterVisibilityEvent)
				}
				
				try {
					CommonLib.hideKeyboardForView(binding.commentText)
					if (fromAction!!) {
						EventBus.getDefault()
							.post(UserDetailPushEvent(CommonLib.getUid3()))
					} else {
						dismissAllowingStateLoss()
					}
				} catch (e: Exception) {
				}
				
				// Save returned id (if any)
				if (it.result != null) {
					comment!!.objId = it.result!!.commentId
				}
				
				// A display label set locally so listeners can render the comment right away.
				comment!!.creationTime = "Just now"
				
				// Notify the rest of the app about the new comment
				EventBus.getDefault().post(CommentUpdateEvent(false, true, comment, true))
				
				exploreViewModel._snackbarEvent.postValue(comment)
				
				DrmKeyHolder.skipCacheForUserReview=true
			}
		}
		
		// Runs right after the request starts, not inside the observer, so the shared tag lists
		// are empty before any result arrives.
		userViewModel.taggedShowIds.clear()
		userViewModel.taggedUsers.clear()
	}
	
	// Every tag is marked by two invisible characters; drop the oldest tags beyond the counted ones
	private fun trimMarkers(comment: String) {
		// Each marker is counted as the drop in length after removing it, halved because a tag
		// uses two characters; a text holding four such characters gives 2.
		val loadCount = (comment.length - comment.replace("\u200c", "").length) / 2
		val pendingCount = (comment.length - comment.replace("\uFEFF", "").length) / 2
		// Index errors during trimming are swallowed, leaving the lists as they were.
		try {
			// This keeps only the newest pendingCount entries. With five tagged users and
			// pendingCount 2, the first three are removed and the last two stay. The lists are
			// trimmed in place, so the caller sees the shorter lists.
			if (userViewModel.taggedUsers.size > pendingCount) {
				userViewModel.taggedUsers.subList(
					0, userViewModel.taggedUsers.size - pendingCount
				).clear()
			}
			if (userViewModel.taggedShowIds.size > loadCount) {
				userViewModel.taggedShowIds.subList(
					0, userViewModel.taggedShowIds.size - loadCount
				).clear()
			}
		} catch (e: Exception) {
		}
	}
	
	/**
	 * Runs once from `onPrepareView`; every listener below reads `book`, `comment` and `source`,
	 * which must already be loaded.
	 */
	private fun setupViews() = binding.apply {
		// Default analytics
		fireBaseEventUseCase.logEventWithMap("popup_load", mapOf<String, String>(
			"entity_type" to "comic_book",
			"entity_id" to (book?.bookId ?: ""),
			"screen_name" to source.toString(),
			"view_id" to "rating_and_review",
			"view_type" to "popup"
		))
		
		ImageLoader.loadImage(
			context,
			avatarView,
			book?.imageUrl,
			MARGIN_UNITS
		)
		
		// Keep submit disabled by default
		resetSubmitStyle()
		
		if (comment != null) {
			titleText.text = "Edit your rating"
		}
		
		setupPopup()
		
		// Prefill
		if (storyModel != null || book != null) {
			if ((comment?.userRating ?: 0f) > 0) {
				ratingBar.rating = comment?.userRating ?: 0f
				commentText.setText(comment?.comment)
				setSubmitEnabled(true)
				
				if ((comment?.userRating ?: 0f) > 0) {
					commentText.requestFocus()
					val imm = requireContext().getSystemService(
						Context.INPUT_METHOD_SERVICE
					) as InputMethodManager
					imm.showSoftInput(
						commentText,
						InputMethodManager.SHOW_IMPLICIT
					)
				}
				
				// The star message is picked by the whole-star count, so 3.5 gives 3.
				dateLabel.text = AppConfig.launchConfig?.getStarRatingMessage(
					comment?.userRating?.toInt() ?: 0
				)
			}
		}
		
		// Hide avatarView when keyboard visible
		binding.root.viewTreeObserver.addOnGlobalLayoutListener {
			val r = Rect()
			binding.root.getWindowVisibleDisplayFrame(r)
			val screenHeight = binding.root.rootView.height
			val keypadHeight = screenHeight - r.bottom
			// The keyboard counts as open when the area below the visible frame is larger than 15%
			// of the root height. For a 2000 px root with r.bottom at 1400, 600 > 300, so the
			// avatarView is hidden.
			if (keypadHeight > screenHeight * 0.15) { // ~15%
				
				this@apply.avatarView.visibility=View.GONE
			} else {
				this@apply.avatarView.visibility=View.VISIBLE
			}
		}
		
		// Rating change
		ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
			if (rating > 0 || ratingBar.rating > 0) {
				setSubmitEnabled(true)
				dateLabel.text =
					AppConfig.launchConfig?.getStarRatingMessage(rating.toInt())
				
				val params = LinkedHashMap<String, String>()
				params["entity_type"] = "comic_book"
				params["entity_id"] = book?.bookId ?: ""
				params["screen_name"] = source.toString()
				params["view_id"] = rating.toString()
				params["view_type"] = "popup_button"
				// `view_id` carries the rating as text, e.g. "4.0".
				fireBaseEventUseCase.logEventWithMap("view_click", params)
			} else {
				// Clearing the rating hides the comment field and restores the avatarView.
				setSubmitEnabled(false)
				dateLabel.text = ""
				avatarView.visibility=View.VISIBLE
				commentText.visibility = View.GONE
			}
		}
		
		// Comment text watcher (only enable when rating > 0)
		commentText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				val hasText = s.toString() != comment?.comment
				val ratingOk = ratingBar.rating > 0
				if (hasText && ratingOk) setSubmitEnabled(true) else if (ratingBar.rating > 0) setSubmitEnabled(true) else setSubmitEnabled(
					false
				)
			}
			override fun afterTextChanged(s: Editable?) {}
		})
		
		// Close
		readingIcon.setOnClickListener {
			// Closing always asks for confirmation first; dismissing happens only from the
			// dialog's CTA.
			showDiscardDialog()
		}
		
		// Submit
		uploadButton.setOnClickListener {
			// `isActivated` acts as the gate instead of `isEnabled`, so taps still arrive while
			// the button looks disabled and can show the hint toast.
			if (!uploadButton.isActivated) {
				if (ratingBar.rating <= 0) {
					CommonLib.showToast("Please complete the review.")
				}
				return@setOnClickListener
			}
			
			val text = commentText.text.toString()
			try {
				if (ratingBar.rating > 0) {
					// A submission goes through only when `book` is set; a missing `bookId`
					// becomes an empty string.
					book?.let {
						submitRating(
							text,
							it.bookId ?: "",
							"comic_book",
							ratingBar.rating
						)
					}
				} else {
					CommonLib.showToast("Please complete the review.")
				}
			} catch (e: NumberFormatException) {
				// Only number-format failures are reported, with the rating in the message; other
				// exceptions are swallowed.
				FirebaseCrashlytics.getInstance().recordException(
					Throwable("Exception in GiveRating : ${ratingBar.rating}", e)
				)
			} catch (e: Exception) {
			}
		}
	}
	
	private fun showDiscardDialog() {
		CommonBottomSheetFragment.newInstance(
			childFragmentManager, CommonBottomSheetModel(
				getString(R.string.discard_review_title),
				getString(R.string.discard_review_message),
				getString(R.string.discard_review_cta),
				null
			)
		).setListener(object : CommonBottomSheetFragment.BottomSheetListener {
			// Logs the close action and then dismisses, which discards the unsent rating and text.
			override fun onCtaClick() {
				val params = LinkedHashMap<String, String>()
				params["entity_type"] = "comic_book"
				params["entity_id"] = book?.bookId ?: ""
				params["screen_name"] = source.toString()
				params["view_id"] = "rating_and_review_close"
				params["view_type"] = "popup_button"
				fireBaseEventUseCase.logEventWithMap("view_click", params)
				
				dismissAllowingStateLoss()
			}
			
			override fun onSecondaryCtaClick() {
				super.onSecondaryCtaClick()
			}
		})
	}
	
	private fun setSubmitEnabled(isEnabled: Boolean) {
		// Ties the comment field to the button state: an active submit shows the field, an
		// inactive one hides it.
		if (isEnabled) {
			binding.commentText.visibility = View.VISIBLE
			activateSubmitStyle()
		} else {
			resetSubmitStyle()
			binding.commentText.visibility = View.GONE
		}
	}
	
	private fun resetSubmitStyle() {
		// `isActivated` is the state the submit click handler checks, not just a visual flag.
		binding.uploadButton.isActivated = false
		ViewCompat.setBackgroundTintList(
			binding.uploadButton,
			ColorStateList.valueOf(
				ContextCompat.getColor(
					binding.root.context,
					R.color.submit_disabled_background
				)
			)
		)
		binding.uploadButton.setTextColor(resources.getColor(R.color.submit_disabled_text))
	}
	
	private fun activateSubmitStyle() {
		// Pairs with `resetSubmitStyle`; the activated flag and the colours always change
		// together.
		binding.uploadButton.isActivated = true
		ViewCompat.setBackgroundTintList(
			binding.uploadButton,
			ColorStateList.valueOf(
				ContextCompat.getColor(
					binding.root.context,
					R.color.submit_enabled_background
				)
			)
		)
		binding.uploadButton.setTextColor(resources.getColor(R.color.submit_enabled_text))
	}
	
	private fun setupPopup() {
		// Returns null, or throws on the cast, if the fragment has no activity; this is called
		// from `setupViews`.
		val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		if (popupContentView == null) {
			popupContentView = inflater.inflate(R.layout.popup_list, null)
		}
		// Width is the screen width minus 48dp and height is a fixed 250dp; the last argument
		// makes the popup non-focusable.
		popupWindow = PopupWindow(
			popupContentView,
			CommonLib.getScreenWidth(activity) - CommonLib.dpToPx(48f).toInt(),
			CommonLib.dpToPx(250f).toInt(),
			false
		)
		popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		popupWindow?.isOutsideTouchable = true
		// `INPUT_METHOD_NEEDED` keeps the popup working alongside the soft keyboard used by the
		// comment field.
		popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
		popupWindow?.elevation = 24f
		recyclerView = popupContentView?.findViewById(R.id.popup_recycler_view)
		progressBar = popupContentView?.findViewById(R.id.popup_progress_bar)
		recyclerView?.layoutManager = LinearLayoutManager(activity)
		popupWindow?.setOnDismissListener { onPopupDismissed() }
	}
	
	private fun onPopupDismissed() {
		// No-op
	}
	
	/**
	 * The sheet always opens fully expanded.
	 */
	override val initialState: Int
		get() = BottomSheetBehavior.STATE_EXPANDED
	
	/**
	 * No base-class view model; the three view models are created by hand in `onPostCreate`.
	 */
	override fun getViewModelClass(): Class<ViewModel>? = null
	
	override fun onPreCreate() {
		super.onPreCreate()
		// Injection runs before creation continues, so injected members are available to later
		// lifecycle steps.
		RadioLyApplication.instance.appComponent.inject(this)
	}
	
	override fun onPostCreate() {
		super.onPostCreate()
		// The factory's `create` builds a fresh instance each time, not one kept in a
		// ViewModelStore, so these view models belong to this sheet alone.
		userViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
			RadioLyApplication.instance
		).create(ContentViewModel::class.java)
		exploreViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
			RadioLyApplication.instance
		).create(ExploreViewModel::class.java)
		
		reviewViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
			RadioLyApplication.instance
		).create(AppViewModel::class.java)
		
		if (arguments != null) {
			storyModel = arguments?.getSerializable("show_model") as StoryModel?
			book = arguments?.getSerializable("book_model") as BookModel?
			comment = arguments?.getSerializable("c_model") as CommentModel?
			source = arguments?.getString("source")
			// `getBoolean` returns false for a missing key, so these fields are never null after
			// this point when arguments exist.
			bottomEvent = arguments?.getBoolean("bottom_event")
			fromAction = arguments?.getBoolean("from_action")
		}
		
		handler = Handler(Looper.getMainLooper())
		
		// Broadcast each time the sheet is created, after its state is loaded.
		EventBus.getDefault().post(ContentLoadEvent())
	}
	
	override fun onPrepareView() {
		super.onPrepareView()
		// Cancelable again once the views are ready, undoing the false set in `show()`.
		isCancelable = true
		setupViews()
	}
	
	override fun dismissAllowingStateLoss() {
		// Every dismissal path, including a successful submit and the discard CTA, resets the soft
		// input mode, hides the indicator and may restore the bottom navigation.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		
		hideProgress()
		
		// Re-enable bottom nav
		val activity = activity as? FeedActivity
		// The event is posted only when the host is a `FeedActivity` and
		// `isBottomNavigationHidden()` returns false; other hosts skip it.
		if (activity?.isBottomNavigationHidden() == false) {
			EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
		}
		
		super.dismissAllowingStateLoss()
	}
	
	override fun createBinding(): ReviewFormBinding {
		// Inflated from the fragment's own `layoutInflater`, without a parent view.
		return ReviewFormBinding.inflate(layoutInflater)
	}
}
