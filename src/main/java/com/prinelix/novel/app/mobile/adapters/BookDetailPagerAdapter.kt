/*
 * Builds the pages of a book detail pager (an optional reader preview, an episode list, reviews
 * and a "more like this" grid) and keeps the episode list in step with paged chapter requests.
 * instantiateItem picks a page builder by position, shifted by one when the book shows a preview.
 * The episode page runs a chain: read progress, then the first chapter page, then
 * onEpisodesLoaded, which builds a BookListAdapter, a sticky header decoration and header touch
 * handling. After that, scroll listeners, onLoadMore and the episode range sheet fetch next,
 * previous or jumped-to pages through the view model; each result is merged into chapterList, and
 * the adapter rows are rebuilt with rewarded ads, wallet offers, a load-more row and, once the
 * last page is in, the similar-comic items. The shared loadingEpisodes flag keeps the initial,
 * next and previous loads from overlapping, and ShowLoaderEvent and ContentLoadEvent on the event
 * bus bracket the previous-page and jump loads.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.common.base.ListItem
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.AvoidDuplicateStarRatingEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.StarRatingShowEvent
import com.prinelix.novel.app.mobile.ui.EpisodeRangeBottomSheet
import com.prinelix.novel.app.mobile.ui.TooltipViewModel
import com.prinelix.novel.app.mobile.views.MediaPlayerRecyclerView
import com.prinelix.novel.app.models.BasePlayerFeedModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.models.ExhaustType
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.PlayerFeedCommentsModel
import com.prinelix.novel.app.models.PlayerFeedResponseWrapper
import com.prinelix.novel.app.models.ReaderDataModel
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.models.TooltipData
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.models.preview.PreviewModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.RewardedVideoState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.isRewardedVideoAvailable
import app.share.toRatingValue
import app.tooltip.StickyHeaderAdapter
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import feed.delegates.SimilarComicDelegate
import app.config.DrmKeyHolder
import app.tooltip.ChapterListUtils
import app.tooltip.StickyHeaderDecoration
import app.reader.ComicReaderFragment
import app.reader.ReaderPagerFragment
import org.greenrobot.eventbus.EventBus
import app.dialogs.ToastHelper
import utils.EpisodeListTooltip
import utils.FeatureConfig
import utils.ReaderOpenMode
import app.share.VisibilityTracker
import app.share.hasItems
import app.share.hide
import app.share.isNotNull
import app.share.isNotNullOrEmpty
import app.share.isNull
import app.viewmodel.ExploreViewModel
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel

/**
 * Pager adapter over the detail tabs that also acts as the episode adapter's listener (onLoadMore)
 * and as the preview reader's callback. context must be an AppCompatActivity: its support fragment
 * manager is read at construction, and every LiveData observation casts it to LifecycleOwner, so
 * any other context type throws a ClassCastException.
 */
