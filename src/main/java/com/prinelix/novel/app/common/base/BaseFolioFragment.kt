/*
 * State lives here: chapters holds the last fetched page of chapters, current holds the chapter
 * shown last, and items holds the rows (transition cards, frames, recommendations) that the single
 * WebtoonAdapter draws. loadChapter fetches a page and calls showChapter, which either rebuilds
 * items or extends them, then notifies the adapter. The scroll listener calls showNextChapter each
 * time the list is dragged down to its last row. The host and the wallet callbacks drive the page
 * through public methods, and most of those reload the current chapter. handler carries delayed
 * work, and onDestroyView and stopPlaybackTimer cancel it.
 */
package com.prinelix.novel.app.common.base

import android.content.Intent
import app.wallet.ui.FaqSheet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail.BookCache
import app.bookdetail.ComicReaderViewModel
import app.databinding.ComicReaderBinding
import app.reader.ComicReaderFragment
import app.share.setGone
import app.share.setVisible
import app.viewmodel.AppViewModel
import app.viewmodel.ExploreViewModel
import app.viewmodel.ViewModelFactory
import app.wallet.WalletUseCase
import app.wallet.paging.WalletViewModel
import app.wallet.ui.ExitRecommendationCallback
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.model.ComicDataModel
import com.prinelix.novel.app.common.model.ComicTransitionModel
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.adapters.CommentsViewHolder
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import com.prinelix.novel.app.models.BasePlayerFeed
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.mobile.views.EpisodeListBottomSheet
import com.prinelix.novel.app.models.PlacementTypes
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.SimilarComicData
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.reader.WebtoonLayoutManager
import com.prinelix.novel.app.reader.WebtoonRecyclerView
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import feed.delegates.SimilarComicDelegate
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import webtoon.WebtoonAdapter

/**
 * The webtoon reader page: loads the book's chapter page from the server, shows the chosen
 * chapter's frames in a WebtoonRecyclerView and goes on to the next chapter at the end of one.
 * A locked chapter asks for the wallet unlock sheet; the last one is followed by recommendations.
 */
abstract class BaseFolioFragment : Fragment(), ExitRecommendationCallback, CommentsViewHolder.CommentActionListener {

    /**
     * Lateinit: readerViewModel and createAdapter read viewModelFactory, and createAdapter reads
     * analyticsEventTracker. Reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var analyticsEventTracker: AnalyticsEventTracker
    lateinit var walletUseCase: WalletUseCase

    var readerCallback: ComicReaderFragment.ReaderCallback? = null
    /**
     * Receives the title of every chapter that showChapter displays, locked chapters included.
     */
    var chapterSelectionListener: ComicReaderFragment.ChapterSelectionListener? = null

    /**
     * Main-thread handler. scrollThenWait posts onto it, and onDestroyView and stopPlaybackTimer
     * drop every pending post.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between onCreateView and onDestroyView. Late coroutine or observer callbacks
     * reach it through safe calls, so they do nothing once the view is gone.
     */
    private var binding: ComicReaderBinding? = null
    private var adapter: WebtoonAdapter? = null
    /**
     * This same list object is passed to the adapter in createAdapter, so every change here is
     * followed by a notify call on the adapter.
     */
    private val items = mutableListOf<ViewTypeItem>()
    /**
     * The last non-empty chapter page loaded. showNextChapter walks it by index, and
     * showEpisodeList hands it to the sheet.
     */
    private var chapters: List<ChapterModel> = emptyList()
    private var current: ChapterModel? = null
    private var autoPlay = false
    /**
     * When false, reaching the end of the list neither appends a chapter nor asks for
     * recommendations.
     */
    private var pagingEnabled = true
    /**
     * Set once recommendations are requested and never cleared here, so they are fetched at most
     * once per fragment instance, even after a reload.
     */
    private var recommendationsShown = false

    private val readerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ComicReaderViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the reader state saved here is shared with the activity's other
     * fragments.
     */
    private val appViewModel by lazy { ViewModelProvider(requireActivity())[AppViewModel::class.java] }

