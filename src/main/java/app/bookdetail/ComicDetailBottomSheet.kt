/*
 * Shows one comic's details in a draggable bottom sheet: a header with title, tags, stats, cover
 * and creators, a tabbed pager of episodes and related pages, library and share actions, and an
 * "about" pane that replaces the main content. Data comes mainly from ComicReaderViewModel's
 * uiStateFlow, which drives the header, tabs and pager, and its overlayStateFlow, which switches
 * between the main content and the about pane; both are collected only while the view is started.
 * Activity-scoped view models supply saved reading progress, chapter pages fetched by URL, the
 * about-pane feed, subscription lookups and library changes. Loads, observers and click handlers
 * return early while bookId is null, so they rely on onPostCreate having read the arguments first.
 * Results leave the sheet as EventBus posts, such as opening a chapter, asking for login or
 * showing a loader, and as analytics events.
 */
package app.bookdetail

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.base.BaseBottomSheetFragment
import com.prinelix.novel.app.mobile.adapters.ComicsTopicTagAdapter
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.ui.EpisodeRangeBottomSheet
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.CommonBottomSheetModel
import com.prinelix.novel.app.models.ComicsTopicTag
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.preview.PreviewModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.setTruncatedText
import com.prinelix.toons.R
import app.databinding.ComicDetailBindingBase
import app.playback.ReelPlayerViewModel
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import app.ui2.CommonBottomSheetFragment
import app.chapter.ChapterInfo
import app.tooltip.ChapterListUtils
import app.util.DeviceInfo
import app.library.LibraryUpdateFlags
import app.share.ShareHelper
import app.share.gone
import app.share.visible
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds the book id and tracking fields read from arguments, plus view-bound tab and subscription
 * state that onDestroyView resets so a new view rebuilds it. Media3's UnstableApi is an opt-in
 * marker, so code that uses this class must opt in too.
 */