class BookDetailPagerAdapter(
    val context: Context,
    val genericViewModel: AppViewModel,
    private val exploreViewModel: ExploreViewModel,
    private val userViewModel: ContentViewModel,
    val fireBaseEventUseCase: FirebaseEventUseCase,
    private val bookId: String,
    val bookModel: BookModel,
    private var pageNo: Int,
    private var chapterPosition: Int,
    private val bookPagerAdapterListener: PagerListener,
    private val readerSettings: VisibilityTracker?,
    val adapterCallback: EpisodeCallback?,
    private val episodeListener: BookListAdapter.BookAdapterMarker?,
    private val moduleName: String?,
    private val sectionName: String?,
    private val screenName: String?,
    private val sourceScreen: String?,
    private val algoName: String?,
    private val algoVersion: String?,
    private val previewModel: PreviewModelWrapper?,
    private val childFragmentManager: FragmentManager,
    private val tooltipStateModel: TooltipViewModel,
    private val tabs: List<String>,
    private val openReelPlayer: (BookModel, Int) -> Unit
) : PagerAdapter(), BookListAdapter.BookAdapterListener, ComicReaderFragment.ReaderCallback {

    /**
     * Told where the episode list opened: 200 when the saved chapter was found past the first row,
     * otherwise 0.
     */
    interface PagerListener {
        fun onPageChanged(position: Int)
    }

    /**
     * True while a "more like this" page request is in flight; the response callback clears it
     * even when the response is null.
     */
    private var moreLikeLoading: Boolean = false
    private var paginationRecyclerView: RecyclerView? = null
    /**
     * Chapters loaded so far, in list order, without the ad, offer, load-more, reminder or similar
     * rows that the episode adapter also shows. The first page and jumps replace it, previous
     * pages are prepended to it and next pages are appended to it.
     */
    var chapterList: ArrayList<ChapterModel>? = null
        private set
    private var episodeNavigationSheet: EpisodeRangeBottomSheet? = null
    /**
     * Shared guard for the initial, next and previous episode loads. It is set before each request
     * and cleared in every branch of the matching callback, so a second load of these kinds cannot
     * start while one is pending.
     */
    private var loadingEpisodes: Boolean = false
    var rewardedAds: RewardedAds? = null
        private set
    private var stickyHeaderDecoration: StickyHeaderDecoration? = null
    private var headerTouchListener: RecyclerView.OnItemTouchListener? = null
    var episodeAdapter: BookListAdapter? = null
        private set
    var moreLikeAdapter: MoreLikeThisAdapter? = null
        private set
    private var reviewAdapter: PlayerFeedAdapter? = null
    private var episodeJumpPending: Boolean = false
    private var feedActionListener: FeedAdapter.ActionListener? = null
    /**
     * Id of the last read chapter from local progress, handed to each new BookListAdapter.
     */
    private var lastReadChapterId: String? = null
    /**
     * URL of the following chapter page. Null or empty means the last page is in, which is also
     * the condition for appending similarItems after the chapters.
     */
    var nextUrl: String? = null
    /**
     * Offer taken from the first chapter response that carries one; later responses never replace
     * it, because every callback assigns it with the elvis operator.
     */
    var paymentOffer: WalletPlan? = null
    var moreLikeNextUrl: String? = null
    /**
     * Ids of chapters read locally, handed to each new BookListAdapter.
     */
    private var readChapterIds: List<String>? = null
    /**
     * URL of the preceding chapter page; it becomes null once a response has no previous URL or an
     * empty previous page comes back.
     */
    var prevUrl: String? = null
    /**
     * Clamped sequence number ten below a jump target. Values above 0 make the jump replace
     * chapterList with that earlier page.
     */
    private var episodeJumpStart: Int = 0
    var chapterRecyclerView: RecyclerView? = null
        private set
    var bottomBannerView: View? = null
        private set
    var moreLikeRecyclerView: RecyclerView? = null
        private set
    /**
     * Set only when the reviews page is built. onAvoidDuplicateStarRating reads it without an
     * initialization check, so it throws if called before that page exists.
     */
    lateinit var showdetailtabrv: MediaPlayerRecyclerView
    private var playerFeedResponse: PlayerFeedResponseWrapper? = null
    private var playerFeeds: List<BasePlayerFeedModel<*>>? = null
    private var episodeCountView: TextView? = null
    private var allEpisodesButton: LinearLayout? = null
    private var isEpisodeSelected: Boolean = false
    /**
     * Set only when the preview page is built, which is why every preview forwarder checks
     * isInitialized first.
     */
    lateinit var previewFragment: ReaderPagerFragment
    private var folioReaderCallback: ComicReaderFragment.ReaderCallback? = null
    var episodeTooltip: EpisodeListTooltip? = null
        private set
    /**
     * Empty until the episode-end recommendations arrive; after that it holds a
     * SimilarComicsHeader followed by the results, and it is appended after the chapter rows only
     * when no next page remains.
     */
    private var similarItems: MutableList<ListItem> = ArrayList()
    /**
     * True until local progress lists a read chapter. While true, pages are requested with
     * with_read=true and their read flags are reported back through markChapterRead.
     */
    private var withRead: Boolean = true
    var reviewSubmitted: Boolean? = false
    private var savedPosition: Int? = 0
    /**
     * Chosen episode sequence number, -1 when none; stored together with isEpisodeSelected.
     */
    private var selectedEpisode: Int = -1
    /**
     * Passed to each BookListAdapter as it is built.
     */
    private var highlightEnabled: Boolean = true
    /**
     * Read once at construction. Showing the range sheet, committing the preview fragment and the
     * fragment lookups in setPrimaryItem and destroyItem all use this manager.
     */
    private var supportFragmentManager: FragmentManager? =
        (context as AppCompatActivity).supportFragmentManager

    // Pages the "more like this" grid while it is scrolled to its end.
    private val moreLikeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val url = moreLikeNextUrl
            // Paging stops on either a pending request or a null or empty next URL.
            if (moreLikeLoading || url.isNullOrEmpty()) return
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
            // Fires only when the last item is visible; for example, with 30 items the last
            // visible position must be 29.
            if (layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1) return
            moreLikeLoading = true
            // The response's widgets are appended and its next URL stored. A null response leaves
            // moreLikeNextUrl unchanged, so the next scroll at the end retries the same URL.
            genericViewModel.getWidgetPage(url).observe(context as LifecycleOwner) { model ->
                moreLikeLoading = false
                if (model == null) return@observe
                moreLikeNextUrl = model.nextUrl
                moreLikeAdapter?.addWidget(model.result)
            }
        }
    }

    /**
     * Scroll side effects of the episode list: impression flushing, the near-end callback, bottom
     * banner visibility and fetching earlier chapters when the user scrolls up near the top.
     */
    private val chapterScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Each scroll-state change, including the settle to idle, records the rows visible at
            // that moment and flushes them.
            episodeAdapter?.getImpressionTracker()?.let {
                it.trackVisibleItems()
                it.flush()
            }
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Early exit if chapterList is null or we're already loading
            if (chapterList == null || loadingEpisodes) return

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val lastVisibleItem = layoutManager?.findLastVisibleItemPosition()

            lastVisibleItem?.let {
                // Near end means the last visible position is 9 or more, so position 12 reports
                // true and 5 reports false. The callback is invoked on every scroll, not only when
                // the value changes.
                val nearEnd = it >= 9
                adapterCallback?.onNearBottomChanged(nearEnd)
            }

            // Bottom banner visibility
            handleBottomBannerVisibility(layoutManager)

            // Early exit if we're not scrolling up
            if (dy > 0 || dy >= 0) return

            // Early exit if no previous URL
            if (prevUrl == null) return

            // Set nested scrolling
            chapterRecyclerView?.isNestedScrollingEnabled = true

            // Already loading
            if (loadingEpisodes) return

            // Example: scrolling up until position 2 is the first visible row starts the request,
            // while at position 3 nothing is fetched yet.
            val topItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

            // Only proceed if we're near the top
            if (topItemPosition <= 2) {
                loadingEpisodes = true
                EventBus.getDefault().post(ShowLoaderEvent())
                // Layout passes are blocked until the response is handled; every branch of
                // onPreviousChaptersLoaded lifts the block and posts ContentLoadEvent to end the
                // loader.
                recyclerView.suppressLayout(true)

                // Early exit if prevUrl became null
                if (prevUrl == null) {
                    loadingEpisodes = false
                    recyclerView.suppressLayout(false)
                    EventBus.getDefault().post(ContentLoadEvent())
                    return
                }

                genericViewModel.getChapters(prevUrl!!).observe(context as LifecycleOwner) { wrapper ->
                    onPreviousChaptersLoaded(recyclerView, wrapper)
                }
            }
        }
    }

    /**
     * The banner is shown only when the list is scrolled past its first row and the first visible
     * row is an unlocked chapter whose category is "normal". Non-chapter rows, locked chapters or
     * a list resting at its top hide it. The layout manager must be non-null here.
     */
    private fun handleBottomBannerVisibility(layoutManager: LinearLayoutManager?) {
        val firstCompletelyVisible = layoutManager?.findFirstCompletelyVisibleItemPosition()
        val firstVisible = layoutManager?.findFirstVisibleItemPosition()

        bottomBannerView?.isVisible = firstCompletelyVisible!! > 0 &&
                episodeAdapter?.getItemAt(firstVisible!!) is ChapterModel &&
                (episodeAdapter?.getItemAt(firstVisible!!) as ChapterModel?)?.isLocked == false &&
                (episodeAdapter?.getItemAt(firstVisible!!) as ChapterModel?)?.category == "normal"
    }

    /**
     * Handles a previous page fetched by the scroll listener. A null response only ends the load.
     * A non-empty page is prepended and the whole row list rebuilt. An empty page clears prevUrl,
     * so further upward scrolls stop requesting.
     */
    private fun onPreviousChaptersLoaded(recyclerView: RecyclerView, wrapper: ChapterModelWrapper?) {
        if (wrapper == null) {
            loadingEpisodes = false
            recyclerView.suppressLayout(false)
            EventBus.getDefault().post(ContentLoadEvent())
            return
        }
        if (wrapper.listOfChapters != null && wrapper.listOfChapters?.isEmpty() != true) {
            prevUrl = wrapper.prevUrl
            paymentOffer = paymentOffer ?: wrapper.paymentOffer
            loadingEpisodes = false
            episodeAdapter?.setHeaderOffset(0)
            if (chapterList != null) {
                chapterList?.addAll(0, wrapper.listOfChapters ?: ArrayList())
                // The show reminder is added only when this response has no next URL and the
                // book's status model asks for display.
                val chapters = if (bookModel.showStatusModel?.display != null &&
                    bookModel.showStatusModel.display && wrapper.nextUrl == null
                ) {
                    ChapterListUtils.withShowReminder(chapterList, bookModel)
                } else {
                    chapterList
                }
                // Rows are built by passing the chapters through insertRewardedAd and then
                // insertWalletPlan (given no adapter), with the adapter's loader item added at the
                // end while a next page exists.
                val items = ChapterListUtils.insertWalletPlan(
                    null,
                    ChapterListUtils.insertRewardedAd(episodeAdapter, chapters, rewardedAds),
                    paymentOffer
                )
                if (nextUrl != null) {
                    episodeAdapter?.getLoaderItem()?.let { items.add(items.size, it) }
                }
                // Similar comics follow the chapters only when nextUrl is null or empty and
                // similarItems has been filled; otherwise the rows end with the chapters or the
                // loader item.
                if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                    episodeAdapter?.replaceAll(items)
                } else {
                    episodeAdapter?.let {
                        items.addAll(similarItems)
                        it.replaceAll(items)
                    }
                }
            }
            episodeAdapter?.notifyItemRangeInserted(0, wrapper.listOfChapters?.size ?: 0)
            recyclerView.suppressLayout(false)
            // With more than 28 rows, the list is moved to row 28; for example, 45 rows after
            // prepending scroll to row 28. With 28 or fewer rows, the position is left as it is.
            if ((episodeAdapter?.itemCount ?: 0) > 28) {
                recyclerView.scrollToPosition(28)
            }
            EventBus.getDefault().post(ContentLoadEvent())
            updateFeedActivity()
            return
        }
        loadingEpisodes = false
        prevUrl = null
        recyclerView.suppressLayout(false)
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Second step of loadEpisodes: it stores the read chapter ids and last read id for the adapter
     * built later, then requests chapter page pageNo.
     */
    private fun onReadProgressLoaded(
        openChapter: Boolean,
        targetBook: BookModel?,
        chapterNumber: Int?,
        progress: ReadProgress?
    ) {
        readChapterIds = progress?.readChapterIds()
        lastReadChapterId = progress?.lastReadChapterId()
        // Once local progress lists any read chapter, with_read=false is sent and markReadChapters
        // is skipped for every later page. For example, pageNo 3 with progress requests
        // page_no=3&with_read=false.
        if (progress != null && progress.readChapterIds().hasItems()) {
            withRead = false
        }
        // The union id and key are read from DrmKeyHolder when the request is made, not stored in
        // the adapter.
        val url = "content_api/comics/" + bookId + "/episodes?page_no=" + pageNo + "&with_read=" + withRead +
                "&union_info=" + DrmKeyHolder.getUnionId() + "&drm_kek=" + DrmKeyHolder.getKek()
        genericViewModel.getChapters(url).observe(context as LifecycleOwner) { wrapper ->
            onChaptersLoaded(openChapter, targetBook, chapterNumber, wrapper)
        }
    }

    /**
     * Installs the first page. A null response or null chapter list only releases the loading
     * flag, leaving the list and adapter as they were. Otherwise chapterList becomes a copy of the
     * page, both page URLs come from the response, and onEpisodesLoaded builds the adapter.
     */
    private fun onChaptersLoaded(
        openChapter: Boolean,
        targetBook: BookModel?,
        chapterNumber: Int?,
        wrapper: ChapterModelWrapper?
    ) {
        if (wrapper == null || wrapper.listOfChapters == null) {
            loadingEpisodes = false
            return
        }
        chapterList?.clear()
        chapterList = ArrayList(wrapper.listOfChapters)
        nextUrl = wrapper.nextUrl
        prevUrl = wrapper.prevUrl
        paymentOffer = paymentOffer ?: wrapper.paymentOffer
        if (nextUrl.isNull()) {
            paginationRecyclerView?.hide()
        }
        if (withRead) {
            markReadChapters(wrapper.listOfChapters ?: ArrayList())
        }
        onEpisodesLoaded(wrapper, openChapter, targetBook, chapterNumber)
    }

    /**
     * Reports each chapter the server flagged as read, skipping chapters without an id. The image
     * count falls back to 0 when image metadata is missing, and the preference type falls back to
     * the chapter's type string.
     */
    private fun markReadChapters(chapters: List<ChapterModel>) {
        for (chapter in chapters) {
            if (chapter.isRead == true) {
                val chapterId = chapter.chapterId
                if (chapterId != null) {
                    val imageCount = chapter.imageMeta?.cnt ?: 0
                    genericViewModel.markChapterRead(
                        chapterId,
                        true,
                        bookId,
                        false,
                        false,
                        imageCount,
                        chapter.type.toString(),
                        preferenceType = chapter.preferenceType ?: chapter.type.toString()
                    )
                }
            }
        }
    }

    /**
     * Builds the reviews tab. The feed list gets the supplied layout manager and no item animator,
     * below-review recommendations load into the same view, and two requests fill the adapter: the
     * book's player feed and the current user's own review.
     */
    private fun createReviewsPage(
        container: ViewGroup,
        inflater: LayoutInflater,
        layoutManager: RecyclerView.LayoutManager
    ): Any {
        val view = inflater.inflate(R.layout.j7, container, false) as LinearLayout
        showdetailtabrv = view.findViewById<View>(R.id.Ut) as MediaPlayerRecyclerView
        val scrollView: NestedScrollView = view.findViewById(R.id.dk)
        val recommendationsView: RecyclerView = view.findViewById(R.id.kq)
        showdetailtabrv.layoutManager = layoutManager
        showdetailtabrv.setFirebaseEventUseCase(fireBaseEventUseCase)
        showdetailtabrv.itemAnimator = null
        loadRecommendations(view, true, PlacementTypes.BELOW_REVIEWS)
        // The adapter's last argument posts OpenRatingScreen for this book from the review tab.
        reviewAdapter = PlayerFeedAdapter(
            context,
            exploreViewModel,
            userViewModel,
            fireBaseEventUseCase,
            ArrayList(0),
            feedActionListener,
            null,
            bookModel,
            adapterCallback
        ) {
            EventBus.getDefault().post(OpenRatingScreen(null, null, "comic_detail_review_tab", true, false, bookModel))
        }
        if (selectedEpisode != -1) {
            setSelectedEpisode(selectedEpisode, isEpisodeSelected)
        }
        showdetailtabrv.adapter = reviewAdapter
        val authorUid = bookModel.authorInfo?.uid
        val authorUidOrEmpty = if (bookModel.authorInfo == null) "" else bookModel.authorInfo.uid
        genericViewModel.getPlayerFeed(
            bookModel.bookId ?: "",
            authorUid,
            authorUidOrEmpty,
            bookModel.bookType ?: "",
            "",
            0,
            0,
            "comic_book"
        ).observe(context as LifecycleOwner) { wrapper ->
            if (wrapper != null) {
                playerFeedResponse = wrapper
                playerFeeds = wrapper.result
                reviewAdapter?.setFeeds(playerFeeds)
                adapterCallback!!.onPositionSelected(0)
            }
        }
        // The user's first review, or null when the response or its list has none, is applied 100
        // ms after the response by posting to the feed list.
        userViewModel.getUserReview(CommonLib.getUid(), bookModel.bookId ?: "")
            .observe(context as LifecycleOwner) { wrapper ->
                showdetailtabrv.postDelayed({
                    reviewAdapter?.updateUserReview(wrapper?.commentModelList?.getOrNull(0))
                }, 100L)
            }
        container.addView(view)
        return view
    }

    /**
     * Final step of a jump: it ends the loader, stores the range's next URL and banner placements
     * on the adapter, then scrolls so the target chapter sits at the top.
     */
    private fun onEpisodeRangeLoaded(wrapper: ChapterModelWrapper?, naturalSequenceNumber: Int) {
        EventBus.getDefault().post(ContentLoadEvent())
        val url = wrapper?.nextUrl
        nextUrl = url
        episodeAdapter?.setNextUrl(url)
        episodeAdapter?.setBannerPlacements(wrapper?.bannerPlacements)
        episodeJumpPending = false
        if (nextUrl.isNull()) {
            paginationRecyclerView?.hide()
        }
        val chapters = chapterList
        if (chapters != null) {
            // An index into chapterList is used as the scroll position, defaulting to the last
            // chapter. For example, target 45 found at index 25 scrolls to 25, and a target
            // missing from 30 chapters scrolls to 29. Target 0 always goes to the top.
            var position = chapters.size - 1
            for (index in 0 until chapters.size) {
                if (chapterList?.get(index)?.naturalSequenceNumber == naturalSequenceNumber) {
                    position = index
                    break
                }
            }
            // Requires the episode list and its LinearLayoutManager to exist; the cast fails
            // otherwise.
            val layoutManager = chapterRecyclerView?.layoutManager as LinearLayoutManager
            if (naturalSequenceNumber == 0) {
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        episodeAdapter?.notifyDataSetChanged()
    }

    /**
     * Forwards selection only after the preview page has been built.
     */
    private fun setPreviewSelected(selected: Boolean) {
        if (::previewFragment.isInitialized) {
            previewFragment.setPageSelected(selected)
        }
    }

    /**
     * Builds the episode tab views and starts the progress, chapters and adapter chain. The
     * tooltip is created before loadEpisodes, so the BookListAdapter built when the chapters
     * arrive receives it. loadEpisodes does nothing if an episode load is already running.
     */
    private fun createEpisodesPage(container: ViewGroup): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.B, null)
        chapterRecyclerView = view.findViewById(R.id.w4)
        episodeCountView = view.findViewById(R.id.Da)
        allEpisodesButton = view.findViewById(R.id.Ea)
        bottomBannerView = view.findViewById(R.id.Ry)
        val tooltipData = TooltipData(
            "Your tooltip message",
            Color.parseColor("#040405"),
            backgroundColor = Color.parseColor("#040405")
        )
        chapterRecyclerView?.let {
            episodeTooltip = EpisodeListTooltip(it, null, tooltipData, tooltipStateModel.tooltipState(), null)
        }
        loadEpisodes()
        loadRecommendations(view!!, true, PlacementTypes.EPISODE_END)
        container.addView(view)
        return view
    }

    /**
     * Inflates the grid page and fetches its first page. The view is added straight to the pager
     * container, not to the frame that instantiateItem created.
     */
    private fun createMoreLikeThisPage(container: ViewGroup): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.k7, null)
        moreLikeRecyclerView = view.findViewById(R.id.St)
        loadMoreLikeThis()
        container.addView(view)
        return view!!
    }

    /**
     * A null first page leaves the grid empty. Otherwise a three-column grid with a new adapter is
     * installed, change animations run with zero duration, and the paging listener starts from the
     * response's next URL.
     */
    private fun onMoreLikeThisLoaded(model: FeedWidgetPaginationModel?) {
        if (model != null) {
            moreLikeRecyclerView?.let { recyclerView ->
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
                val result: WidgetModel = model.result
                val recyclerContext: Context = recyclerView.context
                moreLikeAdapter = MoreLikeThisAdapter(
                    result,
                    fireBaseEventUseCase,
                    exploreViewModel,
                    recyclerContext,
                    childFragmentManager,
                    moduleName,
                    algoName
                )
                recyclerView.adapter = moreLikeAdapter
                recyclerView.itemAnimator?.changeDuration = 0L
                moreLikeNextUrl = model.nextUrl
                recyclerView.addOnScrollListener(moreLikeScrollListener)
            }
        }
    }

    /**
     * Sends the hosting FeedActivity the chapter that ChapterListUtils.findFirstLockedChapter
     * picks from chapterList; any other host gets nothing. Called after each load that changes
     * chapterList.
     */
    private fun updateFeedActivity() {
        (context as? FeedActivity)?.updateCurrentChapter(bookModel, ChapterListUtils.findFirstLockedChapter(chapterList))
    }

    /**
     * Passes only the ChapterModel entries of the adapter rows to findFirstLockedChapter; a null
     * row list gives null.
     */
    private fun currentChapterOf(items: List<*>?): ChapterModel? {
        if (items != null) {
            return ChapterListUtils.findFirstLockedChapter(items.filterIsInstance<ChapterModel>())
        }
        return null
    }

    /**
     * First request of a jump: it fetches the page given by start/20 + 1, where start is ten below
     * the target. For example, target 45 gives start 35 and page_no 2, and target 5 gives start 0
     * and page_no 1.
     */
    private fun jumpToEpisode(naturalSequenceNumber: Int) {
        // A target below 10 gives a negative start, so the jump start is clamped to 0.
        val start = naturalSequenceNumber - 10
        episodeJumpStart = if (start >= 0) start else 0
        if (naturalSequenceNumber == 0) {
            episodeJumpStart = 0
        }
        val url = "content_api/comics/" + bookId + "/episodes?page_no=" + (episodeJumpStart / 20 + 1) +
                "&union_info=" + DrmKeyHolder.getUnionId() + "&drm_kek=" + DrmKeyHolder.getKek()
        genericViewModel.getChapters(url).observe(context as LifecycleOwner) { wrapper ->
            onJumpPageLoaded(naturalSequenceNumber, wrapper)
        }
    }

    /**
     * With a non-empty response and a start above 0, chapterList is replaced by this earlier page
     * and the rows rebuilt; with start 0 the list is kept. In both cases the target's own page is
     * requested next; for example, target 45 asks for page 45/20 + 1 = 3. A null or empty response
     * ends the loader without changing anything.
     */
    private fun onJumpPageLoaded(naturalSequenceNumber: Int, wrapper: ChapterModelWrapper?) {
        if (!wrapper.isNull() && !wrapper?.listOfChapters.isNullOrEmpty()) {
            paymentOffer = paymentOffer ?: wrapper?.paymentOffer
            if (episodeJumpStart > 0) {
                chapterList?.clear()
                wrapper?.listOfChapters?.let { chapterList?.addAll(it) }
                prevUrl = wrapper?.prevUrl
                val withAds = ChapterListUtils.insertRewardedAd(episodeAdapter, chapterList, rewardedAds)
                val items = ChapterListUtils.insertWalletPlan(episodeAdapter, withAds, paymentOffer)
                if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                    episodeAdapter?.setItems(items)
                } else {
                    episodeAdapter?.let {
                        items.addAll(similarItems)
                        it.setItems(items)
                    }
                }
            }
            val url = "content_api/comics/" + bookId + "/episodes?page_no=" + (naturalSequenceNumber / 20 + 1) +
                    "&union_info=" + DrmKeyHolder.getUnionId() + "&drm_kek=" + DrmKeyHolder.getKek()
            genericViewModel.getChapters(url).observe(context as LifecycleOwner) { rangeWrapper ->
                onJumpRangeLoaded(naturalSequenceNumber, rangeWrapper)
            }
            return
        }
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Merges the target's page. Target 0 replaces the list with it and clears prevUrl, and a start
     * above 0 appends it after the earlier page; for targets 1 to 10, neither branch runs, so list
     * and nextUrl stay as they were. The rows are then rebuilt with reminder, ad, offer and
     * load-more items before onEpisodeRangeLoaded scrolls to the target.
     */
    private fun onJumpRangeLoaded(naturalSequenceNumber: Int, wrapper: ChapterModelWrapper?) {
        if (!wrapper.isNull() && !wrapper?.listOfChapters.isNullOrEmpty()) {
            paymentOffer = paymentOffer ?: wrapper?.paymentOffer
            if (naturalSequenceNumber == 0) {
                chapterList?.clear()
                prevUrl = null
                wrapper?.listOfChapters?.let { chapterList?.addAll(it) }
                nextUrl = wrapper?.nextUrl
            }
            if (episodeJumpStart > 0) {
                nextUrl = wrapper?.nextUrl
                wrapper?.listOfChapters?.let { chapterList?.addAll(it) }
            }
            val chapters = if (bookModel.showStatusModel?.display != null &&
                bookModel.showStatusModel.display && nextUrl == null
            ) {
                ChapterListUtils.withShowReminder(chapterList, bookModel)
            } else {
                chapterList
            }
            episodeAdapter?.setNextUrl(nextUrl)
            // The old load-more row is removed before the rebuilt rows, which get one from
            // withLoadMoreItem given nextUrl, replace everything.
            ChapterListUtils.removeLoadMoreItem(episodeAdapter)
            val withAds = ChapterListUtils.insertRewardedAd(episodeAdapter, chapters, rewardedAds)
            val items = ChapterListUtils.insertWalletPlan(episodeAdapter, withAds, paymentOffer)
            if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                episodeAdapter?.setItems(ChapterListUtils.withLoadMoreItem(items, nextUrl))
            } else {
                episodeAdapter?.let {
                    val allItems = ChapterListUtils.withLoadMoreItem(items, nextUrl)
                    allItems.addAll(similarItems)
                    it.setItems(allItems)
                }
            }
            onEpisodeRangeLoaded(wrapper, naturalSequenceNumber)
            updateFeedActivity()
            // With a next page pending, the rows stay as built. On the last page, the adapter's
            // final row is removed after scrolling.
            if (!nextUrl.isNullOrEmpty()) {
                return
            }
            episodeAdapter?.let {
                val itemCount = it.itemCount
                episodeAdapter?.removeItemAt(itemCount - 1)
            }
            return
        }
        // A null or empty range response only ends the loader; the rows from the earlier page
        // stay.
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Reached through onLoadMore. Without a next URL, it releases the flag and drops the adapter's
     * final row. Otherwise it fetches the next page unless an episode load is already running.
     */
    private fun loadNextPage() {
        val url = nextUrl
        if (url == null) {
            loadingEpisodes = false
            episodeAdapter?.let {
                val itemCount = it.itemCount
                episodeAdapter?.removeItemAt(itemCount - 1)
            }
        } else if (!loadingEpisodes) {
            loadingEpisodes = true
            genericViewModel.getChapters(url).observe(context as LifecycleOwner) { wrapper ->
                onNextPageLoaded(wrapper)
            }
        }
    }

    /**
     * Appends a next page. A null response only releases the flag. Otherwise the URLs, banner
     * placements and offer are updated and only chapters not already in chapterList are appended,
     * both to the list and as rows.
     */
    private fun onNextPageLoaded(wrapper: ChapterModelWrapper?) {
        if (wrapper == null) {
            loadingEpisodes = false
            return
        }
        episodeAdapter?.itemCount
        // An empty page removes the load-more row; nextUrl is then still taken from the response
        // like any other page.
        if (wrapper.listOfChapters.isNullOrEmpty()) {
            nextUrl = null
            ChapterListUtils.removeLoadMoreItem(episodeAdapter)
        }
        if (withRead) {
            markReadChapters(wrapper.listOfChapters ?: emptyList())
        }
        episodeAdapter?.setBannerPlacements(wrapper.bannerPlacements)
        nextUrl = wrapper.nextUrl
        episodeAdapter?.setNextUrl(nextUrl)
        loadingEpisodes = false
        if (nextUrl.isNull()) {
            paginationRecyclerView?.hide()
        }
        paymentOffer = paymentOffer ?: wrapper.paymentOffer
        val loadedChapters = wrapper.listOfChapters
        if (loadedChapters != null) {
            val newChapters = ArrayList<ChapterModel>()
            val existing = chapterList
            if (existing != null) {
                // Skip chapters that are already in the list
                for (chapter in loadedChapters) {
                    if (chapterList!!.any { it.chapterId == chapter.chapterId }) continue
                    newChapters.add(chapter)
                }
                // For example, a 20-chapter page with 3 ids already present appends 17, and only
                // those 17 go through the reminder, ad and offer steps.
                existing.addAll(newChapters)
                val chapters = if (bookModel.showStatusModel?.display != null &&
                    bookModel.showStatusModel.display && wrapper.nextUrl == null
                ) {
                    ChapterListUtils.withShowReminder(newChapters, bookModel)
                } else {
                    newChapters
                }
                val withAds = ChapterListUtils.insertRewardedAd(episodeAdapter, chapters, rewardedAds)
                val items = ChapterListUtils.insertWalletPlan(episodeAdapter, withAds, paymentOffer)
                // The existing load-more row is removed before the new rows, with their own
                // load-more row from withLoadMoreItem, are appended at the end.
                ChapterListUtils.removeLoadMoreItem(episodeAdapter)
                if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                    episodeAdapter?.appendItems(ChapterListUtils.withLoadMoreItem(items, nextUrl))
                } else {
                    episodeAdapter?.let {
                        val allItems = ChapterListUtils.withLoadMoreItem(items, nextUrl)
                        allItems.addAll(similarItems)
                        it.appendItems(allItems)
                    }
                }
            }
        }
        updateFeedActivity()
    }

    /**
     * Opens the range sheet at the sequence number of the first visible chapter, or 0. Any
     * exception while building, showing or logging is caught and recorded.
     */
    private fun onAllEpisodesClicked(wrapper: ChapterModelWrapper) {
        if (!wrapper.listOfChapters.isNullOrEmpty()) {
            try {
                // The first visible adapter position is used as an index into chapterList, falling
                // back to 0 when that index is out of range or the list is null.
                val naturalSequenceNumber = chapterList?.let {
                    val layoutManager = chapterRecyclerView?.layoutManager as LinearLayoutManager
                    it.getOrNull(layoutManager.findFirstVisibleItemPosition())?.naturalSequenceNumber ?: 0
                } ?: 0
                val sheet = EpisodeRangeBottomSheet.newInstance(
                    naturalSequenceNumber,
                    bookModel.chapterCount ?: 0,
                    fireBaseEventUseCase,
                    bookId
                )
                episodeNavigationSheet = sheet
                // Picking a sequence number shows the loader, starts jumpToEpisode and closes the
                // sheet; the loader ends when the jump's last response is handled.
                sheet?.setOnEpisodeSelected { (selectedSequenceNumber) ->
                    EventBus.getDefault().post(ShowLoaderEvent())
                    jumpToEpisode(selectedSequenceNumber)
                    episodeNavigationSheet?.dismiss()
                }
                supportFragmentManager?.let { fragmentManager ->
                    episodeNavigationSheet?.show(fragmentManager, "episode_navigation_sheet")
                }
                // Logged after the sheet is shown, with the episode count text as view_id; a null
                // module or algo name is logged as the text "null" by toString.
                val properties = LinkedHashMap<String, String>()
                properties["entity_type"] = "comic_book"
                properties["entity_id"] = bookModel.bookId ?: ""
                properties["screen_name"] = "comic_detail_episode_tab"
                properties["view_id"] = episodeCountView?.text.toString()
                properties["view_type"] = "button"
                properties["module_name"] = moduleName.toString()
                properties["algo_name"] = algoName.toString()
                fireBaseEventUseCase.logEvent("view_click", properties)
            } catch (exception: Exception) {
                // The navigation sheet is best effort; failures are recorded.
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Loads recommendations for a placement. EPISODE_END results are kept in similarItems for the
     * episode list rather than shown in a view of their own. Other placements fill the
     * recommendations list found in view, if there is one, with a SimilarComicsAdapter once the
     * response arrives. With shouldLoad false, nothing is requested.
     */
    private fun loadRecommendations(
        view: View,
        shouldLoad: Boolean = true,
        placement: PlacementTypes,
        limit: Int = 10,
        page: Int = 1
    ) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.kq)
        if (shouldLoad && placement == PlacementTypes.EPISODE_END) {
            val request = RecommendationFeedRequest(bookId, placement, page, limit)
            genericViewModel.getRecommendations(request)?.observe(context as LifecycleOwner) { response ->
                val items = ArrayList<ListItem>()
                if (response != null) {
                    val result = response.result
                    if (result != null && result.hasItems()) {
                        items.addAll(result.map { feed -> SimilarComicData(feed) })
                    }
                }
                if (placement.value == PlacementTypes.EPISODE_END.value) {
                    // Each response replaces similarItems with the header plus the results, even
                    // when the results are empty or the response is null.
                    similarItems = mutableListOf<ListItem>(SimilarComicsHeader())
                    similarItems.addAll(items)
                    // If the last page is already shown, the results go straight to the end of the
                    // adapter unless it already holds similar comics; otherwise they wait for the
                    // rebuild that follows the last page.
                    if (nextUrl.isNullOrEmpty() && similarItems.hasItems()) {
                        val adapter = episodeAdapter
                        if (adapter != null && !adapter.hasSimilarComics()) {
                            episodeAdapter?.let { it.insertItems(it.itemCount, items) }
                        }
                    }
                }
            }
        } else if (shouldLoad && recyclerView != null) {
            val similarAdapter = SimilarComicsAdapter.create(
                exploreViewModel,
                childFragmentManager,
                TopSourceModel(),
                fireBaseEventUseCase,
                placement,
                bookId
            )
            val request = RecommendationFeedRequest(bookId, placement, page, limit)
            genericViewModel.getRecommendations(request)?.observe(context as LifecycleOwner) { response ->
                val items = ArrayList<ListItem>()
                if (response != null) {
                    val result = response.result
                    if (result != null && result.hasItems()) {
                        items.addAll(result.map { feed -> SimilarComicData(feed) })
                    }
                }
                // A new SimilarComicsAdapter and LinearLayoutManager are installed when the
                // response arrives, with an empty list when the response has no results.
                similarAdapter.setItems(items)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = similarAdapter
            }
        }
    }

    /**
     * Returns the first StickyHeaderDecoration attached to the list, or null when none is
     * attached.
     */
    private fun findStickyHeaderDecoration(recyclerView: RecyclerView): StickyHeaderDecoration? {
        val itemDecorationCount = recyclerView.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            val itemDecoration = recyclerView.getItemDecorationAt(i)
            if (itemDecoration is StickyHeaderDecoration) {
                return itemDecoration
            }
        }
        return null
    }

    /**
     * Used when the first page loaded does not start at the beginning of the book. It blocks
     * layout and shows the loader until onPreviousPageLoaded runs; prevUrl must be non-null when
     * this is called.
     */
    private fun loadPreviousPage() {
        if (!loadingEpisodes) {
            loadingEpisodes = true
            EventBus.getDefault().post(ShowLoaderEvent())
            chapterRecyclerView?.suppressLayout(true)
            genericViewModel.getChapters(prevUrl!!).observe(context as LifecycleOwner) { wrapper ->
                onPreviousPageLoaded(wrapper)
            }
        }
    }

    /**
     * A null response re-enables nested scrolling and ends the load. An empty page clears prevUrl
     * so no further previous pages are requested.
     */
    private fun onPreviousPageLoaded(wrapper: ChapterModelWrapper?) {
        if (wrapper == null) {
            loadingEpisodes = false
            chapterRecyclerView?.suppressLayout(false)
            chapterRecyclerView?.isNestedScrollingEnabled = true
            EventBus.getDefault().post(ContentLoadEvent())
            return
        }
        if (wrapper.listOfChapters != null && wrapper.listOfChapters?.isEmpty() != true) {
            paymentOffer = paymentOffer ?: wrapper.paymentOffer
            prevUrl = wrapper.prevUrl
            loadingEpisodes = false
            episodeAdapter?.setHeaderOffset(0)
            if (chapterList != null) {
                chapterList?.addAll(0, wrapper.listOfChapters ?: ArrayList())
                val withAds = ChapterListUtils.insertRewardedAd(episodeAdapter, chapterList, rewardedAds)
                val items = ChapterListUtils.insertWalletPlan(episodeAdapter, withAds, paymentOffer)
                if (nextUrl != null) {
                    episodeAdapter?.getLoaderItem()?.let { items.add(items.size, it) }
                }
                if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                    episodeAdapter?.replaceAll(items)
                } else {
                    episodeAdapter?.let {
                        items.addAll(similarItems)
                        it.replaceAll(items)
                    }
                }
            }
            chapterRecyclerView?.suppressLayout(false)
            val layoutManager = chapterRecyclerView?.layoutManager as LinearLayoutManager
            // Keeps the same chapter in view after prepending. For example, first visible position
            // 1 with 20 chapters prepended scrolls to 21, counting only the prepended chapters and
            // not any rows added by the ad or offer steps.
            val firstVisible =
                (chapterRecyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            layoutManager.scrollToPositionWithOffset(firstVisible + (wrapper.listOfChapters?.size ?: 0), 0)
            chapterRecyclerView?.isNestedScrollingEnabled = true
            EventBus.getDefault().post(ContentLoadEvent())
            updateFeedActivity()
            return
        }
        loadingEpisodes = false
        prevUrl = null
        chapterRecyclerView?.suppressLayout(false)
        chapterRecyclerView?.isNestedScrollingEnabled = true
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Starts FolioActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is
     * brought forward and the activities above it are finished. The port and refresh extras are
     * sent along with it.
     */
    private fun openReader(book: BookModel, chapterNumber: Int, chapterId: String) {
        val intent = Intent(context, FolioActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        FolioActivity.Companion.ReaderArgs(
            book.bookId,
            chapterNumber,
            chapterId,
            "chapter_list",
            moduleName,
            sectionName,
            screenName,
            sourceScreen,
            algoName,
            algoVersion,
            false,
            book,
            prevUrl,
            nextUrl
        )
        intent.putExtra("com.folioreader.extra.PORT_NUMBER", 8080)
        intent.putExtra("should_refresh", true)
        context.startActivity(intent)
    }

    /**
     * Hosts a preview-mode ReaderPagerFragment in the frame and registers this adapter as its
     * reader callback, which forwards onReaderAction to folioReaderCallback.
     * commitNowAllowingStateLoss attaches the fragment synchronously, even after state is saved,
     * so setPrimaryItem can find it by the frame's id right away.
     */
    private fun createPreviewPage(layout: FrameLayout, inflater: LayoutInflater): Any {
        FolioActivity.Companion.ReaderArgs(
            bookModel.bookId,
            bookModel.chapterModel?.naturalSequenceNumber,
            bookModel.chapterModel?.chapterId,
            "preview",
            moduleName,
            sectionName,
            screenName,
            sourceScreen,
            algoName,
            algoVersion,
            false,
            bookModel,
            prevUrl,
            nextUrl
        )
        previewFragment = ReaderPagerFragment.newInstance(
            ReaderDataModel(
                bookModel.bookTitle,
                bookModel.bookId,
                bookModel.chapterModel?.chapterId,
                moduleName,
                sectionName,
                screenName,
                sourceScreen,
                algoName,
                null,
                null,
                false,
                false,
                false,
                false
            ),
            previewModel,
            ReaderOpenMode.PREVIEW
        )
        previewFragment.setReaderCallback(this)
        supportFragmentManager?.beginTransaction()
            ?.replace(layout.id, previewFragment)
            ?.commitNowAllowingStateLoss()
        return previewFragment
    }

    /**
     * Public entry for loading episodes, ignored while any episode load runs. When openChapter is
     * true and the navigation feature is enabled, targetBook's chapter is opened once the adapter
     * is built.
     */
    fun loadEpisodes(openChapter: Boolean = false, targetBook: BookModel? = null, chapterNumber: Int? = null) {
        if (!loadingEpisodes) {
            loadingEpisodes = true
            genericViewModel.getReadProgress(bookId).observe(context as LifecycleOwner) { progress ->
                onReadProgressLoaded(openChapter, targetBook, chapterNumber, progress)
            }
        }
    }

    /**
     * Host lifecycle forwarders for the preview; each one does nothing until the preview page has
     * been built.
     */
    fun notifyPreviewStart() {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostStart()
        }
    }

    fun notifyPreviewResume() {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostResume()
        }
    }

    fun notifyPreviewPause() {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostPause()
        }
    }

    fun notifyPreviewStop() {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostStop()
        }
    }

    /**
     * Adds the comment to the review feed as a one-comment block with its rating converted by
     * toRatingValue; null is ignored.
     */
    fun addUserComment(model: CommentModel?) {
        if (model != null) {
            reviewAdapter?.addFeed(
                BasePlayerFeedModel(
                    "comments",
                    PlayerFeedCommentsModel(
                        arrayListOf(model),
                        1,
                        emptyMap(),
                        true,
                        toRatingValue(model.userRating)
                    )
                )
            )
        }
    }

    /**
     * Changes only later loadEpisodes requests and whether onEpisodesLoaded checks for a short
     * page.
     */
    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    /**
     * Replaces chapterList with a copy and rebuilds all rows through the ad, offer and load-more
     * steps; null or empty input leaves everything unchanged.
     */
    fun setChapters(list: List<ChapterModel>?) {
        if (list.hasItems()) {
            chapterList = if (list != null) ArrayList(list) else null
            ChapterListUtils.removeLoadMoreItem(episodeAdapter)
            val withAds = ChapterListUtils.insertRewardedAd(episodeAdapter, chapterList, rewardedAds)
            val items = ChapterListUtils.insertWalletPlan(episodeAdapter, withAds, paymentOffer)
            if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                episodeAdapter?.setItems(ChapterListUtils.withLoadMoreItem(items, nextUrl))
            } else {
                episodeAdapter?.let {
                    val allItems = ChapterListUtils.withLoadMoreItem(items, nextUrl)
                    allItems.addAll(similarItems)
                    it.setItems(allItems)
                }
            }
        }
    }

    /**
     * Sequence number that onEpisodesLoaded scrolls to and records as the selected episode.
     */
    fun setChapterPosition(chapterPosition: Int) {
        this.chapterPosition = chapterPosition
    }

    fun setFolioReaderCallback(folioReaderCallback: ComicReaderFragment.ReaderCallback) {
        this.folioReaderCallback = folioReaderCallback
    }

    /**
     * Requests page 1 with 10 items; each call installs a new grid adapter when the response
     * arrives.
     */
    fun loadMoreLikeThis() {
        genericViewModel.getMoreLikeThis(bookId, "more_like_this_tab", 1, 10)
            .observe(context as LifecycleOwner) { model -> onMoreLikeThisLoaded(model) }
    }

    /**
     * Only stores the values; nothing is redrawn here.
     */
    fun setSelectedEpisode(selectedEpisode: Int, isEpisodeSelected: Boolean) {
        this.selectedEpisode = selectedEpisode
        this.isEpisodeSelected = isEpisodeSelected
    }

    override fun onReaderAction() {
        folioReaderCallback?.onReaderAction()
    }

    /**
     * Forwards host touches to the preview only after it has been built.
     */
    fun dispatchPreviewTouchEvent(ev: MotionEvent) {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostTouchEvent(ev)
        }
    }

    /**
     * Ignored until the episode adapter exists, so ads arriving earlier are not stored either. In
     * sticky-banner mode, the ads go to the adapter and the header is redrawn, which requires the
     * episode list to exist. Otherwise an ad row is inserted into the adapter's current rows.
     */
    fun updateRewardedAds(ads: RewardedAds?) {
        if (ads != null) {
            val adapter = episodeAdapter
            if (adapter != null) {
                rewardedAds = ads
                if (RewardedVideoState.stickyBannerEnabled) {
                    episodeAdapter?.setRewardedAds(ads)
                    findStickyHeaderDecoration(chapterRecyclerView!!)?.invalidateHeaders()
                } else {
                    if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
                        episodeAdapter?.let {
                            it.setItems(ChapterListUtils.insertRewardedAd(it, it.getItems(), ads))
                        }
                    } else {
                        episodeAdapter?.let {
                            val items = ChapterListUtils.insertRewardedAd(it, it.getItems(), ads)
                            items.addAll(similarItems)
                            it.setItems(items)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies to adapters built after the call; the current adapter keeps its setting.
     */
    fun setHighlightEnabled(highlightEnabled: Boolean) {
        this.highlightEnabled = highlightEnabled
    }

    /**
     * Builds the episode list from scratch for a first page: a new BookListAdapter, the initial
     * rows, a fresh sticky header decoration and header touch listener, and the starting scroll
     * position. It then may open a chapter and may start loading the previous page.
     */
    fun onEpisodesLoaded(
        chapterModelWrapper: ChapterModelWrapper,
        openChapter: Boolean,
        targetBook: BookModel?,
        chapterNumber: Int?
    ) {
        loadingEpisodes = false
        val similarComicDelegate = SimilarComicDelegate(
            exploreViewModel,
            childFragmentManager,
            TopSourceModel(),
            fireBaseEventUseCase,
            PlacementTypes.EPISODE_END,
            bookId
        )
        val owner = context as LifecycleOwner
        val adapter = BookListAdapter(
            context,
            bookModel,
            moduleName,
            sectionName,
            screenName,
            similarComicDelegate,
            sourceScreen,
            fireBaseEventUseCase,
            algoName,
            algoVersion,
            readChapterIds,
            lastReadChapterId,
            this,
            owner,
            episodeTooltip
        ) { openBookEvent ->
            bookModel.chapters = chapterList?.toMutableList() ?: ArrayList()
            openBookEvent.prevUrl = prevUrl
            openBookEvent.nextUrl = nextUrl
            openBookEvent.bookModel = bookModel
            EventBus.getDefault().post(openBookEvent)
        }
        episodeAdapter = adapter
        adapter.setHighlightEnabled(highlightEnabled)
        val chapters = if (bookModel.showStatusModel?.display != null &&
            bookModel.showStatusModel.display && chapterModelWrapper.nextUrl == null
        ) {
            ChapterListUtils.withShowReminder(chapterList, bookModel)
        } else {
            chapterList
        }
        // Here the offer step runs before the ad step, the reverse of the order used by the paging
        // callbacks.
        val withOffer = ChapterListUtils.insertWalletPlan(episodeAdapter, chapters, paymentOffer)
        val items = ChapterListUtils.insertRewardedAd(episodeAdapter, withOffer, rewardedAds)
        episodeAdapter?.setNextUrl(nextUrl)
        episodeAdapter?.setBannerPlacements(chapterModelWrapper.bannerPlacements)
        ChapterListUtils.removeLoadMoreItem(episodeAdapter)
        if (!nextUrl.isNullOrEmpty() || !similarItems.hasItems()) {
            episodeAdapter?.setItems(ChapterListUtils.withLoadMoreItem(items, nextUrl))
        } else {
            episodeAdapter?.let {
                val allItems = ChapterListUtils.withLoadMoreItem(items, nextUrl)
                allItems.addAll(similarItems)
                it.setItems(allItems)
            }
        }
        // The previous decoration and touch listener are removed before the new ones are added, so
        // repeated loads don't stack them on the list.
        stickyHeaderDecoration?.let { chapterRecyclerView?.removeItemDecoration(it) }
        @Suppress("UNCHECKED_CAST")
        val decoration = StickyHeaderDecoration(episodeAdapter as StickyHeaderAdapter<RecyclerView.ViewHolder>)
        stickyHeaderDecoration = decoration
        chapterRecyclerView?.addItemDecoration(decoration)
        var isDragging = false
        var downY = 0f
        // Decorations are redrawn once more, one second later.
        chapterRecyclerView?.postDelayed({ chapterRecyclerView?.invalidateItemDecorations() }, 1000L)
        // Taps on the sticky rewarded-ads header are handled here instead of by the list items.
        val touchListener = object : RecyclerView.OnItemTouchListener {
            private var lastClickTime: Long = 0L
            // Debounce window: a header tap within 1000 ms of the last handled one is swallowed.
            private val clickInterval: Long = 1000L

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (RewardedVideoState.stickyBannerEnabled) {
                    val headerDecoration = findStickyHeaderDecoration(rv)
                    // Only touches inside the sticky header are considered; all others fall
                    // through with false and reach the list rows.
                    if (headerDecoration != null && headerDecoration.isHeaderTouched(e)) {
                        if (e.action == MotionEvent.ACTION_DOWN) {
                            downY = e.y
                            isDragging = false
                        }
                        // A tap is an UP with no drag of more than 10 px since DOWN. For example,
                        // DOWN at y 200, MOVE to 206, then UP acts; a MOVE to 215 marks a drag,
                        // and the UP falls through.
                        if (e.action == MotionEvent.ACTION_UP && !isDragging && rewardedAds != null) {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < clickInterval) {
                                return true
                            }
                            lastClickTime = currentTimeMillis
                            when (rewardedAds?.exhaustType) {
                                // Earn-coins mode: a logged-out user gets the number login popup;
                                // a logged-in user's click is logged and, when a click URL exists,
                                // a deeplink built from it is posted.
                                ExhaustType.EARN_COINS -> {
                                    if (!CommonLib.isUserLoggedIn()) {
                                        EventBus.getDefault().post(NumberLoginPopupEvent("unknown", false, null, "comic_detail"))
                                    } else {
                                        val properties = HashMap<String, String?>()
                                        properties["screen_name"] = "episode_list"
                                        properties["view_id"] = "earn_free_coins_cta"
                                        fireBaseEventUseCase.logEvent("touchpoint_click", properties)
                                        if (rewardedAds?.clickUrl.isNotNullOrEmpty()) {
                                            val deeplink = context.getString(
                                                R.string.i0,
                                                rewardedAds?.clickUrl,
                                                "episode_list_banner"
                                            )
                                            EventBus.getDefault().post(DeeplinkActionEvent(deeplink))
                                        }
                                    }
                                }

                                // With ads exhausted, the tap is consumed with no action.
                                ExhaustType.AD_EXHAUST -> {
                                }

                                else -> {
                                    // Any other exhaust type needs an ads config; without one, the
                                    // tap is consumed with no action. When no video is available,
                                    // the header and subheader texts are shown as a toast.
                                    if (rewardedAds?.adsConfig.isNotNull()) {
                                        if (!isRewardedVideoAvailable(rewardedAds)) {
                                            ToastHelper.show(
                                                context,
                                                rewardedAds?.headerText + ", " + rewardedAds?.subHeaderText
                                            )
                                        } else {
                                            // The streak's book and episode are recorded only when
                                            // not yet set; the episode is the chapter
                                            // currentChapterOf picks from the current rows, and a
                                            // failure there is recorded without stopping the ad
                                            // start.
                                            if (RewardedVideoState.rvStreakBookId.isNullOrEmpty()) {
                                                RewardedVideoState.rvStreakBookId = bookModel.bookId
                                            }
                                            if (RewardedVideoState.rvStreakEpisodeId.isNullOrEmpty()) {
                                                try {
                                                    currentChapterOf(episodeAdapter?.getItems())?.chapterId?.let {
                                                        RewardedVideoState.rvStreakEpisodeId = it
                                                    }
                                                } catch (exception: Exception) {
                                                    FirebaseCrashlytics.getInstance().recordException(
                                                        Exception("Error in setting episode id for RV streak", exception)
                                                    )
                                                }
                                            }
                                            val properties = HashMap<String, String?>()
                                            properties["screen_name"] = "episode_list"
                                            properties["view_id"] = "earn_free_coins_cta"
                                            if (episodeAdapter?.getRewardedAds() != null) {
                                                if (episodeAdapter?.getRewardedAds()?.campaignName != null) {
                                                    properties["campaign_name"] =
                                                        episodeAdapter?.getRewardedAds()?.campaignName
                                                }
                                            }
                                            fireBaseEventUseCase.logEvent("touchpoint_click", properties)
                                            EventBus.getDefault().post(
                                                RewardedVideoStartAdEvent(
                                                    rewardedAds?.clickUrl,
                                                    "episode_list",
                                                    "earn_free_coins_cta",
                                                    "comic_detail_rv_cta",
                                                    "comic_detail",
                                                    rewardedAds?.adsConfig
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Returning true intercepts the gesture, so the row under the header
                            // gets no click.
                            return true
                        }
                        if (e.action == MotionEvent.ACTION_MOVE) {
                            // A move of more than 10 px from DOWN marks the gesture as a drag,
                            // which turns the following UP into a pass-through.
                            isDragging = Math.abs((downY - e.y).toDouble()) > 10.0
                        }
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
        }
        headerTouchListener?.let { chapterRecyclerView?.removeOnItemTouchListener(it) }
        headerTouchListener = touchListener
        chapterRecyclerView?.addOnItemTouchListener(touchListener)
        chapterRecyclerView?.adapter = episodeAdapter
        chapterRecyclerView?.layoutManager = LinearLayoutManager(context)
        // findChapterIndex gives the last row whose sequence number equals chapterPosition, or -1.
        // For example, index 7 scrolls there and reports 200, while -1 or 0 reports 0.
        val chapterIndex = findChapterIndex(chapterList, chapterPosition)
        if (chapterIndex > 0) {
            chapterRecyclerView?.scrollToPosition(chapterIndex)
            bookPagerAdapterListener.onPageChanged(200)
        } else {
            bookPagerAdapterListener.onPageChanged(0)
        }
        chapterRecyclerView?.removeOnScrollListener(chapterScrollListener)
        chapterRecyclerView?.addOnScrollListener(chapterScrollListener)
        // When a later page was opened and it holds fewer than 10 chapters, a synthetic upward
        // scroll (dy -1) runs the listener, which fetches earlier chapters if prevUrl is set and
        // one of the top three rows is visible.
        if (pageNo > 1) {
            if (chapterList!!.size < 10) {
                chapterScrollListener.onScrolled(chapterRecyclerView!!, 0, -1)
            }
        }
        // The all-episodes button shows only for books with 20 or more chapters; a null count is
        // treated as 0.
        if ((bookModel.chapterCount ?: 0) < 20) {
            allEpisodesButton?.visibility = View.GONE
        } else {
            allEpisodesButton?.visibility = View.VISIBLE
        }
        if (FeatureConfig.from(context).isEpisodeNavigationEnabled()) {
            episodeCountView?.text = "ALL " + bookModel.chapterCount + " EPISODES"
            allEpisodesButton?.setOnClickListener { onAllEpisodesClicked(chapterModelWrapper) }
            setSelectedEpisode(chapterPosition, true)
            // REEL chapters, and HYBRID ones that prefer REEL, go to the reel player at their
            // sequence number. Any other chapter with an id opens the reader at chapterNumber, or
            // at chapterPosition when that is null.
            if (openChapter) {
                targetBook?.chapters = (chapterModelWrapper.listOfChapters ?: emptyList()).toMutableList()
                if (targetBook != null) {
                    val chapterModel = targetBook.chapterModel
                    if (chapterModel != null) {
                        if (chapterModel.type == ChapterModel.Type.REEL) {
                            openReelPlayer(targetBook, chapterModel.naturalSequenceNumber)
                        } else if (chapterModel.type == ChapterModel.Type.HYBRID &&
                            chapterModel.preferenceType == ChapterModel.Type.REEL
                        ) {
                            openReelPlayer(targetBook, chapterModel.naturalSequenceNumber)
                        } else {
                            targetBook.chapterModel?.chapterId?.let { chapterId ->
                                openReader(targetBook, chapterNumber ?: chapterPosition, chapterId)
                            }
                        }
                    }
                }
            }
        } else {
            // With navigation disabled, the list loses its padding and no chapter is opened.
            chapterRecyclerView?.setPadding(0, 0, 0, 0)
        }
        updateFeedActivity()
        // Starting at the first row while earlier pages exist loads the previous page at once,
        // with nested scrolling off until the response re-enables it. An index of -1 does not
        // trigger this.
        if (prevUrl != null && chapterIndex == 0) {
            chapterRecyclerView?.isNestedScrollingEnabled = false
            loadPreviousPage()
        }
    }

    /**
     * Scans the whole list and keeps the last match, so duplicates resolve to the later one; a
     * null list or no match gives -1.
     */
    fun findChapterIndex(list: List<ChapterModel>?, naturalSequenceNumber: Int): Int {
        var index = -1
        if (list == null) {
            return -1
        }
        list.forEachIndexed { i, chapter ->
            if (chapter.naturalSequenceNumber == naturalSequenceNumber) {
                index = i
            }
        }
        return index
    }

    override fun onLoadMore() {
        loadNextPage()
    }

    /**
     * Views are detached from the container, and a fragment object is removed with an asynchronous
     * commit; other objects are ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
            return
        }
        if (`object` is Fragment) {
            supportFragmentManager?.beginTransaction()?.remove(`object`)?.commit()
        }
    }

    /**
     * Applies the event's first review to the review adapter after 100 ms; requires the reviews
     * page to have been built.
     */
    fun onAvoidDuplicateStarRating(event: AvoidDuplicateStarRatingEvent) {
        showdetailtabrv.postDelayed({
            reviewAdapter?.updateUserReview(event.commentModel?.commentModelList?.getOrNull(0))
        }, 100L)
    }

    /**
     * Page count comes from the tab list, while instantiateItem maps positions by
     * shouldShowPreview (four pages with a preview, three without); positions beyond those get an
     * empty frame.
     */
    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position]

    /**
     * Each position first adds an empty full-size frame with a generated id to the container.
     * Preview, episode and review pages fill that frame and return it, the more-like page returns
     * its own view added beside it, and unmapped positions return the empty frame. Episode and
     * review pages also post StarRatingShowEvent with their screen name.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val linearLayoutManager = object : LinearLayoutManager(context) {}
        val frameLayout = FrameLayout(context)
        frameLayout.id = View.generateViewId()
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(frameLayout)
        if (bookModel.shouldShowPreview == true) {
            when (position) {
                0 -> {
                    createPreviewPage(frameLayout, inflater!!)
                    return frameLayout
                }

                1 -> {
                    EventBus.getDefault().post(StarRatingShowEvent(true, "comic_detail_episode_tab"))
                    createEpisodesPage(frameLayout)
                    return frameLayout
                }

                2 -> {
                    EventBus.getDefault().post(StarRatingShowEvent(true, "comic_detail_review_tab"))
                    createReviewsPage(frameLayout, inflater!!, linearLayoutManager)
                    return frameLayout
                }

                3 -> return createMoreLikeThisPage(container)
            }
        } else {
            when (position) {
                0 -> {
                    EventBus.getDefault().post(StarRatingShowEvent(true, "comic_detail_episode_tab"))
                    createEpisodesPage(frameLayout)
                    return frameLayout
                }

                1 -> {
                    EventBus.getDefault().post(StarRatingShowEvent(true, "comic_detail_review_tab"))
                    createReviewsPage(frameLayout, inflater!!, linearLayoutManager)
                    return frameLayout
                }

                2 -> return createMoreLikeThisPage(container)
            }
        }
        return frameLayout
    }

    /**
     * Fragments match through their root view, and views match by identity; any other object
     * matches nothing.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        if (`object` is Fragment) {
            return `object`.view == view
        }
        if (`object` is View) {
            return view == `object`
        }
        return false
    }

    fun notifyPreviewDestroy() {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostDestroy()
        }
    }

    override fun saveState(): Parcelable? = super.saveState()

    /**
     * Marks the preview as selected only while the frame hosting it is the primary page; any other
     * frame deselects it. Page objects that aren't FrameLayouts leave the state unchanged.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is FrameLayout) {
            if (supportFragmentManager?.findFragmentById(`object`.id) is ReaderPagerFragment) {
                setPreviewSelected(true)
                return
            }
            setPreviewSelected(false)
        }
    }

    fun notifyPreviewNewIntent(intent: Intent?) {
        if (::previewFragment.isInitialized) {
            previewFragment.onHostNewIntent(intent)
        }
    }

    /**
     * With at most one chapter loaded, a next page pending and no load running, a synthetic scroll
     * with dy 1 reruns the near-end callback and banner visibility; because dy is not negative, it
     * stops before the previous-page branch.
     */
    fun refreshScrollState() {
        if (chapterRecyclerView != null && !loadingEpisodes) {
            val chapters = chapterList
            if (chapters != null) {
                if (chapters.size <= 1 && nextUrl != null) {
                    chapterScrollListener.onScrolled(chapterRecyclerView!!, 0, 1)
                }
            }
        }
    }

    // Header shown above the similar comics at the end of the episode list.
    private class SimilarComicsHeader : ListItem
}
