/*
 * Shows the reviews of a book or story as a paged list, under a header with cover, title and
 * average rating, and a footer card for the current user's own review. The factory stores the
 * models and ids in arguments, and onCreate reads them back. onViewCreated fills the header and
 * calls setupData, which observes the view model's first page and the user's review. A non-empty
 * first page builds the adapter and attaches the scroll listener, which fetches later pages by the
 * wrapper's nextPtr. The comment list, wrapper, adapter, top comment and loading flag are shared
 * by the observers, the scroll listener and updateCommentList.
 */
package com.prinelix.novel.app.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding2
import app.share.ImageLoader
import app.share.isNotEmpty
import app.share.isNotEmptyList
import app.share.isNotNull
import app.share.isVisible
import app.share.setGone
import app.share.setVisible
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.CommentAdapter
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.ReviewsRefreshedEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadAllReviewsFragment : BaseFragment(), CommentAdapter.ReplyClickListener, CommentAdapter.CommentActionListener {
    /**
     * Set in onCreateView; reading binding before that throws a NullPointerException through the
     * !! in the getter.
     */
    private var _binding: DetailBinding2? = null
    val binding: DetailBinding2
        get() = _binding!!
    /**
     * Readable from outside but assigned only from the arguments in onCreate.
     */
    var storyModel: StoryModel? = null
        private set
    var bookModel: BookModel? = null
        private set
    /**
     * A non-blank commentId makes setupData load the page holding that comment; a non-empty
     * replyId also opens that comment's replies once loaded.
     */
    private var commentId: String? = null
    private var replyId: String? = null
    private lateinit var userViewModel: ContentViewModel

    companion object Factory {
        /**
         * Passes no comment or reply id, so setupData loads the plain first page.
         */
        fun newInstance(storyModel: StoryModel?, bookModel: BookModel?): ReadAllReviewsFragment {
            return newInstanceWithIds(storyModel, bookModel)
        }
        
        fun newInstanceForComment(storyModel: StoryModel?, bookModel: BookModel?, commentId: String?): ReadAllReviewsFragment {
            return newInstanceWithIds(storyModel, bookModel, commentId)
        }
        
        /**
         * The keys must match the ones read in onCreate; null values are stored too, so reading
         * them back yields null.
         */
        fun newInstanceWithIds(storyModel: StoryModel?, bookModel: BookModel? = null, commentId: String? = null, replyId: String? = null): ReadAllReviewsFragment {
            val fragment = ReadAllReviewsFragment()
            val args = Bundle()
            args.putSerializable("show_model", storyModel)
            args.putSerializable("book_model", bookModel)
            args.putSerializable("comment_id", commentId)
            args.putSerializable("reply_id", replyId)

            fragment.arguments = args
            return fragment
        }
        
        /**
         * Checks only the tag, so it is true for any fragment added as "ReadAllReviewsFragment"
         * and false if this one was added without that tag.
         */
        fun isReviewsFragmentAdded(fm: androidx.fragment.app.FragmentManager): Boolean {
            val frag = fm.findFragmentByTag("ReadAllReviewsFragment")
            return frag != null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives null, but a stored value of another type throws ClassCastException
        // from the cast.
        storyModel = arguments?.get("show_model") as StoryModel?
        bookModel = arguments?.get("book_model") as BookModel?
        commentId = arguments?.get("comment_id") as String?
        replyId = arguments?.get("reply_id") as String?
        userViewModel = ViewModelProviders.of(activity).get(ContentViewModel::class.java)
        exploreViewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        // The screen name depends only on whether a book was passed; with neither model, entity_id
        // is sent as an empty string.
        if (bookModel != null) {
            analyticsUseCase.trackScreenLoadWithParams(
                "all_reviews",
                "entity_type" to "comic_book",
                "entity_id" to (bookModel?.bookId ?: ""),
            )
        } else {
            analyticsUseCase.trackScreenLoadWithParams(
                "shows_all_reviews",
                "entity_type" to "comic_book",
                "entity_id" to (storyModel?.showId ?: ""),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DetailBinding2.inflate(inflater, container, false)
        // Posted on each view creation; onDestroy shows the bottom navigation again, but the
        // player is not reshown here.
        EventBus.getDefault().post(HideBottomPlayerEvent())
        EventBus.getDefault().post(BottomNavigationVisibilityEvent(false))
        return binding.getRoot()
    }

    override fun onDestroy() {
        // Navigation comes back only outside the reader, and insets are reapplied before
        // super.onDestroy runs.
        if (activity is FeedActivity && !(activity as FeedActivity).isInReaderFragment()) {
            EventBus.getDefault().post(BottomNavigationVisibilityEvent(true))
        }
        if (activity is FeedActivity) {
            (activity as FeedActivity).applyWindowInsets()
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread and only redraws the rows already held; it fetches nothing and does
     * nothing before an adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReviewsRefreshedEvent(event: ReviewsRefreshedEvent) {
        commentAdapter?.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A story fills cover, title and its average in tvLikes; a book fills tvViews, the stars
        // and the count, e.g. ratingCount 12 gives "12 reviews and ratings". Missing stats give
        // empty text, 0 stars and "0 reviews and ratings".
        storyModel?.let {
            ImageLoader.loadImage(this, binding.ivCover, it.imageUrl, 0, 0)
            binding.tvTitle.text = it.title

            binding.tvLikes.text = it.storyStats?.averageRating?.toString() ?: ""

        }
        bookModel?.let {
            binding.tvViews.text = it.bookStats?.averageRating?.toString() ?: ""
            binding.ratingBar.rating = it.bookStats?.averageRating ?: 0f
            binding.tvComments.text = "${it.bookStats?.ratingCount ?: 0} reviews and ratings"

        }




        // The ivShare view acts as the back button here.
        binding.ivShare.setOnClickListener {
            onBackClicked(it)
        }

        // The tvBottomMeta view opens the rating screen through onWriteReviewClicked.
        binding.tvBottomMeta.setOnClickListener {
            onWriteReviewClicked(it)
        }


        // Must stay a LinearLayoutManager, because the scroll listener casts to it.
        binding.recycler.layoutManager = LinearLayoutManager(activity)


        setupData()

        super.onViewCreated(view, savedInstanceState)
    }

    private fun onBackClicked(view: View) {

            // entity_id falls back to an empty string when only a story is shown.
            analyticsUseCase.logEventWithMap(
                "view_click", mutableMapOf<String, String>().apply {
                    put("screen_name", "reviews")
                    put("view_type", "button")
                    put("entity_type", "comic_book")
                    put("entity_id", bookModel?.bookId ?: "")
                    put("view_id", "Back")
                }
            )
       activity?.onBackPressed()
    }

    private fun onWriteReviewClicked(view: View) {
        // bottomCard is visible only after bindTopComment took its rating-without-text branch, so
        // the user's existing rating is passed on; otherwise the rating screen opens empty.
        if (binding.bottomCard?.isVisible() == true) {
            EventBus.getDefault().post(OpenRatingScreen(null, topComment, "comic_detail_review_tab", true, false, bookModel))
        } else {
            EventBus.getDefault().post(OpenRatingScreen(null, null, "comic_detail_review_tab", true, false, bookModel))
        }
    }

    private fun setupData() {
        val cid = commentId
        // A non-blank commentId loads the page that holds that comment instead of the first page.
        if(cid.isNullOrBlank().not()) {

            // Both branches need bookModel; with only a story, nothing is fetched here, the list
            // stays empty and no scroll listener is attached.
            bookModel?.let { book ->
                userViewModel.fetchCommentsPage(
                    book.bookId,
                    "comic_book",
                    commentId,
                    false
                ).observe(
                    this
                ) { wrapper ->
                    EventBus.getDefault().post(ContentLoadEvent())
                    // Each emission replaces the list, the wrapper and the adapter, so the scroll
                    // position and any rows loaded by paging are dropped.
                    commentWrapper = wrapper
                    comments = ArrayList(wrapper.commentModelList)
                    // An empty first page leaves no adapter and no scroll listener, so later pages
                    // never load.
                    if (comments!!.size > 0) {
                        commentAdapter = CommentAdapter(
                            activity,
                            comments,
                            null,
                            userViewModel,
                            this,
                            this,
                            exploreViewModel,
                            "comic_book",
                            false,
                            "feed_src",
                            null,
                            userDetailMap = wrapper.userDetails,
                            bookModel = bookModel
                        )
                        binding.recycler.adapter = commentAdapter
                        // Removing first keeps repeated emissions from stacking duplicate
                        // listeners on the same RecyclerView.
                        binding.recycler.removeOnScrollListener(scrollListener)
                        binding.recycler.addOnScrollListener(scrollListener)
                    }

                    // Opens the replies of the requested comment when a reply was asked for
                    if(replyId.isNotEmpty() && comments.isNotEmptyList()){
                        // The replies page opens only when the requested comment came back at
                        // index 0; replyId itself is only tested and is not passed on.
                        if(comments?.get(0)?.commentId == commentId){
                            val cm = comments?.firstOrNull { it.commentId == commentId }
                            if (cm != null) {
                                comments?.firstOrNull { it.commentId == commentId }?.let { selected ->
                                    onReplyRequested(
                                        selected,
                                        showModel = null,
                                        bookModel = bookModel,
                                        entityType = "comic_book",
                                        entityId = null
                                    )
                                }
                            }
                        }
                    }
                }
                // The user's own review is observed with the view lifecycle, and its first entry
                // becomes the top comment.
                userViewModel.fetchUserReview(CommonLib.getUid3(), bookModel?.bookId ?: "")
                    .observe(viewLifecycleOwner) { onTopCommentLoaded(it as CommentModelWrapper?) }
            }

        } else {
            bookModel?.let {
                // Offset 0 asks for the first page; later pages use nextPtr from the scroll
                // listener.
                userViewModel.fetchComments(it.bookId, "comic_book", 0, false)
                    .observe(this) { wrapper ->
                        EventBus.getDefault().post(ContentLoadEvent())
                        commentWrapper = wrapper
                        comments = ArrayList(wrapper.commentModelList)
                        if (comments!!.size > 0) {
                            commentAdapter = CommentAdapter(
                                activity,
                                comments,
                                null,
                                userViewModel,
                                this,
                                this,
                                exploreViewModel,
                                "comic_book",
                                false,
                                "feed_src",
                                null,
                                userDetailMap = wrapper.userDetails,
                                bookModel = bookModel
                            )
                            binding.recycler.adapter = commentAdapter
                            binding.recycler.removeOnScrollListener(scrollListener)
                            binding.recycler.addOnScrollListener(scrollListener)
                        }

                    }
                userViewModel.fetchUserReview(CommonLib.getUid3(), it.bookId)
                    .observe(viewLifecycleOwner) { onTopCommentLoaded(it as CommentModelWrapper?) }
            }
        }


        // Styles the pull-to-refresh spinner and wires it to onSwipeRefresh.
        binding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.swipeRefreshColor))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(resources.getColor(R.color.swipeRefreshBackground))
        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }


    }

    /**
     * A null wrapper or empty list yields null, which bindTopComment shows as "Write a review".
     */
    private fun onTopCommentLoaded(it: CommentModelWrapper?) {
        val comment = it?.commentModelList?.getOrNull(0)
        bindTopComment(comment)
    }

    private fun onSwipeRefresh() {
        // No data is fetched again; the spinner is only cleared after 1000 ms.
        binding.swipeRefresh.postDelayed({ stopRefresh() }, 1000)
    }

    private fun stopRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun bindTopComment(comment: CommentModel?) {
        topComment = comment
        // Rating 4.0 with empty text shows the card with 4 stars and "Add a review"; non-empty
        // text hides both card and label; no comment, or no rating, shows "Write a review" with
        // the card hidden.
        if (comment?.comment.isNullOrEmpty() && comment?.userRating.isNotNull()) {
            binding.tvBottomMeta?.text = "Add a review"
            binding.tvBottomMeta?.setVisible()
            binding.bottomCard?.setVisible()
            binding.miniRating?.rating = comment?.userRating ?: 0f
            if (binding.ivAvatar != null && comment?.userImage.isNotEmpty())
                ImageLoader.loadAvatar(binding.ivAvatar!!, comment?.userImage)
        } else if(comment?.comment.isNotEmpty()){
            binding.bottomCard?.setGone()
            binding.tvBottomMeta?.setGone()
            binding.tvBottomMeta?.text = "Write a review"
        } else{
            binding.tvBottomMeta?.text = "Write a review"
            binding.bottomCard?.setGone()
            binding.tvBottomMeta?.setVisible()
        }
    }


    /**
     * Holds the last page fetched; its nextPtr is the offset of the next page, and -1 means there
     * are no more.
     */
    private var commentWrapper: CommentModelWrapper? = null
    private var topComment: CommentModel? = null
    /**
     * Blocks overlapping page fetches; it is reset only when a non-empty page arrives, and an
     * empty page sets nextPtr to -1 instead.
     */
    private var loadingMore = false

    // Loads the next page of reviews when the list is scrolled near its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            commentWrapper?.apply {
                // It loads when scrolling down with pages left and the end within 5 rows, e.g.
                // childCount 8 plus first visible 40 plus 5 is 53, which is at least itemCount 50.
                if (this.nextPtr > -1 && dy > 0 && !loadingMore && recyclerView.layoutManager!!.childCount + (recyclerView.layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition() + 5 >= recyclerView.layoutManager!!.itemCount) {
                    loadingMore = true

                    commentAdapter?.setLoaderVisible(true)

                    if (commentWrapper!!.nextPtr != -1) {
                        // A story fetch starts here and a book fetch starts below, each with the
                        // same nextPtr, and each result is appended to comments.
                        if (storyModel != null) {
                            userViewModel.fetchComments(storyModel?.showId, "comic_book", commentWrapper!!.nextPtr, false).observe(this@ReadAllReviewsFragment) { commentModelWrapper ->
                                commentWrapper = commentModelWrapper
                                commentAdapter?.setLoaderVisible(false)
                                commentWrapper?.nextPtr = commentModelWrapper.nextPtr
                                // The loader is hidden either way; an empty page sets nextPtr to
                                // -1, which stops further paging.
                                if (commentModelWrapper != null && commentModelWrapper.commentModelList.isNotEmpty()) {
                                    loadingMore = false
                                    comments?.addAll(commentModelWrapper.commentModelList)
                                    commentAdapter?.notifyDataSetChanged()
                                } else {
                                    commentWrapper?.nextPtr=-1
                                }

                            }
                        }

                        bookModel?.let {
                            userViewModel.fetchComments(it.bookId, "comic_book", commentWrapper!!.nextPtr, false).observe(this@ReadAllReviewsFragment) { commentModelWrapper ->
                                commentWrapper = commentModelWrapper
                                commentAdapter?.setLoaderVisible(false)
                                commentWrapper?.nextPtr = commentModelWrapper.nextPtr
                                if (commentModelWrapper != null && commentModelWrapper.commentModelList.isNotEmpty()) {
                                    loadingMore = false
                                    comments?.addAll(commentModelWrapper.commentModelList)
                                    commentAdapter?.notifyDataSetChanged()
                                } else {
                                    commentWrapper?.nextPtr=-1
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Created only once a first page has rows, so calls through it do nothing until then.
     */
    private var commentAdapter: CommentAdapter? = null
    /**
     * The same list object is handed to the adapter, so addAll and remove here followed by
     * notifyDataSetChanged change what is shown.
     */
    private var comments: java.util.ArrayList<CommentModel>? = null
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {

    }

    /**
     * Forwards the comment and its replies unchanged, with an empty string in the slot after the
     * entity type.
     */
    override fun onReplyRequested(cm: CommentModel, showModel: StoryModel?, bookModel: BookModel?, entityType: String, entityId: String?) {
        EventBus.getDefault().post(
            OpenCommentRepliesPageEvent(
                showModel,
                cm.replies,
                true,
                cm,
                entityType!!,
                "",
                bookModel,
            )
        )
    }

    override fun isSelfLoading() = false

    /**
     * A reply replaces the older copy with the same id and moves the comment to the top. A delete
     * removes it by equality and clears the top comment. Otherwise the top comment is rebound from
     * this model.
     */
    fun updateCommentList(isDeleted: Boolean, isReplied: Boolean, commentModel: CommentModel?) {
        // A null model does nothing. A reply with id "c7" at index 3 is removed there and inserted
        // at 0; a delete clears the footer back to "Write a review".
        commentModel?.let {
            if (isReplied) {
                val index = comments?.indexOfFirst { cm ->
                    cm.commentId == commentModel.commentId
                }
                // indexOfFirst yields -1 when no row has the id, and a null list yields null; both
                // skip the removal, and the add below still runs.
                if (index != null && index != -1) {
                    comments?.removeAt(index)
                }
                comments?.add(0, commentModel)
            } else if (isDeleted) {
                comments?.remove(commentModel)
            }
            bindTopComment(comment = if (isDeleted) null else commentModel)
            commentAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCommentAction(data: CommentModel?) {

    }
}
