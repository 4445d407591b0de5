/*
 * Drives the library screen. On view creation it fades the main layout in and loads page 0 of the
 * library feed through genericViewModel.fetchContentPage. It then builds a LibraryFeedAdapter over
 * the fragment's models list, and scrolling near the end appends further pages using nextPtr.
 * Header modules from fetchLibraryHeader show personalised recommendations or banners, and each of
 * them recolours a top gradient. Filter tabs taken from the feed's tabList are views tagged with
 * their tabValue; picking one stores it in selectedTab and LibraryTabState and refetches the feed
 * for that tab. Removals reach exploreViewModel.libraryRemoveEvent and shrink models in place,
 * refetching page 0 when too few rows remain.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.mobile.adapters.LibraryFeedAdapter
import com.prinelix.novel.app.mobile.adapters.LibraryHeaderAdapter2
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.GoToExploreEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.events.OpenLibraryMenuDialog
import com.prinelix.novel.app.mobile.events.OpenPromptPopupEvent
import com.prinelix.novel.app.mobile.events.RemoveComicFromLibraryEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.DeeplinkCustomEventModel
import com.prinelix.novel.app.models.LibraryContentFilterModel
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.LibraryHeaderModel
import com.prinelix.novel.app.models.PopularFeedTypeModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.models.UserModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.network.exceptions.FragmentTransactionException
import com.prinelix.toons.R
import app.promptconfig.PromptConfigs
import app.databinding.FilterTabBinding
import app.databinding.HomeScreenBinding
import app.databinding.ItemConstraintBinding
import payment.bridge.TrackingListener
import prefs.LibraryTabState
import app.config.UserPrefs
import app.share.ConnectivityHelper as NetworkStatus
import app.share.copyToList
import app.share.hideOrShow
import app.share.showView
import app.viewmodel.ExploreViewModel
import app.viewmodel.AppViewModel
import app.viewmodel.ContentViewModel
import java.util.Timer
import kotlin.math.abs

/**
 * Library tab fragment; it also implements TrackingListener, and its onTrackEvent only replays the
 * header fade.
 */
class LibraryFragment : BaseFragment(), TrackingListener {

    /**
     * Activity-scoped ContentViewModel set in onCreate; it supplies the user profile and is handed
     * to every LibraryFeedAdapter.
     */
    lateinit var userViewModel: ContentViewModel

