/*
 * Shows a book's chapter list inside a parent ComicDetailBottomSheet, driven by the state flow of
 * that sheet's view model. observeState collects states while the view is STARTED and hands each
 * ContentReady state to renderState, which builds the adapter once per book and then rebinds
 * chapters and restores scroll on every later state. When the user scrolls up near the top and a
 * previous page exists, captureScrollPosition records an anchor and asks the sheet for earlier
 * chapters. The next state with more chapters scrolls back to that anchor so the list doesn't
 * jump. All view-scoped fields are reset in onDestroyView, so a recreated view starts from
 * scratch.
 */
package app.episodes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import app.bookdetail.BookReaderState
import app.chapter.ChapterProgressState
import app.bookdetail.ChapterListBuilder
import app.bookdetail.ComicDetailBottomSheet
import app.bookdetail.ComicReaderViewModel
import app.databinding.ShimmerListBinding
import app.share.TooltipController
import app.share.gone
import app.share.visible
import app.tooltip.StickyHeaderDecoration
import app.tooltip.StickyTouchListenerFactory
import com.prinelix.novel.app.mobile.adapters.BaseBookAdapter
import com.prinelix.novel.app.mobile.adapters.BookChapterAdapter
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.ui.TooltipViewModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.TooltipData
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.SharedState
import app.tooltip.StickyHeaderAdapter
import com.prinelix.toons.R
import feed.delegates.SimilarComicDelegate
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@UnstableApi
class EpisodeListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: ShimmerListBinding? = null

    private val binding get() = _binding!!

    /**
     * Resolved on first use and cached for the fragment's lifetime, including a null result when
     * the parent is not a ComicDetailBottomSheet.
     */
    private val stateHolder by lazy { findStateHolder() }

    private val parentSheet: ComicDetailBottomSheet?
        get() = parentFragment as? ComicDetailBottomSheet

    private var adapter: BaseBookAdapter? = null
    private var scrollListener: RecyclerViewPreloader<String>? = null
    private var stickyDecoration: StickyHeaderDecoration? = null
    private var rewardedAds: RewardedAds? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null
    private val viewModel by viewModels<TooltipViewModel>()
    private var tooltip: TooltipController? = null
    /**
     * Last (progress list, last-read chapter id) pair pushed to the adapter; renderState compares
     * against it to skip redundant updateItems calls for the same book.
     */
    private var lastPlacement: Pair<List<ChapterProgressState>?, String?>? = null
    /**
     * Set when earlier chapters are requested and consumed by the first render whose chapter count
     * has grown.
     */
    private var pendingScroll: PendingPrevPageScroll? = null
    /**
     * True from the previous-page request until a render restores or drops the anchor; it blocks
     * duplicate requests from repeated scroll events.
     */
    private var scrollRequested = false
    /**
     * Highest scrollEpoch already handled; a larger value in a later state triggers a programmatic
     * scroll.
     */
    private var lastScrollEpoch: Long = 0
    /**
     * The first settled render after view creation scrolls to state.scrollToPosition instead of
     * comparing epochs.
     */
    private var firstLoad = true

    private val episodeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only upward scrolls (negative dy) can lead to loading earlier chapters.
            if (dy >= 0) return
            captureScrollPosition()
        }
    }

    // Scroll anchor remembered while the previous page is loading, so the list can stay in place
    private data class PendingPrevPageScroll(
        val firstVisibleAdapterPos: Int,
        val offsetTop: Int,
        val chapterCountWhenRequestStarted: Int,
        val anchorChapterId: String?
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Listeners and decoration are detached before _binding is cleared, because the binding
        // getter throws afterwards.
        touchListener?.let { binding.itemList.removeOnItemTouchListener(it) }
        touchListener = null
        rewardedAds = null
        binding.itemList.removeOnScrollListener(episodeScrollListener)
        scrollListener?.let { binding.itemList.removeOnScrollListener(it) }
        scrollListener = null
        binding.itemList.adapter = null
        stickyDecoration?.let { try { binding.itemList.removeItemDecoration(it) } catch (_: Exception) {} }
        stickyDecoration = null
        adapter = null
        lastPlacement = null
        // Reset so a recreated view performs the initial scroll again.
        firstLoad = true
        lastScrollEpoch = 0L
        pendingScroll = null
        scrollRequested = false
        tooltip = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        binding.contentLayout.setOnClickListener { onSeekClick(it) }
        observeState()
    }

    private fun observeState() {
        // Without a parent sheet no collection starts and the inflated layout stays as is.
        val sheet = parentSheet ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so the current state is
            // collected and rendered again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // HeaderLoaded leaves the view unchanged; ErrorState only swaps the shimmer for
                // the list.
                stateHolder?.uiStateFlow?.collect { state ->
                    when (state) {
                        is BookReaderState.InitialState -> showShimmer()
                        is BookReaderState.HeaderLoaded -> {
                        }
                        is BookReaderState.ContentReady -> renderState(sheet, state)
                        is BookReaderState.ErrorState -> showList()
                    }
                }
            }
        }
    }

    private fun setupRecycler() {
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            setItemViewCacheSize(10)
            recycledViewPool.setMaxRecycledViews(36, 15)
            // With no animator, rebinding in bindChapters changes rows without change animations.
            itemAnimator = null
            addOnScrollListener(episodeScrollListener)
        }
    }

    private fun captureWhenLaidOut() {
        if (!isAdded || _binding == null) return
        // A zero height means layout has not happened yet, so visible positions would not be
        // meaningful.
        if (binding.itemList.height == 0) return
        captureScrollPosition()
    }

    private fun captureScrollPosition() {
        if (!isAdded) return
        val sheet = parentSheet ?: return
        val state = stateHolder?.uiStateFlow?.value as? BookReaderState.ContentReady ?: return
        val prevUrl = state.prevUrl
        if (prevUrl.isNullOrEmpty()) return
        // No new request while either page load is in flight.
        if (state.isLoadingPreviousPage || state.isLoadingNextPage) return
        if (scrollRequested) return

        val lm = binding.itemList.layoutManager as? LinearLayoutManager ?: return
        val firstPos = lm.findFirstVisibleItemPosition()
        // Only triggers when the first visible item is one of adapter positions 0 to 2.
        if (firstPos == RecyclerView.NO_POSITION || firstPos > 2) return

        val view = lm.findViewByPosition(firstPos)
        val offsetTop = view?.top ?: 0
        // Snapshot of the chapter count; renderState later compares it with the new count to
        // detect prepended chapters.
        val chapterCount = state.episodes.filterIsInstance<ChapterModel>().size
        val anchorChapterId = findAnchorChapterId(adapter, firstPos)
        pendingScroll = PendingPrevPageScroll(firstPos, offsetTop, chapterCount, anchorChapterId)
        // Set before calling the sheet so further scroll events bail out at the scrollRequested
        // check above.
        scrollRequested = true
        sheet.loadPreviousChapters(prevUrl)
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderState(sheet: ComicDetailBottomSheet, state: BookReaderState.ContentReady) {
        // A null bookId stops the render entirely, leaving the shimmer or previous list on screen.
        val currentBookId = state.bookModel.bookId ?: return

        val episodes = state.episodes.filterIsInstance<ChapterModel>()
        val totalChapterCount = state.bookModel.chapterCount ?: 0

        // For example, 19 total chapters hide the seek header and 20 show it, with the count
        // formatted into the title.
        val shouldShowSeek = totalChapterCount >= 20

        if (shouldShowSeek) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.X, totalChapterCount)
        } else {
            binding.contentLayout.visibility = View.GONE
        }

        val newPlacement = Pair(state.comicReaderProgressList, state.lastReadChapterIdFromDb)
        // Also false on the first render, when adapter is null, so a fresh adapter is built.
        val sameBook = adapter?.getBookModel()?.bookId == currentBookId

        if (sameBook) {
            // Pair equality compares the progress list by content and the chapter id by value.
            if (lastPlacement != newPlacement) {
                lastPlacement = newPlacement
                adapter?.updateItems(state.comicReaderProgressList, state.lastReadChapterIdFromDb, false)
            }
        } else {
            lastPlacement = newPlacement
            // Created before the adapter so the tooltip passed into createAdapter is non-null on
            // first build.
            showTooltip()
            val newAdapter = createAdapter(sheet, state, episodes)
            adapter = newAdapter
            newAdapter.setMode(true)

            binding.itemList.adapter = newAdapter

            // The decoration is rebuilt per adapter so sticky headers read from the current one.
            stickyDecoration?.let { binding.itemList.removeItemDecoration(it) }

            stickyDecoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter<*>)
            binding.itemList.addItemDecoration(stickyDecoration!!)

            // Built once per view; its lambdas read the fields at call time, so later adapter,
            // decoration and ads changes are picked up.
            if (touchListener == null) {
                touchListener = StickyTouchListenerFactory.createTouchListener(
                    requireContext(),
                    sheet.fireBaseEventUseCase,
                    { stickyDecoration },
                    { rewardedAds },
                    { adapter },
                    {
                        sheet.dismissAllowingStateLoss()
                    }
                )
                binding.itemList.addOnItemTouchListener(touchListener!!)
            }
            updateScrollListener()
        }

        // Restoration applies only after the previous-page load finished and chapters were added;
        // for example, requested at 30 chapters and now 50 gives 20 > 0, so the anchor is used.
        val pending = if (!state.isLoadingPreviousPage) {
            val current = pendingScroll
            if (current != null && episodes.size - current.chapterCountWhenRequestStarted > 0) current else null
        } else null

        if (pending != null) {
            // Layout is frozen while items are replaced and the scroll applied, so the shifted
            // intermediate position is not laid out; the finally block unfreezes it even if
            // binding throws.
            binding.itemList.suppressLayout(true)
        }
        try {
            ChapterListBuilder.bindChapters(
                bookModel = state.bookModel,
                rawChapters = episodes,
                focusedChapterId = state.nextUrl,
                selectedPlan = state.paymentOffer,
                rewardedAds = state.rawAdsData,
                adapter = adapter!!,
                bannerPlacements = state.bannerPlacements,
                showTopLoadMore = state.isLoadingPreviousPage,
                showBottomLoadMore = state.isLoadingNextPage
            )
            // Kept for the touch listener's rewardedAds lambda.
            rewardedAds = state.rawAdsData
            adapter?.updateRewardedAds(state.rawAdsData)
            // Header rebind only happens while the app is visible.
            if (SharedState.isAppVisible) {
                stickyDecoration?.requestRebind()
            }
            pending?.let { pendingScroll ->
                val currentAdapter = adapter ?: return@let
                val lm = binding.itemList.layoutManager as? LinearLayoutManager
                val chapterIndexFallback = episodes.size - pendingScroll.chapterCountWhenRequestStarted
                // Prefers the anchor chapter's new position; if it is not found, shifts the old
                // position by the number of added chapters, e.g. first visible 1 plus 20 added
                // gives 21, clamped to the last item.
                var targetAdapterPos = currentAdapter.findChapterPosition(pendingScroll.anchorChapterId)
                if (targetAdapterPos < 0) {
                    targetAdapterPos = if (currentAdapter.itemCount == 0) {
                        0
                    } else {
                        (pendingScroll.firstVisibleAdapterPos + chapterIndexFallback)
                            .coerceIn(0, currentAdapter.itemCount - 1)
                    }
                }
                // Reusing the saved top offset keeps the anchor row at the same pixel position.
                lm?.scrollToPositionWithOffset(targetAdapterPos, pendingScroll.offsetTop)
                this.pendingScroll = null
                scrollRequested = false
            }
        } finally {
            if (pending != null) {
                binding.itemList.suppressLayout(false)
            }
        }

        // A finished load that added no chapters drops the anchor so a later upward scroll can
        // request again.
        if (!state.isLoadingPreviousPage && pending == null) {
            scrollRequested = false
            pendingScroll = null
        }

        // Programmatic scrolls happen only when no page load or anchor restore is in progress.
        if (pending == null && !state.isLoadingPreviousPage && !state.isLoadingNextPage) {
            val lm = binding.itemList.layoutManager as? LinearLayoutManager
            if (firstLoad) {
                if (state.scrollToPosition > 0) {
                    val adapterPos = findPositionForChapter(adapter!!, episodes, state.scrollToPosition)
                    lm?.scrollToPositionWithOffset(adapterPos, 0)
                }
                firstLoad = false
            } else if (state.scrollEpoch > lastScrollEpoch) {
                val adapterPos = findPositionForChapter(adapter!!, episodes, state.scrollToPosition)
                lm?.scrollToPositionWithOffset(adapterPos, 0)
            }
            lastScrollEpoch = state.scrollEpoch
        }

        showList()

        // Posted so it runs after layout; if the list already sits near the top with a previous
        // page available, earlier chapters load without another scroll.
        if (pending == null && !state.isLoadingPreviousPage && !state.isLoadingNextPage && !state.prevUrl.isNullOrEmpty()) {
            binding.itemList.post {
                captureWhenLaidOut()
            }
        }
    }

    private fun createAdapter(
        sheet: ComicDetailBottomSheet,
        state: BookReaderState.ContentReady,
        episodes: List<ChapterModel>,
    ): BookChapterAdapter {
        // Positional: context, book, module name, module id, module position, similar-comics
        // delegate, screen name, tracker, algo name, entity position, stored progress, last read
        // chapter, load-more listener, lifecycle owner, tooltip, click handler.
        return BookChapterAdapter(
            requireContext(),
            state.bookModel,
            sheet.moduleName,
            sheet.moduleId,
            sheet.modulePosition,
            SimilarComicDelegate(
                exploreViewModel = sheet.exploreViewModel,
                childFragmentManager = sheet.childFragmentManager,
                topSourceModel = TopSourceModel(),
                fireBaseEventUseCase = sheet.fireBaseEventUseCase,
                placementTypes = PlacementTypes.EPISODE_END,
                sourceComicId = state.bookModel.bookId ?: ""
            ),
            sheet.screenName,
            sheet.fireBaseEventUseCase,
            sheet.algoName,
            sheet.entityPosition,
            state.comicReaderProgressList,
            state.lastReadChapterIdFromDb,
            object : BaseBookAdapter.LoadMoreListener {
                // Reads nextUrl from the state holder when load-more fires, not from the state the
                // adapter was built with.
                override fun onLoadMore() {
                    stateHolder?.nextUrl?.let { sheet.loadNextChapters(it) }
                }
            },
            viewLifecycleOwner,
            tooltip
        ) { event -> onOpenBook(sheet, event as OpenBookEvent) }
    }

    /**
     * Fills the event with the holder's current page URLs and the sheet's current book, keeping
     * the event's own book when the sheet has none, then posts it and closes the sheet.
     */
    private fun onOpenBook(sheet: ComicDetailBottomSheet, event: OpenBookEvent) {
        event.prevUrl = stateHolder?.prevUrl
        event.nextUrl = stateHolder?.nextUrl
        event.bookModel = sheet.getCurrentBook() ?: event.bookModel
        EventBus.getDefault().post(event)
        sheet.dismissAllowingStateLoss()
    }

    /**
     * The preloader comes from the current adapter; if createRequestBuilder returns null, no
     * preloader is attached.
     */
    private fun updateScrollListener() {
        scrollListener?.let { binding.itemList.removeOnScrollListener(it) }
        scrollListener = null
        scrollListener = (adapter as? BookChapterAdapter)?.createRequestBuilder()?.also {
            binding.itemList.addOnScrollListener(it)
        }
    }

    private fun showShimmer() {
        binding.shimmerLayout.visible()
        binding.shimmerLayout.startShimmer()
        binding.itemList.gone()
    }

    private fun showList() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.gone()
        binding.itemList.visible()
    }

    private fun onSeekClick(view: View) {
        val sheet = parentSheet ?: return
        val lm = binding.itemList.layoutManager as? LinearLayoutManager ?: return
        sheet.showEpisodeNavigation(getFirstVisibleChapterNumber(lm))
    }

    private fun getFirstVisibleChapterNumber(lm: LinearLayoutManager): Int {
        val bookAdapter = adapter ?: return 0
        // Clamping turns NO_POSITION (-1) into 0 so the range stays valid.
        val first = lm.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = lm.findLastVisibleItemPosition().coerceAtLeast(first)
        for (adapterPos in first..last) {
            val item = bookAdapter.getItemAt(adapterPos)
            if (item is ChapterModel) return item.naturalSequenceNumber
        }
        // Falls back to the first chapter anywhere in the adapter; returns 0 when there are no
        // chapter rows.
        for (adapterPos in 0 until bookAdapter.itemCount) {
            val item = bookAdapter.getItemAt(adapterPos)
            if (item is ChapterModel) return item.naturalSequenceNumber
        }
        return 0
    }

    /**
     * Returns the id of the first chapter row at or after the given position, skipping non-chapter
     * rows, or null if none follows.
     */
    private fun findAnchorChapterId(bookAdapter: BaseBookAdapter?, firstVisibleAdapterPos: Int): String? {
        if (bookAdapter == null) return null
        for (adapterPos in firstVisibleAdapterPos until bookAdapter.itemCount) {
            val item = bookAdapter.getItemAt(adapterPos)
            if (item is ChapterModel) return item.chapterId
        }
        return null
    }

    /**
     * scrollTo is an index into episodes, mapped to that chapter's adapter position; if the index
     * is out of range or the chapter is not found, it is used directly as an adapter position
     * clamped to 0..itemCount-1.
     */
    private fun findPositionForChapter(bookAdapter: BaseBookAdapter, episodes: List<ChapterModel>, scrollTo: Int): Int {
        val maxAdapterPos = (bookAdapter.itemCount - 1).coerceAtLeast(0)
        if (scrollTo in episodes.indices) {
            val targetAdapterPos = bookAdapter.findChapterPosition(episodes[scrollTo].chapterId)
            if (targetAdapterPos >= 0) return targetAdapterPos
        }
        return scrollTo.coerceIn(0, maxAdapterPos)
    }

    private fun findStateHolder(): ComicReaderViewModel? {
        val sheet = parentSheet ?: return null
        return sheet.comicDetailViewModel
    }

    private fun showTooltip() {
        // Created at most once per view; onDestroyView clears it so a new view gets a new
        // controller.
        if (tooltip != null) return
        val data = TooltipData(
            "Your tooltip message", Color.parseColor("#040405"), crossColor = Color.parseColor("#040405")
        )
        tooltip = TooltipController(
            binding.itemList,
            null,
            data,
            viewModel.tooltipState,
            null
        )
    }
}