    private val bookId: String get() = requireArguments().getString(ARG_BOOK_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComicReaderBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvComic.layoutManager = WebtoonLayoutManager(requireContext(), null, 0, 0)
        binding.rvComic.addScrollListener(object : WebtoonRecyclerView.ScrollListener {
            override fun onVisibleRangeChanged(view: WebtoonRecyclerView, dy: Int, firstVisible: Int, lastVisible: Int) {
                // dy > 0 means a downward scroll. With 30 rows, lastVisible 29 is the last row, so
                // the next chapter is appended. That grows items, and the check stops firing until
                // the new end is reached.
                if (dy > 0 && lastVisible >= items.size - 1) showNextChapter()
            }
        })
        binding.closeIcon.setOnClickListener { dismissFolio() }
        binding.titleText.setOnClickListener { showEpisodeList() }
        // Reader arguments count only when they belong to this book. Otherwise no sequence number
        // is passed, and the lookup relies on the chapter id or falls back to the first chapter.
        val args = FolioActivity.readerArgs?.takeIf { it.bookId == bookId }
        loadChapter(requireArguments().getString(ARG_CHAPTER_ID), args?.chapterNumber)
    }

    override fun onDestroyView() {
        // Drops pending scrollThenWait callbacks so that none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        // The adapter is detached and both references dropped, so the next onViewCreated builds a
        // fresh adapter through showChapter.
        binding?.rvComic?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Fetches the chapter page that holds the chapter (by id, else by sequence number, else the
     * first one) and shows it.
     */
    private fun loadChapter(chapterId: String?, sequence: Int?) {
        // The page size comes from the reader arguments' book, or 20 when there is none.
        val pageSize = FolioActivity.readerArgs?.bookModel?.pageSize ?: 20
        viewLifecycleOwner.lifecycleScope.launch {
            // The page to fetch is computed from the wanted sequence number (1 when none is given)
            // and the page size.
            val wrapper = readerViewModel.fetchChapter(bookId, readerViewModel.computePageCount(sequence ?: 1, pageSize), true)
            val list = wrapper?.listOfChapters.orEmpty()
            // An empty or failed fetch shows the error layout and leaves chapters and items as
            // they were.
            if (list.isEmpty()) {
                binding?.errorLayout.setVisible()
                return@launch
            }
            chapters = list
            // Example: if chapter id c7 is not on the page but a chapter with
            // naturalSequenceNumber 7 is, that chapter is picked. If neither matches, the page's
            // first chapter is shown.
            showChapter(list.firstOrNull { it.chapterId == chapterId }
                ?: list.firstOrNull { it.naturalSequenceNumber == sequence } ?: list.first(), append = false)
        }
    }

    private fun showChapter(chapter: ChapterModel, append: Boolean) {
        val binding = binding ?: return
        binding.errorLayout.setGone()
        // current must be set before promptIfLocked, which reads it to decide whether to post the
        // unlock event.
        current = chapter
        binding.titleText.text = chapter.chapterTitle
        chapterSelectionListener?.onChapterSelected(chapter.chapterTitle.orEmpty())
        // A fresh show replaces every row. An append keeps the earlier chapters' rows and adds a
        // transition card first.
        if (!append) items.clear()
        if (append) {
            items.add(ComicTransitionModel(chapter.chapterTitle.orEmpty(), chapter.showTitle.orEmpty(), bookId, chapter.chapterId.orEmpty()))
        }
        // A locked chapter adds no frames and is not saved as reading progress. Only its
        // transition card shows, and only when appending.
        if (chapter.isLocked == true) {
            promptIfLocked()
        } else {
            items.addAll(framesOf(chapter))
            appViewModel.saveComicState(bookId, chapter.chapterId, chapter.entityType)
            // The book's last read episode with its sequence number, which the detail's Continue opens.
            val book = FolioActivity.readerArgs?.bookModel?.takeIf { it.bookId == bookId }
            appViewModel.saveReaderBook(bookId, chapter.chapterId, chapter.naturalSequenceNumber, chapter.chapterTitle,
                chapter.entityType, chapter.preferenceType, book?.imageUrl.orEmpty(), (chapter.showTitle ?: book?.bookTitle).orEmpty())
        }
        // The adapter is built only once, from the first chapter shown, so its frame sizes stay
        // those of that chapter for every chapter appended later.
        val adapter = adapter ?: createAdapter(chapter).also {
            adapter = it
            binding.rvComic.adapter = it
        }
        // A full refresh, since rows may have been cleared as well as added.
        adapter.notifyDataSetChanged()
    }

    /**
     * One frame per image of the chapter: the image base URL, the frame number from 1 and the
     * file extension.
     */
    private fun framesOf(chapter: ChapterModel): List<ComicDataModel> {
        // With no image meta or no base URL, the chapter gets no frames.
        val meta = chapter.imageMeta ?: return emptyList()
        val base = meta.baseUrl ?: return emptyList()
        // A null or 0 cnt gives an empty range. Example: base x/, cnt 3 and ext null give x/1.png,
        // x/2.png and x/3.png, with frames numbered 1 to 3.
        return (1..(meta.cnt ?: 0)).map { frame ->
            ComicDataModel(bookId, "$base$frame.${meta.ext ?: "png"}", chapter.naturalSequenceNumber, chapter.chapterId.orEmpty(), frame)
        }
    }

    private fun createAdapter(chapter: ChapterModel): WebtoonAdapter {
        val meta = chapter.imageMeta
        val width = resources.displayMetrics.widthPixels
        // Frame heights scale with the screen width, as the images' own sizes give them.
        val height = meta?.height?.let { h -> meta.width?.takeIf { it > 0 }?.let { h * width / it } } ?: width
        // The last frame uses its own sizes when they are given, and otherwise the normal frame
        // height.
        val lastHeight = meta?.lastHeight?.let { h -> meta.lastWidth?.takeIf { it > 0 }?.let { h * width / it } } ?: height
        return WebtoonAdapter(
            requireContext(),
            items,
            Pair(width, height),
            Pair(width, lastHeight),
            ViewPreloadSizeProvider(),
            SimilarComicDelegate(
                ViewModelProvider(requireActivity())[ExploreViewModel::class.java],
                childFragmentManager,
                TopSourceModel(),
                analyticsEventTracker,
                PlacementTypes.READER,
                bookId
            ),
            analyticsEventTracker,
            ViewModelProvider(this, viewModelFactory)[WalletViewModel::class.java],
            requireArguments().getString(ARG_SOURCE),
            viewLifecycleOwner,
            this,
            this
        )
    }

    /** The book's episode list over the reader; an episode picked there opens here. */
    private fun showEpisodeList() {
        // Takes the book from the reader arguments when they match, else from BookCache. With
        // neither, no sheet opens.
        val book = FolioActivity.readerArgs?.bookModel?.takeIf { it.bookId == bookId } ?: BookCache.getBook(bookId) ?: return
        // Overwrites the chapters of that same book object with the loaded page, which also
        // changes the book held by readerArgs or BookCache.
        book.chapters = chapters.toMutableList()
        EpisodeListBottomSheet.show(childFragmentManager, book, null, null, current?.naturalSequenceNumber ?: 0, false, null)
            .setEpisodeClickListener(object : EpisodeListBottomSheet.EpisodeClickListener {
                override fun onEpisodeSelected(position: Int, sequenceNo: Int, chapter: ChapterModel?, mergeWithPrev: Boolean,
                                               fromSeasonPass: Boolean, openTranscript: Boolean) {
                    // A picked episode replaces the rows instead of appending. A null chapter does
                    // nothing.
                    chapter?.let { showChapter(it, append = false) }
                }

                override fun onBookLoaded(book: BookModel?) = Unit

                override fun onChapterWrapperChanged(wrapper: ChapterModelWrapper?, shouldPlayNext: Boolean) = Unit
            })
    }

    private fun showNextChapter() {
        if (!pagingEnabled) return
        // indexOf returns -1 when current equals no loaded chapter. In that case getOrNull(0) may
        // be non-null, but the index check still sends control to the recommendations branch.
        val index = chapters.indexOf(current)
        val next = chapters.getOrNull(index + 1)
        if (next != null && index >= 0) {
            showChapter(next, append = true)
        } else if (!recommendationsShown) {
            recommendationsShown = true
            fetchRecommendationData(PlacementTypes.READER)
        }
    }

    fun currentChapter(): ChapterModel? = current

    /**
     * Anything posted on this handler is cancelled by stopPlaybackTimer and by onDestroyView.
     */
    fun getHandler(): Handler = handler

    fun isAutoReading(): Boolean = autoPlay

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlay = enabled
    }

