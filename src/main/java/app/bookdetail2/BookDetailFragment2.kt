/*
 * Shows a book's detail screen as a header card above a two-page pager, "Up Next" and "Explore",
 * driven by an activity-scoped HomeViewModel. onCreate injects the factory, builds both view
 * models and registers a fragment-result listener. onCreateView inflates the binding, and
 * onViewCreated reads Args from the arguments, builds the pager adapter, then wires clicks, tabs
 * and observers in that order. Each novelSummary value looks up the book, fills in title, progress
 * and cover, then loads chapters whose first entry picks which library button shows. Subscription
 * results, explore clicks and view-model events reload that chapter list or switch pages.
 */
package app.bookdetail2

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import app.chapter.ChapterInfo
import app.chapter.ChapterMetadata
import app.databinding.TabbedPagerBinding
import app.explore.adapter.PagerFragmentAdapter
import app.viewmodel.ExploreViewModel
import app.viewmodel.ViewModelFactory
import c2.h_2
import d2.i_2
import e2.d_2
import p1.a_2
import kotlin.math.roundToInt

class BookDetailFragment2 : Fragment() {
    /**
     * Set only in onViewCreated, so any callback that reads args must not fire before the view
     * exists.
     */
    private lateinit var args: Args
    /**
     * Assigned in onCreateView; getBinding throws while it is still null.
     */
    private var binding: TabbedPagerBinding? = null
    private lateinit var viewModel: HomeViewModel

    private lateinit var adapter: PagerFragmentAdapter

    /**
     * Filled by the injection call in onCreate, which must come before the HomeViewModel lookup
     * reads it.
     */
    lateinit var appViewModelFactory: ViewModelFactory
    private lateinit var exploreViewModel: ExploreViewModel

    /**
     * Titles by pager position; the order matches the two fragments built in onViewCreated.
     */
    private val tabTitles = listOf(
        "Up Next",
        "Explore"
    )

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; false
     * values on the two page events change nothing.
     */
    private fun observeViewModel() = with(viewModel) {

        upNextPositionEvent.observe(viewLifecycleOwner, { readingProgress ->
            saveReadingPosition(readingProgress)
        })

        signInEvent.observe(viewLifecycleOwner, { isExplorePage ->
            showExploreTab(isExplorePage)
        })

        subscribeEvent.observe(viewLifecycleOwner, { isChapterListPage ->
            showUpNextTab(isChapterListPage)
        })

        setupBookCardObserver()
    }

    private fun saveReadingPosition(readingPosition: Int) =
        viewModel.saveLastPosition(args.bookId, readingPosition)

    private fun showExploreTab(isExplorePage: Boolean) {
        if (isExplorePage) {
            // Index 1 is the Explore page; analytics are tracked only on this switch, not when
            // showing Up Next.
            getBinding().viewPager.setCurrentItem(1, true)
            viewModel.trackAnalytics()
        }
    }

    private fun showUpNextTab(isChapterListPage: Boolean) =
        if (isChapterListPage) getBinding().viewPager.setCurrentItem(0, true) else Unit