    /**
     * A null event throws at event!!. Crossing sets the bottom padding to 100dp, otherwise to
     * 200dp; the top padding stays at topPadding (6dp).
     */
    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent?) {
        if (binding.contentLayout != null) {
            if (event!!.crossed) {
                binding.contentLayout.setPadding(
                    0,
                    topPadding,
                    0,
                    CommonLib.dpToPx(100f).toInt()
                )
            } else {
                binding.contentLayout.setPadding(
                    0,
                    topPadding,
                    0,
                    CommonLib.dpToPx(200f).toInt()
                )
            }
        }
    }

    /**
     * Activity-scoped, so other fragments of the same activity share it; it serves feed pages,
     * headers and the download-tab check.
     */
    lateinit var genericViewModel: AppViewModel
    lateinit var handler: Handler

    /**
     * Cached across view recreation, so onCreateView returns the same view and binding while this
     * fragment instance lives.
     */
    private var rootView: View? = null
    private var _binding: HomeScreenBinding? = null
    /**
     * Throws if read before onCreateView has inflated _binding.
     */
    val binding: HomeScreenBinding
        get() = _binding!!

    private var user: UserModel? = null
    private var libraryAdapter: LibraryFeedAdapter? = null
    /**
     * Last page-0 feed received. Its models list is the same object as the models field, and
     * scroll loads advance its nextPtr, where -1 means no further page.
     */
    private var feedModel: LibraryFeedModel? = null
    private var tabConfig: List<PopularFeedTypeModel>? = null
    /**
     * Set before a next-page fetch so scroll callbacks arriving meanwhile do not start another
     * one; cleared when a page or a fresh feed arrives.
     */
    private var loadingMore: Boolean = false
    /**
     * The list the adapter displays; removeEntity and onScrollLoaded change it in place and then
     * call notifyDataSetChanged.
     */
    private var models: ArrayList<BaseEntity<*>>? = null
    private var feedActivity: FeedActivity? = null

    private var transitionDrawable: TransitionDrawable? = null
    private var topGradient: GradientDrawable? = null

    /**
     * Seeded from the first feed that carries a tabList, and only while this list is still empty.
     */
    private var tabFilters = arrayListOf<LibraryContentFilterModel>()
    private var callback: TrackingListener? = null

    private var bottomGradient: GradientDrawable? = null
    /**
     * Top padding of contentLayout whenever the mini player crosses.
     */
    private val topPadding = CommonLib.dpToPx(6f).toInt()
    /**
     * Top padding of contentLayout when the view is created.
     */
    private val bottomPadding = CommonLib.dpToPx(10f).toInt()
    /**
     * Empty means no filter; the value is passed as the tab argument of every fetchContentPage
     * call for the feed.
     */
    private var selectedTab = ""
    /**
     * While true, selectTab returns at once. A tab click or a restored tab sets it; deselecting,
     * restoring from LibraryTabState and rebuilding the tab row clear it.
     */
    private var tabLocked = false
    private var AUTO_REFRESH_LIBRARY = 1000 * 60 * 2
    /**
     * Created per banner module in bindHeaders and cancelled in onDestroyView.
     */
    private var bannerTimer: Timer? = null
    private var attachListener = LibraryAttachListener()

    companion object {
        fun newInstance(): LibraryFragment = LibraryFragment()

        // Removes the first row whose type and data both equal the entity's. The loading dialog
        // shows even when no row matches. The feed is refetched when the list empties, or when it
        // drops below 10 rows while nextPtr is non-null: for example, 10 rows less one leaves 9
        // and triggers refreshLibrary. Any exception is swallowed.
        private fun removeEntity(fragment: LibraryFragment, entity: BaseEntity<*>?) {
            try {
                if (entity != null && fragment.models != null) {
                    fragment.showLoadingDialog()
                    val item = fragment.models!!.find {
                        it.type == entity.type && it.data == entity.data
                    } ?: return
                    fragment.models?.remove(item)

                    // && binds tighter than ||, so the size check only counts together with the
                    // nextPtr check.
                    if (fragment.models.isNullOrEmpty() || fragment.models!!.size < 10 && fragment.feedModel?.nextPtr != null) {
                        fragment.refreshLibrary()
                    }

                    // The count stored with the feed goes down with each removal, even when a
                    // refresh is also started.
                    fragment.feedModel?.let {
                        it.libraryCount -= 1
                    }

                    fragment.libraryAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
            }
        }

        // A null header or an empty result hides the body, the bottom row and the banner.
        // Otherwise each module of type personalised_reco or banner (matched case-insensitively)
        // shows its own area, and modules of any other type are ignored.
        private fun bindHeaders(fragment: LibraryFragment, it: LibraryHeaderModel?) {
            if (it == null || it.result.isNullOrEmpty()) {
                fragment.binding.bodyLayout?.hideOrShow()
                fragment.binding.bottomRow?.hideOrShow()
                fragment.binding.banner?.hideOrShow()
                return
            }
            it.result?.forEach { model ->
                if (model.type.equals("personalised_reco", true)) {
                    fragment.binding.bodyLayout?.let { personalisedReco ->
                        personalisedReco.showView()
                        fragment.binding.bottomRow.showView()
                        // Set title
                        fragment.binding.subtitleText.text =
                            model.moduleName
                                ?: fragment.requireContext().resources.getString(R.string.personalised_reco_title)

                        // Set up RecyclerView
                        fragment.binding.listPrimary.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                        // Tapping a recommendation posts a deeplink event tagged as banner; an
                        // empty or null deeplink does nothing.
                        fragment.binding.listPrimary.adapter =
                            LibraryHeaderAdapter2(model.entities) { deeplink ->
                                fragment.openDeeplinkIfPresent(deeplink)
                            }

                        // Passing null as the bottom colour lets applyGradient fall back to DKGRAY
                        // for it.
                        fragment.applyGradient("#a40d50", null)
                    }
                } else if (model.type.equals("banner", true)) {
                    fragment.binding.banner?.let { banner ->
                        banner.showView()
                        fragment.binding.bottomRow.showView()
                        // Kept in the field so that onDestroyView can cancel it when the view
                        // goes.
                        fragment.bannerTimer = Timer()

                        // The last callback reports the shown banner's position, which
                        // updateBannerColors maps to gradient colours.
                        fragment.binding.banner.bindLibraryBanners(
                            fragment.context,
                            model.entities,
                            "library",
                            fragment.bannerTimer,
                            { deeplink: String? -> fragment.openDeeplink(deeplink) },
                            { updatedPosition: Int ->
                                fragment.updateBannerColors(model, updatedPosition)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * feedActivity is set only when the host is a FeedActivity; onViewCreated dereferences it with
     * !!, so any other host makes that call throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            this.feedActivity = context
        }
    }

    /**
     * sourceName is set before super.onCreate runs. A logged-out user in the US or India gets a
     * prompt event built from PromptConfigs.prompts["library"]; other regions get the login sheet.
     * Any failure there is swallowed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = "56"
        super.onCreate(savedInstanceState)
        // All three view models are scoped to the activity, not to this fragment.
        userViewModel = ViewModelProviders.of(activity).get(ContentViewModel::class.java)
        exploreViewModel = ViewModelProviders.of(activity).get(ExploreViewModel::class.java)
        genericViewModel = ViewModelProviders.of(activity).get(AppViewModel::class.java)
        handler = Handler(Looper.getMainLooper())

        try {
            if (!CommonLib.isLoggedIn()) {
                if (CommonLib.isUsRegion() || CommonLib.isIndia()) {
                    EventBus.getDefault().post(
                        OpenPromptPopupEvent(
                            PromptConfigs.prompts["library"],
                            "library"
                        )
                    )
                } else {
                    LoginPromptSheet.newInstance("mode_login", true).show(requireActivity().supportFragmentManager, null)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call; later calls return the cached rootView, with its
        // earlier state, unchanged.
        if (rootView == null) {
            _binding = HomeScreenBinding.inflate(inflater, container, false)
            rootView = binding.root
        }
        return rootView
    }

    override fun onDestroyView() {
        try {
            // Stops the banner timer so it does not keep firing once the view is gone.
            bannerTimer?.cancel()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Resets the status bar to transparent whenever the screen leaves the foreground.
        requireActivity().window.statusBarColor = resources.getColor(android.R.color.transparent)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the logged-in or logged-out header on each resume.
        updateLibraryMenu()
    }

    /**
     * Builds top and bottom gradients that both end in R.color.gradient_end. A null or unparsable
     * colour string leaves DKGRAY in place. Existing drawables are mutated and reused, and the
     * pair is wrapped in a TransitionDrawable that starts a 300 ms transition.
     */
    private fun applyGradient(topColor: String?, bottomColor: String?) {

        var topColorInt = Color.DKGRAY
        var bottomColorInt = Color.DKGRAY

        try {
            topColorInt = Color.parseColor(topColor)
        } catch (e: Exception) {
        }
        try {
            bottomColorInt = Color.parseColor(bottomColor)
        } catch (e: Exception) {
        }

        // If the end colour cannot be read, for example because requireActivity throws when the
        // fragment is detached, the method returns before touching any drawable.
        val topColorWithAlpha = intArrayOf(
            topColorInt,
            try {
                ContextCompat.getColor(requireActivity(), R.color.gradient_end)
            } catch (e: Exception) {
                return
            }
        )
        val bottomColorWithAlpha = intArrayOf(
            bottomColorInt,
            ContextCompat.getColor(requireActivity(), R.color.gradient_end)
        )


        // mutate keeps colour changes on this drawable from reaching others that share its
        // constant state.
        if (topGradient != null)
            topGradient!!.mutate()
        else
            topGradient = GradientDrawable()


        if (bottomGradient != null)
            bottomGradient!!.mutate()
        else
            bottomGradient = GradientDrawable()

        topGradient!!.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        topGradient!!.colors = topColorWithAlpha

        bottomGradient!!.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        bottomGradient!!.colors = bottomColorWithAlpha

        // Layer 0 is the bottom gradient and layer 1 the top one; startTransition fades layer 1 in
        // over 300 ms.
        transitionDrawable =
            TransitionDrawable(arrayOf(bottomGradient, topGradient))
        // With cross-fade off, layer 0 stays fully drawn beneath the incoming layer.
        transitionDrawable!!.isCrossFadeEnabled = false
        transitionDrawable!!.startTransition(300)

    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // Only on releases before API 35 does the top row fit system windows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.topRow.fitsSystemWindows = true
        }
        EventBus.getDefault().post(ContentLoadEvent())
        feedActivity?.let {
            it.bottomNavigation?.showView()
        }
        initLibrary()
        // Headers are fetched only when neither header area is already visible; with the cached
        // rootView, headers bound earlier stay on screen and are not fetched again.
        if (binding.bodyLayout != null && binding.bodyLayout.visibility != View.VISIBLE && binding.banner != null && binding.banner.visibility != View.VISIBLE)
            observeHeaders()
        // The bottom padding is 45dp with the mini player showing and 40dp without it.
        if (feedActivity!!.isMiniPlayerVisible()) {
            binding.contentLayout.setPadding(0, bottomPadding, 0, CommonLib.dpToPx(45f).toInt())
        } else {
            binding.contentLayout.setPadding(0, bottomPadding, 0, CommonLib.dpToPx(40f).toInt())
        }

        // The logo is shown only to logged-in users.
        if(!CommonLib.isLoggedIn()){
            binding.logo.hideOrShow()
        }else{
            binding.logo.showView()
        }

        // Tapping the logo posts the library menu dialog event.
        binding.logo.setOnClickListener {
            openLibraryMenu(this, it)
        }

        // Fades the info row in as the app bar collapses
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                appBarLayout?.let {
                    // Alpha follows the share of the collapse range already scrolled: with a range
                    // of 300 and an offset of -150, alpha is 0.5.
                    val maxScroll = appBarLayout.totalScrollRange
                    val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()
                    binding.infoRow.alpha = percentage
                }
            }
        )

        // The result pair is unpacked into its two halves for showStories.
        exploreViewModel.getResult().observe(
            viewLifecycleOwner
        ) { mediaSourceList ->
            val second = mediaSourceList.second
            showStories(mediaSourceList.first, second)
        }


    }

    /** A row's options sheet asked to remove its title: the server is told, and the row goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveFromLibrary(event: RemoveComicFromLibraryEvent) {
        val book = event.bookModel
        // A book takes priority over a story. With neither present, the method returns before
        // anything is posted, and status 7 with my_library is sent for the item that is present.
        if (book != null) exploreViewModel.changeBookStatus(book, 7, "my_library")
        else exploreViewModel.onStoryClicked(event.storyModel ?: return, 7, "my_library")
        // Setting this value makes the observer registered in setupLibrary call removeEntity. The
        // row is matched on data alone; when nothing matches the value is null, which removeEntity
        // ignores.
        exploreViewModel.libraryRemoveEvent.value = models?.find { it.data == (book ?: event.storyModel) }
    }

    /**
     * Read by the scroll listener to skip loads while one is running.
     */
    fun isLoadingMore(): Boolean {
        return loadingMore
    }

    override fun isSelfLoading(): Boolean {
        return  false
    }

    /**
     * Called by the scroll listener before fetching a page and by onScrollLoaded after a page
     * arrives.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    /**
     * Fades the layout in, then either refetches the feed or rebuilds the list from the cached
     * feed.
     */
    fun initLibrary() {
        showHeaderWithFade()
        setupLibrary()
    }

    /**
     * Jumps the feed list straight to its first row, without animation.
     */
    fun scrollToTop() {
        binding.listSecondary.scrollToPosition(0)
    }

    /**
     * Posts the explore navigation event with both flags true; the clicked view is not used.
     */
    private fun onLibraryCtaClick(it: View) {
        EventBus.getDefault().post(GoToExploreEvent(true, true))
    }

    /**
     * The page index wraps around the entity count: with 3 entities, position 4 gives 1, so the
     * top colour comes from entity 1 and the bottom from entity 0. Index 0 passes null as the
     * bottom colour, which becomes DKGRAY.
     */
    private fun updateBannerColors(model: LibraryHeaderModel.Result, updatedPosition: Int) {
        binding.banner ?: return
        val entities = model.entities
        val position = updatedPosition % (entities?.size ?: 0)
        if (position < 0 || position > (model.entities?.size ?: 0)) {
            return
        }

        if (position == 0) {
            applyGradient(model.entities?.get(position)?.bannerHexColor, null)
        } else {
            val currentColor = model.entities?.get(position)?.bannerHexColor
            val prevColor = model.entities?.get(position - 1)?.bannerHexColor
            applyGradient(currentColor, prevColor)
        }
    }

    /**
     * Same event as the toolbar call-to-action, used by the empty-library state.
     */
    private fun openExploreOnEmptyClick(view: View) {
        EventBus.getDefault().post(GoToExploreEvent(true, true))
    }

    /**
     * An empty or null deeplink posts nothing; otherwise the event is tagged as coming from a
     * banner.
     */
    private fun openDeeplinkIfPresent(deeplink: String?) {
        if (!TextUtils.isEmpty(deeplink)) {
            val event = deeplink?.let { DeeplinkActionEvent(it) }
            event?.deeplinkCustomEventModel = DeeplinkCustomEventModel("banner", "", "", "", "")
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Same behaviour as openDeeplinkIfPresent, but reached from the banner carousel.
     */
    private fun openDeeplink(deeplink: String?) {
        if (!TextUtils.isEmpty(deeplink)) {
            val event = DeeplinkActionEvent(deeplink!!)
            event.deeplinkCustomEventModel = DeeplinkCustomEventModel("banner", "", "", "", "")
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Refetches the feed when no feed is cached, when the list is empty, or while
     * UserPrefs.enabled is set. Otherwise it rebuilds the adapter from the cached feedModel, whose
     * models list is the same object as the models field, so earlier in-place removals and appends
     * still show.
     */
    private fun setupLibrary() {
        loadingMore = false
        val sourceModel = TopSourceModel().apply {
            screenName = "My Library"
        }

        // The UserPrefs flag forces a network refresh even when cached rows exist.
        if (feedModel == null || models.isNullOrEmpty() || UserPrefs.enabled) {
            refreshLibrary()
        } else {
            callback?.onTrackEvent(
                feedModel?.animationUrl,
                feedModel?.greetingText,
                feedModel?.weeklyReadingHours,
                feedModel?.libraryCount,
                feedModel?.replacementImage)
            // Missing module fields become empty strings in the source model handed to the
            // adapter.
            feedModel?.apply {
                sourceModel.moduleName = moduleName ?: ""
                sourceModel.moduleId = moduleId ?: ""
                sourceModel.modulePosition = modulePosition ?: ""
                sourceModel.algoName = algoName ?: ""
            }

            libraryAdapter = LibraryFeedAdapter(
                requireActivity(),
                feedModel!!.models as ArrayList<BaseEntity<*>>,
                userViewModel,
                feedModel!!.tabConfig,
                feedModel!!.popularAnimationUrl,
                exploreViewModel,
                feedModel!!.libraryCount,
                fireBaseEventUseCase,
                false,
                sourceModel,
                "my library"
            )

            binding.listSecondary?.adapter = libraryAdapter
            binding.listSecondary?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // The listener is removed before it is added, so repeated setup never attaches it
            // twice.
            binding.listSecondary?.removeOnScrollListener(scrollListener)
            binding.listSecondary?.addOnScrollListener(scrollListener)
        }

        exploreViewModel.libraryRemoveEvent.removeObservers(this)
        // Each new libraryRemoveEvent value removes its row through removeEntity for as long as
        // the current view lives.
        exploreViewModel.libraryRemoveEvent.observe(viewLifecycleOwner) {
            removeEntity(this, it)
        }
    }


    private fun observeHeaders(){
        // Observed with the view lifecycle as owner, so this observer goes away with the view.
        genericViewModel.fetchLibraryHeader()!!.observe(viewLifecycleOwner) {
            bindHeaders(this, it as LibraryHeaderModel?)
        }
    }
    /**
     * Runs when the close icon of a selected tab is tapped. It unlocks the tabs, removes the close
     * icon, clears the selection both here and in LibraryTabState, refetches the unfiltered feed
     * and checks the download tab again.
     */
    private fun onTabDeselect(
        linearLayout: LinearLayout,
        filterTabView: FilterTabBinding?,
        it: View
    ) {
        tabLocked = false
        linearLayout.removeView(filterTabView?.root)
        selectedTab = ""
        LibraryTabState.selectedTabValue = ""
        refreshLibrary()
        observeDownloadTab()
    }

    // Drops the download tab once the download feed turns out empty
    private fun observeDownloadTab() {
        // This stays null when no tab title starts with download, ignoring case; first throws in
        // that case, and the exception is swallowed.
        var downloadTab:LibraryContentFilterModel? = null

        try {
            downloadTab = tabFilters.first {
                it.tabTitle.startsWith("download", true)
            }
        } catch (ignored: Exception) {

        }

        // An empty or null page 0 for the download tab removes that tab from tabFilters; removing
        // null changes nothing.
        genericViewModel.fetchContentPage(0, "download").observe(viewLifecycleOwner) { libraryFeedModel ->
            if (libraryFeedModel?.models.isNullOrEmpty()) {
                tabFilters.remove(downloadTab)
            }
        }

        Intent().apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, tabFilters.toTypedArray<Parcelable>())
        }
    }

    /**
     * Marks the child whose tag equals tab as selected, records it, colours its title and
     * refetches when fetchFeed is true, and hides every other child. A close icon is then inserted
     * at index 0 whenever the row has any children, and tapping it calls onTabDeselect. Nothing
     * happens while tabLocked is set.
     */
    private fun selectTab(tab: String, fetchFeed: Boolean) {
        val tabsLayout: LinearLayout = binding.actionRow
        if (tabLocked) return

        tabsLayout.children.forEach {
            // Tags are set from tabValue in renderFilterTabs, so the match is on the tab's value,
            // not its title.
            if (tab == it.tag) {
                it.isSelected = true
                selectedTab = tab
                LibraryTabState.selectedTabValue = tab
                context?.let {ctx ->
                    it.findViewById<TextView>(R.id.tab_title)?.setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.tab_selected_text
                        )
                    )
                }

                if(fetchFeed) refreshLibrary()
            } else {
                it.hideOrShow()
            }
        }

        if (tabsLayout.childCount > 0) {
            // The close-tab view reuses the filter tab layout with its label hidden and its
            // background cleared.
            val filterTabView = context?.let {
                FilterTabBinding.inflate(LayoutInflater.from(it), null, false)
            }
            filterTabView?.let {
                it.labelText?.hideOrShow()
            }
            filterTabView?.let {
                it.root?.background = null
            }
            filterTabView?.let {
                it.iconImage?.apply {
                    showView()
                    setOnClickListener { view ->
                        onTabDeselect(tabsLayout, filterTabView, view)
                    }
                }
            }
            filterTabView?.let {
                it.root?.let { it1 ->
                    tabsLayout.addView(it1, 0)
                }
            }
        }
    }

    /**
     * The tag row is shown only when tabs exist and the user is logged in. A row of 5 children or
     * fewer is rebuilt from tabFilters, which also drops any close icon, and the tabs are
     * unlocked. A longer row keeps its views and only resets each one to visible, unselected and
     * the unselected text colour.
     */
    private fun renderFilterTabs() {
        binding.tagRow.hideOrShow()
        if (tabFilters.isNotEmpty() && CommonLib.isLoggedIn()) {
            binding.tagRow.showView()
        }

        val tabsLayout: LinearLayout = binding.actionRow

        // Example: 3 filters plus a close icon make 4 children and a full rebuild, whereas 5
        // filters plus a close icon make 6 and only a reset.
        if(tabsLayout.childCount <= 5){
            tabsLayout.removeAllViews()

            tabFilters.forEach { item ->
                val filterTabView = FilterTabBinding.inflate(LayoutInflater.from(requireContext()), null, false)

                filterTabView.labelText?.text = item.tabTitle
                filterTabView.root.tag = item.tabValue

                filterTabView.labelText?.setOnClickListener {
                    onFilterTabClick(item, it)
                }

                tabsLayout.addView(filterTabView.root)
            }
            tabLocked = false
        }
        else{
            tabsLayout.children.forEach {
                it.showView()
                it.findViewById<TextView>(R.id.tab_title)?.setTextColor(ContextCompat.getColor(
                            requireContext(),
                            R.color.tab_unselected_text
                        ))
                it.isSelected = false
            }
        }
    }

    /**
     * The tab locks after it is selected, so later selectTab calls are ignored until a deselect, a
     * restore or a tab rebuild clears the lock.
     */
    private fun onFilterTabClick(it: LibraryContentFilterModel, view: View) {
        selectTab(it.tabValue, true)
        tabLocked = true
    }

    /**
     * Logged in: hides the sign-in header, shows the logo and observes the profile, and the logo
     * is hidden again when there is no connection. Logged out: shows the sign-in header only while
     * connected, hides the logo and makes the header open the login flow.
     */
    private fun updateLibraryMenu() {
        if(CommonLib.isLoggedIn()) {
            binding.sectionHeader.root.hideOrShow()
            binding.logo.showView()

            userViewModel.fetchUserProfile(CommonLib.getUid(), true, "max")
                .observe(viewLifecycleOwner) { value -> val userModelWrapper = value as UserModelWrapper
                        // An empty result leaves user, the badge and the cover image unchanged.
                        if (userModelWrapper.result.size > 0) {
                            user = userModelWrapper.result[0]
                            user?.also {
                                // The badge is shown only for VIP users.
                                if(it.isVip) binding.avatarBadge.showView() else binding.avatarBadge.hideOrShow()


                                // The cover image shows the user's author tier badge.
                                Glide.with(requireContext()).load(it.authorTierBadgeUrl).into(binding.coverImage)
                            }
                        }
                }

            if (!NetworkStatus.getInstance(requireContext()).isConnected())
                binding.logo.hideOrShow()
        }
        else{
            if (NetworkStatus.getInstance(requireContext()).isConnected())
                binding.sectionHeader.root.showView()
            binding.logo.hideOrShow()
            binding.sectionHeader.root.setOnClickListener {
                CommonLib.openLogin(fireBaseEventUseCase, requireActivity(), FeedActivity.LOGIN_REQUEST_CODE, "library", true, "library")
            }
        }

    }

    private fun openLibraryMenu(fragment: LibraryFragment, view: View) {
        val genericViewModel = fragment.genericViewModel
        val fireBaseEventUseCase = fragment.fireBaseEventUseCase
        // The library counts as empty when the feed or its list is null, or when the list has no
        // rows.
        val isLibraryEmpty =  (fragment.feedModel?.models?.size ?: 0) <= 0
        EventBus.getDefault()
            .post(OpenLibraryMenuDialog(genericViewModel, fireBaseEventUseCase, isLibraryEmpty))
    }

    /**
     * Shows a bottom-anchored dialog on a transparent background. It closes when the image is
     * tapped, when it is cancelled, or 3000 ms after being shown through a post on its own root
     * view.
     */
    private fun showLoadingDialog() {
        val dialogBinding = ItemConstraintBinding.inflate(LayoutInflater.from(context), null, false)
        val builder = AlertDialog.Builder(activity)
            .setCancelable(true)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()

        if (dialog.window != null) {
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        dialogBinding.image.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.root.postDelayed({
                dialog.dismiss()
        }, 3000)

        dialog.show()
    }

    /**
     * Posts the loader event and hides the logo, then fetches page 0 after 500 ms. Exceptions are
     * recorded to Crashlytics rather than thrown.
     */
    fun refreshLibrary() {
        try {
            EventBus.getDefault().post(ShowLoaderEvent())
            binding.logo.hideOrShow()
            Handler().postDelayed({ refreshFeed(this) }, 500)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                FragmentTransactionException("refresh feed my_library_fragment", e)
            )
        }
    }

    private fun refreshFeed(fragment: LibraryFragment) {
        try {
            // The view can be destroyed during the 500 ms delay, in which case no fetch is made.
            if (fragment.view != null) {
                fragment.genericViewModel.fetchContentPage(0, fragment.selectedTab)
                    .observe(fragment.viewLifecycleOwner) {
                        onFeedLoaded(fragment, it)
                    }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                FragmentTransactionException(
                    "refresh feed my_library_fragment",
                    ex
                )
            )
        }
    }

    /**
     * Replaces the feed with a copied list, then stores that same list as models and pushes
     * another copy to the view model, so the fragment's later edits do not reach the copy held by
     * the view model. A null feed only clears loadingMore.
     */
    private fun onFeedLoaded(fragment: LibraryFragment, it: LibraryFeedModel?) {
        EventBus.getDefault().post(ContentLoadEvent())
        fragment.loadingMore = false
        if (it != null) {
            it.models = copyToList(it.models)
            fragment.feedModel = it
            // tabConfig is overwritten only when the new feed carries one.
            it.tabConfig?.let {
                fragment.tabConfig = it
            }

            fragment.callback?.onTrackEvent(
                fragment.feedModel?.animationUrl,
                fragment.feedModel?.greetingText,
                fragment.feedModel?.weeklyReadingHours,
                fragment.feedModel?.libraryCount,
                fragment.feedModel?.replacementImage)
            fragment.models = it.models as ArrayList<BaseEntity<*>>
            fragment.genericViewModel.updateLibraryModels(ArrayList(fragment.feedModel!!.models))

            // A stored tab that differs from the current one is adopted here and marked 400 ms
            // later, after renderFeed has rebuilt the tab row. The rows already loaded stay,
            // because the restore does not refetch.
            if (LibraryTabState.selectedTabValue != null && !LibraryTabState.selectedTabValue.isNullOrEmpty() && fragment.selectedTab != LibraryTabState.selectedTabValue.toString()) {
                // refresh tab to last selected
                fragment.selectedTab = LibraryTabState.selectedTabValue.toString()
                fragment.tabLocked = false

                Handler().postDelayed({
                    restoreSelectedTab(fragment)
                }, 400)
            }
            fragment.renderFeed(it)

            if(!CommonLib.isLoggedIn()){
                fragment.binding.logo.hideOrShow()
            }else{
                fragment.binding.logo.showView()
            }
        }
    }

    /**
     * Marks the tab without a fetch, then locks it like a user click does.
     */
    private fun restoreSelectedTab(fragment: LibraryFragment) {
        fragment.selectTab(fragment.selectedTab, false)
        fragment.tabLocked = true
    }

    /**
     * The 600 ms fade targets the main coordinator, and the delayed transition starts on its
     * parent so that making the layout visible is animated.
     */
    fun showHeaderWithFade() {
        val transition = Fade()
        transition.duration = 600
        transition.addTarget(binding.mainCoordinator)

        TransitionManager.beginDelayedTransition(binding.mainCoordinator.parent as ViewGroup, transition)
        binding.mainCoordinator.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh adapter over models, or an empty state. An offline feed hides the tag row,
     * and an offline feed with no rows hides the list and logo and returns early. With no rows
     * online, the empty overlay appears, with an icon that leads to explore. With no rows and no
     * connection, only the overlay is hidden.
     */
    private fun renderFeed(it: LibraryFeedModel) {

        val sourceModel = TopSourceModel().apply {
            screenName = "My Library"

        }
        sourceModel.moduleName = it.moduleName ?: ""
        sourceModel.moduleId = it.moduleId ?: ""
        sourceModel.modulePosition = it.modulePosition ?: ""
        sourceModel.algoName = it.algoName ?: ""

        if(it.isOfllineFeed)
            binding.tagRow.hideOrShow()
        else if (tabFilters.isNotEmpty() && CommonLib.isLoggedIn()) {
            binding.tagRow.showView()
        }

        // Tabs are taken only from the first feed that supplies them; after that the download
        // check may remove the download tab.
        if(tabFilters.isEmpty()) {
            it.tabList?.let { tabList ->
                tabFilters = tabList
            }
            observeDownloadTab()
        }

        binding.topRow.showView()

        if(it.isOfllineFeed && it.models.isEmpty()) {
            binding.listSecondary.visibility = View.GONE
            binding.logo.hideOrShow()
            return
        }

        binding.overlayFrame.hideOrShow()

        // Reads the models field, which onFeedLoaded set to this feed's list just before calling
        // this method.
        if (models == null || models!!.isEmpty()) {
            if (NetworkStatus.getInstance(requireContext()).isConnected()) {
                binding.tagRow.hideOrShow()
                binding.toolbarHeader.root.hideOrShow()
                binding.overlayFrame.showView()
                binding.listSecondary.hideOrShow()
                binding.profileHeader.iconImage.setOnClickListener {
                    openExploreOnEmptyClick(it)
                }

            }
        } else {
            renderFilterTabs()
            binding.overlayFrame.hideOrShow()
            binding.listSecondary.showView()
            binding.listSecondary.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            libraryAdapter = LibraryFeedAdapter(
                requireActivity(),
                models!!,
                userViewModel,
                it.tabConfig,
                it.popularAnimationUrl,
                exploreViewModel,
                it.libraryCount,
                fireBaseEventUseCase,
                false,
                sourceModel,
                "my library"
            )

            binding.toolbarHeader.root.showView()
            binding.toolbarHeader.actionButton.setOnClickListener {
                onLibraryCtaClick(it)
            }

            binding.listSecondary.adapter = libraryAdapter
            // The listener is removed first so a rebuilt adapter never ends up with two scroll
            // listeners.
            binding.listSecondary.removeOnScrollListener(scrollListener)
            binding.listSecondary.addOnScrollListener(scrollListener)
        }
    }

    // Loads the next page when the list is scrolled close to its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // A page is fetched only when more pages exist, the list is scrolling down and no load is
        // running. The trigger is visible + firstVisible + 5 >= total: with 4 visible, first
        // visible 12 and 20 total, 21 >= 20 loads the next page.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            feedModel ?: return
            if (feedModel!!.nextPtr > -1 && dy > 0 && !isLoadingMore()) {
                val visibleItemCount = recyclerView.layoutManager!!.childCount
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val pastVisibleItems =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()

                if (visibleItemCount + pastVisibleItems + 5 >= totalItemCount) {
                    // The flags are set before the fetch so later scroll callbacks skip until
                    // onScrollLoaded runs.
                    setLoadingMore(true)
                    libraryAdapter?.setLoading(true)

                    if (feedModel!!.nextPtr == -1) return

                    val feedLive = genericViewModel.fetchContentPage(
                        feedModel!!.nextPtr,
                        selectedTab
                    )
                    // Observed with the fragment itself as owner, so this observer outlives the
                    // current view until the fragment is destroyed.
                    feedLive.observe(this@LibraryFragment) {
                            onScrollLoaded(this@LibraryFragment, it)
                    }
                }
            }
        }
    }

    /**
     * A non-empty page is pushed to the view model, advances nextPtr, clears loadingMore and is
     * appended to models before the adapter is notified. An empty or null page sets nextPtr to -1,
     * which stops further scroll loads; loadingMore stays true until onFeedLoaded clears it.
     */
    private fun onScrollLoaded(fragment: LibraryFragment, it: LibraryFeedModel?) {
        fragment.libraryAdapter?.setLoading(false)
        if (it != null && it.models.isNotEmpty()) {
            val nextModels = copyToList(it.models)
            fragment.genericViewModel.updateLibraryModels(nextModels)
            fragment.libraryAdapter?.setLoading(false)
            fragment.feedModel?.nextPtr = it.nextPtr
            fragment.setLoadingMore(false)
            fragment.models?.addAll(nextModels)
            fragment.libraryAdapter?.notifyDataSetChanged()
        } else {
            fragment.feedModel?.nextPtr = -1
        }
    }

    /**
     * Every tracking callback ignores its arguments and only replays the header fade.
     */
    override fun onTrackEvent(
        trackingAnimationUrl: String?,
        trackGreetingText: String?,
        trackWeeklyReadingHours: Int?,
        trackLibraryCount: Int?,
        trackReplacementImage: String?
    ) {

        showHeaderWithFade()
    }

}