    /**
     * Scrolls the list by dy, then calls onDone once timeoutMillis have passed.
     */
    fun scrollThenWait(recyclerView: RecyclerView, dy: Int, timeoutMillis: Long, onDone: () -> Unit) {
        recyclerView.smoothScrollBy(0, dy)
        // The delay is counted from this call, not from the end of the scroll, so onDone may run
        // while the list is still moving.
        handler.postDelayed({ onDone() }, timeoutMillis)
    }

    fun triggerRefresh() {
        adapter?.notifyDataSetChanged()
    }

    fun refreshComments() {
        // Only rows whose viewType is 34 are rebound, with one notifyItemChanged each. Other rows
        // keep their bound views.
        items.forEachIndexed { index, item -> if (item.viewType == 34) adapter?.notifyItemChanged(index) }
    }

    fun fetchEpisodeReadStatus() {
        // Reloads the page and shows the current chapter afresh, dropping appended chapters and
        // recommendations from items. Because recommendationsShown stays set, recommendations are
        // not fetched again.
        current?.let { loadChapter(it.chapterId, it.naturalSequenceNumber) }
    }

    /**
     * Adds the titles recommended for the placement below the chapters.
     */
    fun fetchRecommendationData(placementTypes: PlacementTypes) {
        // The observer is tied to the view lifecycle. A response that is not a BaseResponse with a
        // list result adds nothing.
        appViewModel.fetchRecommendations(RecommendationFeedRequest(bookId, placementTypes, 1, 10))
            .observe(viewLifecycleOwner) { response ->
                @Suppress("UNCHECKED_CAST")
                val feeds = (response as? BaseResponse<*>)?.getResult() as? List<BasePlayerFeed> ?: return@observe
                // Every emission appends its rows after whatever items already holds.
                feeds.forEach { items.add(SimilarComicData(it)) }
                adapter?.notifyDataSetChanged()
            }
    }