@UnstableApi
class ComicDetailBottomSheet :
    BaseBottomSheetFragment<ComicDetailBindingBase, ComicReaderViewModel>() {

    override val isDraggable: Boolean = true

    override val initialState: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * These three overrides configure the base sheet; no code in this class reads them.
     */
    override val heightRatio: Float = 0.92f

    /**
     * Assigned in onViewModelReady; reading any of these five before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comicDetailViewModel: ComicReaderViewModel
    lateinit var userViewModel: ContentViewModel
    lateinit var genericViewModel: AppViewModel
    lateinit var exploreViewModel: ExploreViewModel
    lateinit var pocketPlayerViewModel: ReelPlayerViewModel
    private var bookId: String? = null
    /**
     * Read-only view of bookId for outside callers; the companion's showSheet reads the private
     * field directly.
     */
    val comicId: String? get() = bookId
    /**
     * Set by the factories as a plain field, not an argument, so a fragment recreated by the
     * FragmentManager starts with it null and falls back to BookCache or the network.
     */
    private var book: BookModel? = null
    /**
     * These tracking fields are written only from arguments and are forwarded unchanged to the
     * pager adapter, analytics maps and OpenBookEvent.
     */
    var moduleName: String? = null
        private set
    var moduleId: String? = null
        private set
    var modulePosition: String? = null
        private set
    public override var screenName: String? = null
        private set
    var algoName: String? = null
        private set
    var entityPosition: String? = null
        private set
    /**
     * Kept by observePreview and handed to PreviewPagerAdapter only when the adapter is built, so
     * an adapter built earlier does not receive a later value.
     */
    private var preview: PreviewModelWrapper? = null
    /**
     * True until the first overlay emission; it lets a first Loading state apply without
     * animation.
     */
    private var isInitialLoad = true
    private var tabsAdapter: PreviewPagerAdapter? = null
    private lateinit var aboutPaneController: BookDetailBinder
    private lateinit var analyticsTracker: BookDetailEventTracker
    private var tabMediator: TabLayoutMediator? = null
    private var tabListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Comma-joined names of the current tabs; if a new tab set produces the same key,
     * updateTabsAndPager keeps the pager and only refreshes counts.
     */
    private var lastTabsKey: String? = null
    /**
     * Written by observeEpisodes from the Content state's shouldAnimate flag and read when the
     * about pane binds, as autoScrollToCreators.
     */
    private var animateAboutTransition = false

    override fun createBinding(): ComicDetailBindingBase =
        ComicDetailBindingBase.inflate(layoutInflater)

    override fun getViewModelClass(): Class<ComicReaderViewModel> = ComicReaderViewModel::class.java

    /**
     * While the about pane shows content, Back closes the pane instead of the sheet. Only the up
     * event is consumed; the down event and every other key return false and reach the dialog's
     * default handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                comicDetailViewModel.overlayStateFlow.value is OverlayState.Content
            ) {
                comicDetailViewModel.hideOverlay()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    /**
     * The sheet's own view model comes from the base class. The other four come from
     * requireActivity(), so they are shared with the host activity and its other fragments rather
     * than recreated per sheet.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()
        comicDetailViewModel = getViewModel() as ComicReaderViewModel
        userViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        pocketPlayerViewModel =
            ViewModelProvider(requireActivity()).get(ReelPlayerViewModel::class.java)
        genericViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)
        exploreViewModel = ViewModelProvider(requireActivity()).get(ExploreViewModel::class.java)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Member injection through the application component; the application instance must exist
        // before this runs.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    /**
     * A single instance is kept so observeEpisodes can remove it before observing again, leaving
     * one registration on the feed instead of one per Content emission.
     */
    private val observer = Observer<BookModelWrapper> { wrapper ->
        onBookWrapperChanged(wrapper)
    }

    override fun onViewReady() {
        super.onViewReady()
        observeBookState()
        observeUiState()
    }

    /**
     * Missing arguments leave every field null, so later loads return early and analytics records
     * "null" for the name fields.
     */
    override fun onPostCreate() {
        super.onPostCreate()
        arguments?.let {
            bookId = it.getString(ARG_BOOK_ID)
            moduleName = it.getString(ARG_MODULE_NAME)
            moduleId = it.getString(ARG_MODULE_ID)
            modulePosition = it.getString(ARG_MODULE_POSITION)
            screenName = it.getString(ARG_SCREEN_NAME)
            algoName = it.getString(ARG_ALGO_NAME)
            entityPosition = it.getString(ARG_ENTITY_POSITION)
        }
    }

    /**
     * The binder receives a lambda rather than the id, so it reads bookId when it needs it.
     * loadInitialBook paints the header from a passed-in or cached book before loadBook's fetch
     * answers, and observePreview starts listening for the preview frame.
     */
    override fun onPrepareView() {
        super.onPrepareView()
        aboutPaneController = BookDetailBinder(
            binding.comicSheetAbout,
            fireBaseEventUseCase,
            bookIdProvider = { bookId.orEmpty() })
        aboutPaneController.setupRecyclerViews(requireContext())

        analyticsTracker = BookDetailEventTracker(fireBaseEventUseCase)
        setupClickListeners()
        loadInitialBook()
        loadBook()
        observePreview()
    }

    /**
     * Clears the pager adapter, mediator and cached keys along with the binding. Without resetting
     * lastTabsKey and lastSubscriptionBookId, a recreated view would skip rebuilding tabs and
     * would never observe the subscription state again.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        lastTabsKey = null
        binding.viewPager.adapter = null
        aboutPaneController.unbind()
        bindingOrNull = null
        tabsAdapter = null
        lastSubscriptionBookId = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing the sheet asks the shared player to play again when DeviceInfo reports ready.
        playIfAllowed()
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener { onContinueClick(it) }

        binding.heroBackButton.setOnClickListener { onHeroBackPressed(it) }
        binding.shareButton.setOnClickListener {
            onSharePressed(it)
        }
        binding.libraryButton.setOnClickListener { onLibraryPressed(it) }

        // The description opens the about pane without the info section, the creator views with it
        binding.sheetShowDescription.setOnClickListener { onSecondaryTabTap(it) }
        // All four creator views share one handler, so any of them opens the same pane.
        binding.sheetInfoContainer.setOnClickListener { onPrimaryTabTap(it) }
        binding.sheetArtistInfoContainer.setOnClickListener { onPrimaryTabTap(it) }
        binding.sheetCreatorNameText.setOnClickListener { onPrimaryTabTap(it) }
        binding.sheetMoreCreatorsText.setOnClickListener { onPrimaryTabTap(it) }
    }

    private fun loadInitialBook() {
        // Prefers the book handed to the factory and otherwise uses BookCache; with neither, the
        // header stays empty until the view model emits.
        val displayBook = book ?: bookId?.let { BookCache.getBook(it) }
        displayBook?.let { ensureTopUi(it) }
    }

    fun refresh() {
        // Same as reloadEpisodes with no sequence, which keeps the position without an override.
        reloadEpisodes()
    }

    /**
     * If the view model already holds ContentReady for this id, only the last-read position is
     * saved again, with lastReadSequence passed only when positive, so 0 or a negative value
     * becomes null. Any other state, including a book with a different id, cancels the current
     * load and starts a full one.
     */
    fun reloadEpisodes(lastReadSequence: Int? = null) {
        val id = bookId ?: return
        val currentState = comicDetailViewModel.uiStateFlow.value
        val currentBook = (currentState as? BookReaderState.ContentReady)?.bookModel

        if (currentBook?.bookId == id) {
            // Refresh existing instance data
            comicDetailViewModel.saveLastReadPosition(
                bookId = id,
                readerProgressWithLastReadLiveData = genericViewModel.getLastReadIndex(id),
                lastReadLiveData = genericViewModel.getLastOffset(id),
                lastReadSequence?.takeIf { it > 0 }
            )
        } else {
            // Full reload if model is missing
            comicDetailViewModel.cancelLoading()
            loadBook()
        }
    }

    fun loadBook() {
        val id = bookId ?: return
        // Starts the full load with the known book and three progress LiveData values. The
        // trailing lambda lets the view model fetch further chapter pages by URL, with an
        // unchecked cast of the result.
        comicDetailViewModel.loadComicDetails(
            id,
            book,
            genericViewModel.getSavedProgress(id),
            genericViewModel.getLastOffset(id),
            genericViewModel.getLastReadIndex(id),
        ) { url -> genericViewModel.fetchUrlContent(url) as LiveData<ChapterModelWrapper> }
    }

    fun onRewardedAds(ads: RewardedAds?) {
        // Ads arriving after the fragment is detached are dropped.
        if (!isAdded) return

        comicDetailViewModel.updateRewardedAds(ads)
    }

    private fun observePreview() {
        val id = bookId ?: return
        // Fetching may return null, and then nothing is observed; results that are not
        // PreviewModelWrapper are ignored and leave the stored preview as it is.
        genericViewModel.fetchLastReadFrame(id)?.observe(viewLifecycleOwner) { wrapper ->
            if (wrapper is PreviewModelWrapper) {
                preview = wrapper
            }
        }
    }

    private fun observeBookState() {
        // repeatOnLifecycle cancels both collectors when the view stops and starts them again on
        // each return to STARTED. The two child launches let state and one-off events be collected
        // at the same time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    comicDetailViewModel.uiStateFlow.collect { state ->
                        when (state) {
                            is BookReaderState.InitialState -> hideViewPager()
                            is BookReaderState.HeaderLoaded -> {
                                // The header state paints the top and tabs but leaves the pager's
                                // visibility unchanged.
                                ensureTopUi(state.bookModel)
                                updateTabsAndPager(state.bookModel)
                            }

                            is BookReaderState.ContentReady -> {
                                ensureTopUi(state.bookModel)
                                updateTabsAndPager(state.bookModel)
                                showViewPager()
                                // Sends the book and its first locked chapter to the host activity
                                // only once episodes exist.
                                openChapterList(state)
                            }

                            is BookReaderState.ErrorState -> {
                                // On error the pager is still shown, so whatever tabs were built
                                // stay reachable.
                                showViewPager()
                            }
                        }
                    }
                }
                launch {
                    comicDetailViewModel.eventsFlow.collect { event ->
                        when (event) {
                            is BookReaderEvent.ErrorEvent -> CommonLib.showToast(event.message)
                        }
                    }
                }
            }
        }
    }

    private fun openChapterList(state: BookReaderState.ContentReady) {
        // Only a FeedActivity host receives the update; with any other host this does nothing.
        val activity = activity as? FeedActivity ?: return

        // Episodes may hold other item types; only ChapterModel entries are searched.
        val chapters = state.episodes.filterIsInstance<ChapterModel>()

        activity.updateCurrentChapter(
            book = state.bookModel,
            chapter = ChapterListUtils.findFirstLockedChapter(chapters)
        )
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                comicDetailViewModel.overlayStateFlow.collect { state ->
                    val shouldAnimate = !isInitialLoad || state !is OverlayState.Loading
                    isInitialLoad = false
                    applyAboutState(state, animate = shouldAnimate)
                }
            }
        }
    }

    private fun applyAboutState(state: OverlayState, animate: Boolean) {

        // The delayed transition must begin before the visibility changes below so it can capture
        // them; only entry into Content slides, from the end edge over 250 ms.
        if (animate && state is OverlayState.Content) {
            // Apply slide transition for smooth content appearance
            TransitionManager.beginDelayedTransition(
                binding.comicDetailRoot,
                Slide(Gravity.END)
                    .setDuration(250)
            )
        }

        when (state) {
            is OverlayState.Loading -> showAboutLoading(animate)
            is OverlayState.Content -> showAboutContent(animate, state.shouldAnimate)
        }
    }

    /**
     * The loading state keeps the main content visible and the about pane hidden, and turns the
     * back icon to its 270-degree end rotation.
     */
    private fun showAboutLoading(animate: Boolean) {
        rotateHeroBackIcon(ABOUT_FLIP_END_ROTATION, animate)
        binding.comicSheetAbout.comicSheetAboutRoot.visibility = View.GONE
        binding.comicDetailMainContent.visibility = View.VISIBLE
    }

    /**
     * Content hides the main view, shows the about pane and turns the icon back to 0 before
     * observing the pane's feed.
     */
    private fun showAboutContent(animate: Boolean, shouldObserveEpisodes: Boolean) {
        rotateHeroBackIcon(ABOUT_FLIP_START_ROTATION, animate)
        binding.comicDetailMainContent.gone()
        binding.comicSheetAbout.comicSheetAboutRoot.visible()
        observeEpisodes(shouldObserveEpisodes)
    }

    private fun observeEpisodes(shouldObserve: Boolean) {
        val id = bookId ?: return
        // The third-party result is cast to a nullable LiveData; a null feed skips observation and
        // leaves animateAboutTransition unchanged.
        val episodesFeed = genericViewModel.fetchMoreDetails(id, false, false) as LiveData<BookModelWrapper>?

        if (episodesFeed != null) {
            // Stored before observe, because LiveData delivers an existing value to a new observer
            // once the owner is active, and onBookWrapperChanged reads the flag then.
            animateAboutTransition = shouldObserve
            // Removing first keeps a single registration when Content is emitted more than once.
            episodesFeed.removeObserver(observer)
            episodesFeed.observe(viewLifecycleOwner, observer)
        }
    }

    private fun playIfAllowed() {
        if (DeviceInfo.isReady()) {
            pocketPlayerViewModel.setPlayerState(ReelPlayerViewModel.PlayerState.PLAY)
        }
    }

    private fun onBookWrapperChanged(wrapper: BookModelWrapper?) {
        // Feed updates that arrive while the about pane is not showing content are dropped, so the
        // binder fills only while the pane is open.
        if (comicDetailViewModel.overlayStateFlow.value !is OverlayState.Content) return

        aboutPaneController.bind(
            response = wrapper,
            autoScrollToCreators = animateAboutTransition
        )
        // Posted after every accepted bind, including a bind with a null wrapper.
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * Runs for the initial book and again on every header or content emission, so each step
     * overwrites the previous values. Tags rebuild their adapter each time.
     */
    private fun ensureTopUi(simpleBook: BookModel) {
        binding.comicTitle.text = simpleBook.bookTitle

        val tags = simpleBook.tags ?: emptyList()
        if (tags.isNotEmpty()) {
            setupTagsList(tags)
        } else {
            binding.tagsRecyclerView.gone()
        }

        val stats = simpleBook.bookStats
        if (stats != null) {
            binding.comicCompletionStats.root.visibility = View.VISIBLE
            binding.comicCompletionStats.totalPlaysText.text =
                CommonLib.formatCount(stats.totalPlays.toLong())

            val averageRating = stats.averageRating
            // getRatingStyle returns a pair of text and background color resources picked from the
            // rating; both tints and the text color below use it.
            val (textColorRes, backgroundColorRes) = CommonLib.getRatingStyle(stats.averageRating)

            binding.comicCompletionStats.ratingBackground.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColorRes))

            binding.comicCompletionStats.ratingStarIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), textColorRes))

            binding.comicCompletionStats.averageRatingText.apply {
                setTextColor(ContextCompat.getColor(requireContext(), textColorRes))
                // One decimal in the device locale, so 4.26 shows as "4.3", with a comma as the
                // separator in some locales.
                text = String.format(Locale.getDefault(), "%.1f", averageRating)
            }

            binding.comicCompletionStats.ratingCountText.text =
                CommonLib.formatCount(stats.ratingCount.toLong())

            // A maturity rating shows together with its separator; without one, both are hidden.
            stats.maturityRating?.let {
                binding.comicCompletionStats.comicMaturityRatingText.apply {
                    text = it
                    visible()
                }
                binding.comicCompletionStats.comicSepmid3.visible()
            } ?: run {
                binding.comicCompletionStats.comicMaturityRatingText.gone()
                binding.comicCompletionStats.comicSepmid3.gone()
            }

        } else {
            binding.comicCompletionStats.root.visibility = View.GONE
        }
        // Load book cover image, falling back to the regular image
        val imageUrl = simpleBook.coverImageUrl ?: simpleBook.imageUrl
        // Glide.with(fragment) needs the fragment attached, so the cover loads only while added; a
        // book with neither URL keeps the current image.
        if (imageUrl != null && isAdded) {
            Glide.with(this)
                .load(imageUrl)
                .transform(CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.comicCoverImage)
        }

        // Get the last sequence number for "Continue Ep XX" text
        val currentState = comicDetailViewModel.uiStateFlow.value
        val currentBooks = (currentState as? BookReaderState.ContentReady)
        // Only ContentReady carries a sequence. For example, 12 sets the button from
        // continue_episode with 12, while 0 or a header-only state leaves the button text as it
        // was.
        val lastSequenceNumber = currentBooks?.lastSequenceNumber ?: 0
        if (lastSequenceNumber > 0) {
            binding.continueButton.text = getString(R.string.continue_episode, lastSequenceNumber)
        }

        // Update subscribe button state based on current user and author
        observeSubscription(simpleBook)

        bindDescription(simpleBook)
    }

    /**
     * The info section hides only when the description is blank and bindCreators reports no
     * creators; either one alone keeps it visible.
     */
    private fun bindDescription(simpleBook: BookModel) {
        val isDescriptionBlank = simpleBook.description.isNullOrBlank()
        binding.sheetShowDescription.visibility = if (!isDescriptionBlank) View.VISIBLE else View.GONE
        if (!isDescriptionBlank) {
            setDescriptionText(binding.sheetShowDescription, simpleBook.description)
        } else {
            binding.sheetShowDescription.text = ""
        }
        val hasCreators = bindCreators(simpleBook)
        binding.infoSection.visibility =
            if (isDescriptionBlank && !hasCreators) View.GONE else View.VISIBLE
    }

    /**
     * Blank or null text clears the view; otherwise setTruncatedText decides how it is shortened.
     */
    private fun setDescriptionText(view: TextView, text: String?) {
        if (!text.isNullOrBlank()) {
            view.setTruncatedText(text)
            return
        }
        view.text = ""
    }

    /**
     * Returns whether the creator rows are shown. They depend only on authorInfo, so a book with a
     * creator or artist but no author hides both rows.
     */
    private fun bindCreators(simpleBook: BookModel): Boolean {
        if (simpleBook.authorInfo == null) {
            binding.sheetInfoContainer.gone()
            binding.sheetArtistInfoContainer.gone()
            return false
        }
        binding.sheetInfoContainer.visible()
        binding.sheetArtistInfoContainer.visible()
        binding.sheetInfoExtra.visibility = View.GONE
        binding.sheetArtistExtra.visibility = View.GONE

        // For example, "3" gives "2 more", "1" gives an empty string, and a non-numeric value such
        // as "x" gives null and so an empty string.
        val creatorsCount = simpleBook.creatorsCount?.toIntOrNull()
        if (creatorsCount != null) {
            val moreCount = creatorsCount - 1
            binding.sheetMoreCreatorsText.text = if (moreCount > 0) "$moreCount more" else ""
        } else {
            binding.sheetMoreCreatorsText.text = ""
        }

        // First non-empty name among creator, author and artist
        val creatorName = listOf(
            simpleBook.creatorInfo?.fullName,
            simpleBook.authorInfo?.fullName,
            simpleBook.artistInfo?.fullName
        ).firstOrNull { !it.isNullOrEmpty() } ?: ""

        // Same count as above; a name followed by others reads "Name and", with the remainder
        // shown by sheetMoreCreatorsText.
        val otherCreators = simpleBook.creatorsCount?.toIntOrNull()?.let { it - 1 } ?: 0
        binding.sheetCreatorNameText.text = if (creatorName.isNotEmpty()) {
            if (otherCreators > 0) "$creatorName and" else creatorName
        } else {
            ""
        }
        return true
    }

    /**
     * A new horizontal manager and adapter are set on every call, replacing the previous tags
     * rather than merging with them.
     */
    private fun setupTagsList(list: List<ComicsTopicTag>) {
        binding.tagsRecyclerView.layoutManager = LinearLayoutManager(
            binding.tagsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        val adapter = ComicsTopicTagAdapter(list)
        binding.tagsRecyclerView.adapter = adapter
        binding.tagsRecyclerView.setHasFixedSize(true)

        binding.tagsRecyclerView.visible()
    }

    /**
     * Works only in ContentReady and looks only at loaded chapters whose natural sequence equals
     * lastSequenceNumber; if that chapter is not among the loaded episodes, the tap does nothing.
     */
    private fun onContinueClick(view: View) {
        val state = comicDetailViewModel.uiStateFlow.value
        if (state !is BookReaderState.ContentReady) return

        val chapter = state.episodes
            .filterIsInstance<ChapterModel>()
            .firstOrNull {
                it.naturalSequenceNumber == state.lastSequenceNumber
            }

        if (chapter != null) {
            openChapter(state.bookModel, chapter)
        }
    }

    private fun onPrimaryTabTap(view: View) {
        // A true flag opens the about pane with the info section; setOverlayVisible receives it
        // unchanged.
        openBookDetailSheet(previewTabSelected = true)
    }

    private fun onSharePressed(view: View) {
        // Uses the book from the current header or content state, then the passed-in book. The id
        // may come from the book when bookId is null, and the share needs an attached activity.
        val book = getDisplayedBook() ?: book
        val id = bookId ?: book?.bookId ?: return
        val activity = activity ?: return

        fireBaseEventUseCase.trackVarargEvent(
            "share_button",
            Pair("view_type", "button"),
            Pair("screen_name", "comic_detail")
        )
        // Missing values fall back to empty text, 0 ratings or a 0 rating. The body text prefers
        // the hook line, then the description.
        ShareHelper.shareBook(
            activity,
            id,
            book?.coverImageUrl,
            book?.imageUrl,
            "af_app_invites",
            book?.bookTitle ?: "",
            (book?.bookStats?.ratingCount ?: 0).toLong(),
            book?.bookStats?.averageRating ?: 0f,
            book?.categoryName ?: "",
            book?.hookLine ?: book?.description ?: "",
            "invite_book",
            "comic_detail"
        )
        fireBaseEventUseCase.logEventWithMap(
            "view_click", mutableMapOf(
                "view_id" to "share",
                "screen_name" to "comic_detail",
                "view_type" to "button",
                "entity_type" to "comic_book",
                "entity_id" to id,
                "entity_position" to "",
                "module_name" to moduleName.toString(),
                "algo_name" to algoName.toString()
            )
        )
    }

    private fun onLibraryPressed(view: View) {
        // Uses the same book fallback as sharing. Logged-out users get a login popup event and
        // nothing else changes.
        val book = getDisplayedBook() ?: book ?: return

        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(
                NumberLoginPopupEvent(
                    "ComicDetailBottomSheet",
                    false,
                    null,
                    "comic_detail"
                )
            )
            return
        }

        // The tag is set by updateSubscribeButton, showSubscribed and the removal sheet.
        // "Subscribed" matches, while "Subscribe" does not contain it, so that tag or a null tag
        // takes the add path.
        val isSubscribed = binding.libraryButton.tag != null &&
            binding.libraryButton.tag.toString().contains("Subscribed")

        if (isSubscribed) {
            showRemoveFromLibrarySheet()
        } else {
            // The result LiveData switches the button to the added state once it emits. The
            // analytics event and snackbar below run immediately, without waiting for that result.
            val live = exploreViewModel.changeBookStatus(
                book,
                3,
                "show_screen"
            )

            live.observe(viewLifecycleOwner) { subscribed ->
                showSubscribed(subscribed)
            }
            fireBaseEventUseCase.logEventWithMap(
                "comic_add_in_library", mutableMapOf(
                    "comic_id" to book.bookId.toString(),
                    "screen_name" to "comic_detail",
                    "view_type" to "button",
                    "entity_type" to "comic_book",
                    "view_id" to "add_to_library",
                    "entity_id" to (bookId.toString()),
                    "module_name" to (moduleName.toString()),
                    "algo_name" to (algoName.toString()),
                    "book_add" to "book_add",
                    "source" to (moduleName ?: "")
                )
            )
            CommonLib.showSnackbar(
                view,
                "Added to Library",
                false,
                true
            )
        }
        // Both flags are set on either branch, so they are also set when only the removal sheet
        // was opened.
        LibraryUpdateFlags.shouldRefreshLibrary = true
        LibraryUpdateFlags.shouldRefreshFeed = true
    }

    private fun onSecondaryTabTap(view: View) {
        openBookDetailSheet(previewTabSelected = false)
    }

    private fun openBookDetailSheet(previewTabSelected: Boolean) {
        // The local bookId shadows the field; the analytics call and setOverlayVisible use this
        // non-null copy.
        val bookId = bookId ?: return

        analyticsTracker.trackExpandClick(
            bookId,
            moduleName,
            algoName,
            previewTabSelected
        )
        comicDetailViewModel.setOverlayVisible(previewTabSelected)
    }

    /**
     * The header back button closes the about pane first and dismisses the sheet only when the
     * pane is not showing content; dismissNow runs the dismissal synchronously.
     */
    private fun onHeroBackPressed(view: View) {
        if (comicDetailViewModel.overlayStateFlow.value is OverlayState.Content) {
            analyticsTracker.trackBackClick(bookId)
            comicDetailViewModel.hideOverlay()
            return
        }
        dismissNow()
    }

    /**
     * The animation starts from the icon's current rotation, so a change that interrupts a running
     * one continues from where it is; 250 ms matches the slide.
     */
    private fun rotateHeroBackIcon(targetRotation: Float, animate: Boolean) {
        val backIcon = binding.heroBackIcon
        if (!animate) {
            backIcon.rotation = targetRotation
            return
        }

        val animator = ObjectAnimator.ofFloat(backIcon, View.ROTATION, backIcon.rotation, targetRotation).apply {
            duration = 250
        }
        animator.start()
    }

    private fun updateTabsAndPager(book: BookModel) {
        val tabs = buildTabs(book)
        // For example, a book with a preview and 10 chapters gives
        // "PREVIEW,EPISODES,REVIEWS,MORE_LIKE_THIS"; when the key repeats and an adapter exists,
        // only the counts refresh.
        val key = tabs.joinToString(separator = ",") { it.name }

        if (key == lastTabsKey && tabsAdapter != null) {
            refreshTabLabels(book)
            return
        }

        // The old mediator is detached and the adapter cleared before the new adapter is set, so
        // the tab layout is never linked to two adapters.
        tabMediator?.detach()
        tabMediator = null
        binding.viewPager.adapter = null
        tabsAdapter = null
        lastTabsKey = key

        tabsAdapter = PreviewPagerAdapter(
            this,
            tabs,
            book,
            preview,
            moduleName,
            moduleId,
            modulePosition,
            screenName,
            algoName,
            entityPosition
        )
        binding.viewPager.adapter = tabsAdapter
        binding.viewPager.offscreenPageLimit = 1

        // The configure callback is empty because setupTabs fills in the custom tab views after
        // attach has created the tabs.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }
        binding.viewPager.visible()

        setupTabs(book)

        // Episodes is always built, so this selects it without smooth scrolling: index 1 when a
        // preview tab leads, otherwise index 0.
        val episodesIndex = tabs.indexOf(BookDetailTab.EPISODES)
        if (episodesIndex >= 0) {
            binding.viewPager.setCurrentItem(episodesIndex, false)
        }
    }

    /**
     * Only the count text of existing custom tab views is updated; tabs without a custom view or
     * count view are skipped.
     */
    private fun refreshTabLabels(book: BookModel) {
        val tabLayout = binding.tabLayout
        val adapter = tabsAdapter ?: return
        for (index in 0 until tabLayout.tabCount) {
            val countView = tabLayout.getTabAt(index)?.customView
                ?.findViewById<TextView>(R.id.tab_count) ?: continue
            bindTabCount(countView, adapter.getTab(index), book)
        }
    }

    // For Subscription data observer
    private var lastSubscriptionBookId: String? = null

    private fun observeSubscription(simpleBook: BookModel) {
        val bookId = simpleBook.bookId ?: return
        // Repeated header updates for the same book would otherwise add one more observer on each
        // emission.
        if (bookId == lastSubscriptionBookId) return

        lastSubscriptionBookId = bookId
        // The second argument selects the action type to look up; the result is cast unchecked to
        // a list of ChapterInfo.
        exploreViewModel.fetchSavedActions(
            bookId,
            3
        )
            .observe(viewLifecycleOwner) { subscribedBook: Any? ->
                @Suppress("UNCHECKED_CAST")
                updateSubscribeButton(bookId, simpleBook, subscribedBook as List<ChapterInfo>?)
            }
    }

    private fun updateSubscribeButton(
        bookId: String,
        simpleBook: BookModel,
        subscribedBook: List<ChapterInfo>?
    ) {
        // The book counts as subscribed only when the first returned item's title equals the book
        // id; an empty or null list means not subscribed.
        if (!subscribedBook.isNullOrEmpty() && subscribedBook.first().title == bookId) {
            // The book's own author never sees the library button, whichever state applies.
            if (CommonLib.isCurrentUser(simpleBook.authorInfo?.uid)) {
                binding.libraryButton.visibility = View.GONE
            } else if (isAdded && activity != null) {
                binding.libraryButton.visibility = View.VISIBLE
                binding.libraryButton.tag = "Subscribed"
                binding.libraryButton.setImageResource(R.drawable.ic_library_added)
            }
        } else {
            try {
                if (CommonLib.isCurrentUser(simpleBook.authorInfo?.uid)) {
                    binding.libraryButton.visibility = View.GONE
                } else if (isAdded && activity != null) {
                    binding.libraryButton.visibility = View.VISIBLE
                    binding.libraryButton.tag = "Subscribe"
                    binding.libraryButton.setImageResource(R.drawable.ic_library_add)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The previous selection listener is removed first, so rebuilding tabs keeps exactly one
     * listener. Each tab gets an inflated view with title and count, colored by the position
     * selected at this moment.
     */
    private fun setupTabs(book: BookModel) {
        val adapter = tabsAdapter ?: return
        val tabLayout = binding.tabLayout
        tabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = updateTabColor(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabColor(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }.also { tabLayout.addOnTabSelectedListener(it) }
        val inflater = LayoutInflater.from(requireContext())
        val currentSelected = tabLayout.selectedTabPosition

        repeat(tabLayout.tabCount) { index ->
            val tab = tabLayout.getTabAt(index) ?: return@repeat
            val pageType = adapter.getTab(index)
            val view = inflater.inflate(R.layout.item_comic_detail_tab, tabLayout, false)
            view.findViewById<TextView>(R.id.tab_title).text = pageType.title
            bindTabCount(view.findViewById(R.id.tab_count), pageType, book)
            tab.customView = view

            updateTabColor(tab, index == currentSelected)
        }
    }

    /**
     * Episodes and Reviews are always present. Preview leads only when shouldShowPreview is true,
     * and More Like This follows only above 4 chapters, so 4 chapters and no preview give Episodes
     * and Reviews.
     */
    private fun buildTabs(book: BookModel): List<BookDetailTab> {
        val tabs = mutableListOf<BookDetailTab>()

        val hasPreview = book.shouldShowPreview == true
        val chapterCount = book.chapterCount ?: 0

        if (hasPreview) {
            tabs.add(BookDetailTab.PREVIEW)
        }
        tabs.add(BookDetailTab.EPISODES)
        tabs.add(BookDetailTab.REVIEWS)

        if (chapterCount > 4) {
            tabs.add(BookDetailTab.MORE_LIKE_THIS)
        }

        return tabs
    }

    /**
     * Episodes always shows its count, even "0"; Reviews hides its count at zero ratings; every
     * other tab has no count.
     */
    private fun bindTabCount(countView: TextView, tab: BookDetailTab, book: BookModel) {
        when (tab) {
            BookDetailTab.EPISODES -> {
                countView.visibility = View.VISIBLE
                countView.text =
                    formatCount((book.chapterCount ?: 0).toLong())
            }

            BookDetailTab.REVIEWS -> {
                val count = book.bookStats?.ratingCount ?: 0
                if (count > 0) {
                    countView.visibility = View.VISIBLE
                    countView.text =
                        formatCount(count.toLong())
                } else {
                    countView.visibility = View.GONE
                }
            }

            else -> {
                // No count for any other type
                countView.visibility = View.GONE
            }
        }
    }

    /**
     * Locale.US keeps the dot separator on every device. For example, 1,500,000 gives "1.5M",
     * 2,340 gives "2.3K" and 999 gives "999".
     */
    private fun formatCount(count: Long): String {
        if (count >= 1_000_000L) {
            return String.format(Locale.US, "%.1fM", count / 1E6)
        }
        if (count >= 1_000L) {
            return String.format(Locale.US, "%.1fK", count / 1000.0)
        }
        return count.toString()
    }

    private fun openChapter(book: BookModel, chapter: ChapterModel) {

        // Prefers the current content book, which getCurrentBook fills with the loaded chapters;
        // without a book id the chapter does not open.
        val resolvedBook = getCurrentBook() ?: book

        val bookId = resolvedBook.bookId ?: return

        val chapterSequence = chapter.naturalSequenceNumber
        // Carries the view model's current previous and next page URLs along with the tracking
        // fields. The preference falls back to the chapter type when it is null.
        val event = OpenBookEvent(
            bookId = bookId,
            chapterSeqNUmber = chapterSequence,
            chapterId = chapter.chapterId,
            bookModel = resolvedBook,
            source = screenName,
            moduleName = moduleName,
            moduleId = moduleId,
            modulePosition = modulePosition,
            screenName = screenName,
            algoName = algoName,
            entityPosition = entityPosition,
            prevUrl = comicDetailViewModel.getPrevUrl(),
            nextUrl = comicDetailViewModel.getNextUrl(),
            type = chapter.type,
            preference = chapter.preferenceType ?: chapter.type
        )
        EventBus.getDefault().post(event)
    }

    /**
     * Returns null unless the state is ContentReady. As a side effect, it replaces the state's
     * book chapters with the loaded ChapterModel list when that list is not empty.
     */
    fun getCurrentBook(): BookModel? {
        val currentState = comicDetailViewModel.uiStateFlow.value
        val content = currentState as? BookReaderState.ContentReady ?: return null
        val episodes = content.episodes.filterIsInstance<ChapterModel>()
        if (episodes.isEmpty()) {
            return content.bookModel
        }
        content.bookModel.chapters = episodes.toMutableList()
        return content.bookModel
    }

    /**
     * Header and content states supply their own book; in any other state it falls back to the
     * book passed at creation, which may be null.
     */
    fun getDisplayedBook(): BookModel? {
        return when (val state = comicDetailViewModel.uiStateFlow.value) {
            is BookReaderState.ContentReady -> state.bookModel
            is BookReaderState.HeaderLoaded -> state.bookModel
            else -> book
        }
    }

    private fun showRemoveFromLibrarySheet() {
        CommonBottomSheetFragment.newInstance(
            childFragmentManager,
            CommonBottomSheetModel(
                title = getString(R.string.remove_from_library_title),
                subTitle = getString(R.string.remove_from_library_message),
                ctaText = getString(R.string.remove_from_library_cta),
                image = null,
                ctaTextSecondaryCta = null
            )
        ).setListener(object : CommonBottomSheetFragment.BottomSheetListener {
            // Login and book are checked again at tap time, since they may have changed while the
            // confirmation was open.
            override fun onCtaClick() {
                val book = getDisplayedBook() ?: book ?: return

                if (!CommonLib.isLoggedIn()) {
                    EventBus.getDefault().post(
                        NumberLoginPopupEvent(
                            "ComicDetailBottomSheet",
                            false,
                            null,
                            "comic_detail"
                        )
                    )
                    return
                }
                // A separate status code from the add path; when the result emits, the button
                // returns to the add state with the "Subscribe" tag.
                val live = exploreViewModel.changeBookStatus(
                    book,
                    7,
                    "comic_screen"
                )

                live.observe(viewLifecycleOwner) {
                    binding.libraryButton.visibility = View.VISIBLE
                    binding.libraryButton.tag = "Subscribe"
                    binding.libraryButton.setImageResource(R.drawable.ic_library_add)
                }
                fireBaseEventUseCase.logEventWithMap(
                    "comic_remove_from_library", mutableMapOf(
                        "comic_id" to book.bookId.toString(),
                        "screen_name" to "comic_detail",
                        "view_type" to "button",
                        "entity_type" to "comic_book",
                        "view_id" to "remove_from_library",
                        "entity_id" to (bookId.toString()),
                        "module_name" to (moduleName.toString()),
                        "algo_name" to (algoName.toString()),
                        "book_remove" to "book_remove",
                        "source" to (moduleName ?: "")
                    )
                )
                CommonLib.showSnackbar(
                    binding.libraryButton,
                    "Removed from library",
                    false,
                    true
                )
            }
        })
    }

    /**
     * Puts the button in the added state with the "Subscribed" tag that onLibraryPressed reads,
     * then vibrates when an activity is attached.
     */
    private fun showSubscribed(subscribed: Boolean) {
        binding.libraryButton.visibility = View.VISIBLE
        binding.libraryButton.tag = "Subscribed"
        binding.libraryButton.setImageResource(R.drawable.ic_library_added)
        CommonLib.vibrateDevice(activity)
    }

    /**
     * Title and count share one color; a tab without a custom title view is left untouched.
     */
    private fun updateTabColor(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab == null) return
        val title = tab.customView?.findViewById<TextView>(R.id.tab_title) ?: return
        val countView = tab.customView?.findViewById<TextView>(R.id.tab_count)
        val color = if (selected) {

            ContextCompat.getColor(
                requireContext(),
                R.color.tab_selected
            )

        } else {

            ContextCompat.getColor(
                requireContext(),
                R.color.tab_unselected
            )

        }
        title.setTextColor(color)
        countView?.setTextColor(color)
    }

    /**
     * Previous and next pages use the same URL fetch lambda as the initial load.
     */
    fun loadPreviousChapters(url: String) {
        comicDetailViewModel.loadPreviousChapters(
            { genericViewModel.fetchUrlContent(it) as LiveData<ChapterModelWrapper> }, url
        )
    }

    fun loadNextChapters(url: String) {
        comicDetailViewModel.loadNextChapters(
            { genericViewModel.fetchUrlContent(it) as LiveData<ChapterModelWrapper> }, url
        )
    }

    /**
     * Needs a book id and a known chapter count. The range picker opens only at 20 or more
     * chapters, so 35 opens it and 19 does nothing.
     */
    fun showEpisodeNavigation(currentEpisode: Int) {
        val id = bookId ?: return
        val book = getDisplayedBook() ?: return
        val chapterCount = book.chapterCount ?: return
        if (chapterCount >= 20) {
            fireBaseEventUseCase.logEventWithMap(
                "view_click", mutableMapOf(
                    "entity_type" to "comic_book",
                    "entity_id" to id,
                    "screen_name" to "comic_detail_episode_tab",
                    "view_id" to getString(R.string.all_episodes_count, chapterCount),
                    "view_type" to "button",
                    "module_name" to moduleName.toString(),
                    "algo_name" to algoName.toString()
                )
            )
            val sheet = EpisodeRangeBottomSheet.newInstance(
                currentEpisode,
                chapterCount,
                fireBaseEventUseCase,
                id
            )
            // Picking a range shows the loader, jumps to the range start with the last-read index,
            // and closes the picker.
            sheet.setListener { model ->
                EventBus.getDefault().post(ShowLoaderEvent())
                comicDetailViewModel.jumpToEpisode(model.start, genericViewModel.getLastReadIndex(id))
                sheet.dismiss()
            }
            sheet.show(childFragmentManager, "episode_navigation_sheet")
        }
    }

    private fun showViewPager() {
        binding.viewPager.visible()
    }

    private fun hideViewPager() {
        binding.viewPager.gone()
    }

    companion object {

        private const val ARG_BOOK_ID = "arg_book_id"
        private const val ARG_MODULE_NAME = "arg_module_name"
        private const val ARG_MODULE_ID = "arg_module_id"
        private const val ARG_MODULE_POSITION = "arg_module_position"
        private const val ARG_SCREEN_NAME = "arg_screen_name"
        private const val ARG_ALGO_NAME = "arg_algo_name"
        private const val ARG_ENTITY_POSITION = "arg_entity_position"
        /**
         * The single tag used to show, find and dismiss the sheet.
         */
        private const val FRAGMENT_TAG = "ComicDetailBottomSheet"
        /**
         * The icon sits at 0 while the about pane shows content and at 270 in the loading state.
         */
        private const val ABOUT_FLIP_START_ROTATION = 0f
        private const val ABOUT_FLIP_END_ROTATION = 270f

        @JvmStatic
        fun findSheet(fragmentManager: FragmentManager): ComicDetailBottomSheet? =
            fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ComicDetailBottomSheet

        @JvmStatic
        fun isShowing(fragmentManager: FragmentManager): Boolean =
            fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null

        /**
         * dismissAllowingStateLoss lets this run even after the host has saved its state.
         */
        @JvmStatic
        fun dismissIfShowing(fragmentManager: FragmentManager) {
            if (isShowing(fragmentManager)) {
                findSheet(fragmentManager)?.dismissAllowingStateLoss()
            }
        }

        /** The detail as a fragment that a caller places itself; extraMessage is not kept. */
        fun newInstance(
            bookId: String?,
            moduleName: String?,
            moduleId: String?,
            modulePosition: String?,
            screenName: String?,
            extraMessage: String?,
            algoName: String?,
            entityPosition: String?,
            bookModel: BookModel? = null
        ) = ComicDetailBottomSheet().apply {
            // Set directly because a BookModel is not put into the arguments.
            book = bookModel
            arguments = Bundle().apply {
                putString(ARG_BOOK_ID, bookId)
                putString(ARG_MODULE_NAME, moduleName)
                putString(ARG_MODULE_ID, moduleId)
                putString(ARG_MODULE_POSITION, modulePosition)
                putString(ARG_SCREEN_NAME, screenName)
                putString(ARG_ALGO_NAME, algoName)
                putString(ARG_ENTITY_POSITION, entityPosition)
            }
        }

        fun showSheet(
            fragmentManager: FragmentManager,
            bookId: String?,
            book: BookModel?,
            moduleName: String?,
            moduleId: String?,
            modulePosition: String?,
            screenName: String?,
            algoName: String?,
            entityPosition: String?
        ) {
            // Returns without showing anything when the sheet under the tag already has the same
            // book id; two null ids also count as a match.
            val current = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? ComicDetailBottomSheet
            if (current != null && current.bookId == bookId) {
                return
            }

            ComicDetailBottomSheet().apply {
                this.book = book
                arguments = Bundle().apply {
                    putString(ARG_BOOK_ID, bookId)
                    putString(ARG_MODULE_NAME, moduleName)
                    putString(ARG_MODULE_ID, moduleId)
                    putString(ARG_MODULE_POSITION, modulePosition)
                    putString(ARG_SCREEN_NAME, screenName)
                    putString(ARG_ALGO_NAME, algoName)
                    putString(ARG_ENTITY_POSITION, entityPosition)
                }
            }.show(fragmentManager, FRAGMENT_TAG)
        }
    }

}