    private fun setupBookCardObserver() {
        // Each summary value adds another observer on the getBookById result; a null summary hides
        // the whole header, and any exception is only printed.
        viewModel.novelSummary.observe(viewLifecycleOwner, { metadata ->
            try {
                if (metadata != null) {
                    viewModel.getBookById(metadata.title).observe(viewLifecycleOwner, { wrapper ->
                        bindBookDetails(metadata, wrapper)
                    })
                } else getBinding().tabHeaderInclude.root.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
    }

    private fun bindBookDetails(
        metadata: ChapterMetadata,
        wrapper: BookModelWrapper?,
    ) = wrapper?.results?.let { bookModel ->
        getBinding().tabHeaderInclude.headerLayout.visibility = View.VISIBLE
        getBinding().tabHeaderInclude.bookTitle.text = bookModel.bookTitle
        // Reading progress in percent; full when nothing is known about the chapters
        getBinding().tabHeaderInclude.progressBar.progress = (
            if (metadata.pageCount == 0 || bookModel.chapterCount == 0) 1.0
            else metadata.pageCount.toDouble() / (bookModel.chapterCount ?: 1) * 100
        ).roundToInt()

        // No load happens when the fragment has no activity; the bitmap is requested at 26 by 42
        // dp converted to pixels.
        activity?.let { activity ->
            Glide.with(activity)
                .asBitmap()
                .load(bookModel.imageUrl)
                .override(
                    CommonLib.dpToPx(26F).toInt(),
                    CommonLib.dpToPx(42F).toInt()
                )
                .apply(h_2.C0(a_2.e))
                .into(newCoverImageTarget())
        }

        loadBookList(bookModel.bookId)
    } ?: run { getBinding().tabHeaderInclude.root.visibility = View.GONE }

    private fun registerSubscriptionListener() {
        // Listens on the activity's fragment manager under key "500", scoped to this fragment's
        // lifecycle, so results set there by other fragments reach onSubscriptionResult.
        this@BookDetailFragment2.activity?.supportFragmentManager?.setFragmentResultListener(
            "500",
            this@BookDetailFragment2
        ) { requestKey, bundle -> onSubscriptionResult(requestKey, bundle) }
    }

    private fun onSubscriptionResult(requestKey: String, bundle: Bundle) {
        // Only a bundle with SUBSCRIBED true and the same book id reloads the chapters; a missing
        // SUBSCRIBED flag reads as false.
        if (!bundle.getBoolean("SUBSCRIBED")) return

        if (bundle.getString("BOOK_ID") == args.bookId) loadBookList(args.bookId)
    }

    /**
     * Anonymous subclass of i_2 whose override a passes the delivered bitmap to the header's cover
     * view.
     */
    private fun newCoverImageTarget() = object : i_2<Bitmap>() {
        override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
            setCoverBitmap(resource, transition)
        }

        fun setCoverBitmap(resource: Bitmap, transition: d_2<in Bitmap>?) {
            getBinding().tabHeaderInclude.coverImage.setImageBitmap(resource)
        }
    }


    private fun setupClickListeners() = with(getBinding()) {
        backButton.setOnClickListener { onBackArrowClicked(it) }
        // Tapping the header card does the same as the back arrow: both call onBackPressed.
        tabHeaderInclude.headerLayout.setOnClickListener { onCloseClicked(it) }
        tabHeaderInclude.subscribedImage.setOnClickListener { onExploreClicked(it) }
        tabHeaderInclude.openMyLib.setOnClickListener { onOpenMyLibClick(it) }
    }

    private fun onCloseClicked(it: View?) {
        activity?.onBackPressed()
    }

    private fun onExploreClicked(it: View?) {
        // Each value the returned LiveData emits vibrates and reloads the chapter list, so the
        // library buttons follow the new state.
        exploreViewModel.onComicClicked(
            viewModel.getAuthorUid(),
            args.bookId,
            3,
            "show_screen"
        ).observe(viewLifecycleOwner, { subscribed ->
            onSubscriptionChanged(subscribed)
        })
    }

    private fun onSubscriptionChanged(subscribed: Boolean) {
        CommonLib.vibrateDevice(activity)
        loadBookList(args.bookId)
    }

    private fun onBackArrowClicked(it: View?) {
        activity?.onBackPressed()
    }

    private fun onOpenMyLibClick(it: View?) {

    }

    private fun loadBookList(bookId: String?) {
        // If getBookChapters returns null, nothing is observed and the buttons keep their current
        // visibility.
        viewModel.getBookChapters(bookId, 3)?.observe(viewLifecycleOwner, { chapters ->
            updateLibraryButtons(bookId, chapters)
        })
    }

    private fun updateLibraryButtons(bookId: String?, chapters: List<ChapterInfo>?) {
        // Exactly one of the two buttons is visible: openMyLib when the first chapter's title
        // equals the book id, otherwise subscribedImage, including for a null or empty list.
        if (chapters?.isNotEmpty() == true && chapters.first().title == bookId) {
            getBinding().tabHeaderInclude.openMyLib.visibility = View.VISIBLE
            getBinding().tabHeaderInclude.subscribedImage.visibility = View.GONE
        } else {
            getBinding().tabHeaderInclude.openMyLib.visibility = View.GONE
            getBinding().tabHeaderInclude.subscribedImage.visibility = View.VISIBLE
        }
    }

    private fun setupTabs(): TabbedPagerBinding = with(getBinding()) {
        viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps or the view-model events.
        viewPager.isUserInputEnabled = false
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // These listeners sit on the tab views themselves and log which tab was tapped.
        tabLayout.getTabAt(0)?.view?.setOnClickListener { v -> onUpNextTabClicked(v) }
        tabLayout.getTabAt(1)?.view?.setOnClickListener { v -> onExploreTabClicked(v) }

        this
    }

    private fun onUpNextTabClicked(it: View?) {
        viewModel.logScreenEvent("clicked_up_next")
    }

    private fun onExploreTabClicked(it: View?) {
        viewModel.logScreenEvent("clicked_explore")
    }

    fun getBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first: it fills appViewModelFactory, which the next statement reads.
        RadioLyApplication.getInstance().appComponent.inject(this)

        // Scoped to the activity, so fragments using this activity and class get the same instance
        // and its events.
        viewModel =
            ViewModelProvider(requireActivity(), appViewModelFactory)[HomeViewModel::class.java]

        // Created straight from the factory rather than through a ViewModelProvider, so each
        // onCreate makes a new instance that no store keeps.
        exploreViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(RadioLyApplication.getInstance()).create(
                ExploreViewModel::class.java
            )

        registerSubscriptionListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabbedPagerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        args = fromBundle(arguments)

        // Must exist before setupTabs reads it; position 0 is the Up Next page for this book and
        // position 1 the Explore page.
        adapter = PagerFragmentAdapter(
            requireActivity(),
            arrayOf(
                UpNextFragment.ArgsFactory.Args(bookId = args.bookId).newFragment(),
                PopularNovelFragment.newInstance()
            )
        )

        setupClickListeners()
        setupTabs()
        observeViewModel()
    }

    companion object {
        /**
         * Reads the same keys newFragment writes; a null bundle yields a null book id and false.
         */
        private fun fromBundle(bundle: Bundle?): Args = Args(
            bundle?.getString("com.folioreader.extra.BOOK_ID"),
            bundle?.getBoolean("ADDED_TO_LIBRARY") ?: false
        )

        data class Args(val bookId: String?, val addedToLibrary: Boolean) {
            fun newFragment(): BookDetailFragment2 = BookDetailFragment2().apply {
                arguments = bundleOf(
                    "com.folioreader.extra.BOOK_ID" to bookId,
                    "ADDED_TO_LIBRARY" to addedToLibrary
                )
            }
        }
    }
}