    /**
     * resumeReader, refreshAfterUnlock and refreshFolioActivity all end in fetchEpisodeReadStatus.
     */
    fun resumeReader() = fetchEpisodeReadStatus()

    fun refreshAfterUnlock() = fetchEpisodeReadStatus()

    fun refreshFolioActivity() = fetchEpisodeReadStatus()

    /**
     * A new intent opens the chapter that the latest reader arguments name.
     */
    fun handleIntentChapters(intent: Intent?) {
        val args = FolioActivity.readerArgs ?: return
        // Arguments for another book are ignored, and the intent itself is not read.
        if (args.bookId == bookId) loadChapter(args.chapterId, args.chapterNumber)
    }

    fun stopPlaybackTimer() {
        // Cancels every pending post on handler, scrollThenWait callbacks included, and turns auto
        // play off.
        handler.removeCallbacksAndMessages(null)
        autoPlay = false
    }

    fun dismissFolio() {
        (activity as? FolioActivity)?.finish()
    }

    fun promptIfLocked() {
        // FolioActivity's onOpenWalletUnlockSheet receives this while that activity is started,
        // and opens the unlock sheet for the current chapter.
        if (current?.isLocked == true) EventBus.getDefault().post(OpenWalletUnlockSheetEvent(true))
    }

    fun clearReader() {
        items.clear()
        adapter?.notifyDataSetChanged()
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    fun dispatchTouchEvent(ev: MotionEvent) {
        // Forwards the activity's touch events to the list's gesture detector. Without a view this
        // is a no-op.
        binding?.rvComic?.getGestureDetector()?.onTouchEvent(ev)
    }

    override fun onCancel() = Unit

    /**
     * Only a confirmed result reloads the chapter, so its lock state is fetched again.
     */
    override fun onResult(confirmed: Boolean) {
        if (confirmed) refreshAfterUnlock()
    }

    override fun onMessage(message: String?) = Unit

    override fun onFaqLoaded(faqInfo: BaseResponse.FaqInfo?) {
        // Shown through the parent fragment manager, not among this fragment's children.
        FaqSheet.newInstance(parentFragmentManager, faqInfo)
    }

    /**
     * Every payment result reloads the chapter, whatever resultKey holds.
     */
    override fun onPaymentResult(resultKey: Int, byCoins: Int?, amount: Int) = refreshAfterUnlock()

    override fun onPaymentEvent(resultKey: Int, bookId: String, coins: Int, method: String, error: String?) = Unit

    override fun onCommentClick(emoji: String?, position: Int) = Unit

    override fun onSeeAllClicked() = Unit

    companion object {
        /**
         * Keys of the arguments bundle, read by bookId, onViewCreated and createAdapter.
         */
        const val ARG_BOOK_ID = "arg_book_id"
        const val ARG_CHAPTER_ID = "arg_chapter_id"
        const val ARG_SOURCE = "arg_source"
    }
}
