package com.prinelix.novel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.wallet.paging.WalletViewModel
import app.wallet.ui.WalletUnlockSheet
import com.prinelix.novel.app.ads_comics.events.ForceRefreshOnEpisodeUnlockedEvent
import com.prinelix.novel.app.mobile.events.OpenWalletUnlockSheetEvent
import com.prinelix.novel.app.wallet.model.RvAdsAndThresHoldModel
import app.config.PlayerSettings
import app.cyrevik.PlaybackLanguageListener
import app.cyrevik.PlaybackLanguageSheet
import com.prinelix.novel.app.mobile.events.SetGlobalPlaybackLanguageEvent
import com.prinelix.novel.app.mobile.events.ShowGlobalPlaybackLanguageSelectionSheet
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.banner.view.BannerAdView
import app.bookdetail.ComicDetailBottomSheet
import app.share.ShareHelper
import com.prinelix.novel.app.FirebasePhoneAuthActivity
import com.prinelix.novel.app.mobile.events.OpenPrimeV2Fragment
import com.prinelix.novel.app.mobile.events.PhoneNumberLoginEvent
import com.prinelix.novel.app.mobile.events.ShareComic
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.mobile.ui.PrimeWebFragment
import app.config.UserPrefs
import app.cyrevik.PromptPopupFragment
import com.prinelix.novel.app.folioreader.ui.activity.PromptActionListener
import app.databinding.MainScreenBindingBase
import app.playback.ReelPlayerFragment
import app.reader.ReaderPagerFragment
import app.state.SharedStateViewModel
import com.prinelix.novel.app.mobile.events.OpenQuoteUploadFragment
import com.prinelix.novel.app.mobile.ui.QuoteUploadFragment
import app.viewmodel.AppViewModel
import app.viewmodel.ViewModelFactory
import app.wallet.WalletUseCase
import app.wallet.ui.MyStoreFragment
import app.wallet.ui.WalletHistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelix.novel.app.RadioLyApplication
import com.google.gson.Gson
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.ads.RewardedAdActivity
import com.prinelix.novel.app.ads.model.ExternalAdModel
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.GoToExploreEvent
import com.prinelix.novel.app.mobile.events.OnBottomNavigationItemSelect
import com.prinelix.novel.app.mobile.events.OpenEditStoryFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenStoreEvent
import com.prinelix.novel.app.mobile.events.LaunchPromoPlayerEvent
import com.prinelix.novel.app.mobile.events.NumberLoginPopupEvent
import com.prinelix.novel.app.mobile.events.OpenPreviewFeedFragment
import com.prinelix.novel.app.mobile.events.UserProfileEditEvent
import com.prinelix.novel.app.mobile.ui.EditProfileFragment
import com.prinelix.novel.app.mobile.ui.PreviewFragment
import com.prinelix.novel.app.mobile.ui.PromoPlayerFragment
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.models.UserModelWrapper
import com.prinelix.novel.app.mobile.events.OpenBookDetailFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.events.OpenBottomTabEvent
import com.prinelix.novel.app.mobile.events.OpenDownloadSectionFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenFollowersScreenEvent
import com.prinelix.novel.app.mobile.events.OpenLoginSheetEvent
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenLibraryMenuDialog
import com.prinelix.novel.app.mobile.events.OpenLibraryShareBottomSheetEvent
import com.prinelix.novel.app.mobile.events.OpenMyLibraryOptionsMenuEvent
import com.prinelix.novel.app.mobile.events.OpenOtherLibraryFragment
import com.prinelix.novel.app.mobile.events.OpenPopularFeedFragment
import com.prinelix.novel.app.mobile.events.OpenPromptPopupEvent
import com.prinelix.novel.app.mobile.events.OpenRatingScreen
import com.prinelix.novel.app.mobile.events.OpenReadAllReviewsFragment
import com.prinelix.novel.app.mobile.events.OpenReferralHistoryEvent
import com.prinelix.novel.app.mobile.events.OpenReviewFromDeeplink
import com.prinelix.novel.app.mobile.events.OpenSearchFragmentV2
import com.prinelix.novel.app.mobile.events.OpenAllTransactionsFragment
import com.prinelix.novel.app.mobile.events.OpenTagFeedFragment
import com.prinelix.novel.app.mobile.events.RewardedVideoStartAdEvent
import com.prinelix.novel.app.mobile.events.SearchResultEvent
import com.prinelix.novel.app.mobile.events.ShowCheckoutFragmentForWalletEvent
import com.prinelix.novel.app.mobile.events.UserDetailPushEvent
import com.prinelix.novel.app.mobile.events.UserSearchEvent
import com.prinelix.novel.app.mobile.events.WalletOpenEvent
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher
import com.prinelix.novel.app.mobile.ui.ExploreFragment
import com.prinelix.novel.app.mobile.ui.FollowListFragment
import com.prinelix.novel.app.mobile.ui.GiveRatingFragment
import com.prinelix.novel.app.mobile.ui.LibraryFragment
import com.prinelix.novel.app.mobile.ui.LibraryFragment2
import com.prinelix.novel.app.mobile.ui.LibraryOptionsBottomSheet
import com.prinelix.novel.app.mobile.ui.LibraryOptionsSheet
import com.prinelix.novel.app.mobile.ui.LibraryShareFragment
import com.prinelix.novel.app.mobile.ui.LoginPromptSheet
import com.prinelix.novel.app.mobile.ui.ModuleDetailFragment
import com.prinelix.novel.app.mobile.ui.PopularSeriesFragment
import com.prinelix.novel.app.mobile.ui.ReadAllReviewsFragment
import com.prinelix.novel.app.mobile.ui.ReferralFragment
import com.prinelix.novel.app.mobile.ui.SearchDiscoveryFragment
import com.prinelix.novel.app.mobile.ui.SearchFragment
import com.prinelix.novel.app.mobile.ui.SearchResultsFragment
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment
import com.prinelix.novel.app.mobile.ui.TagFeedFragment
import com.prinelix.novel.app.mobile.ui.UserProfileFragment2
import com.prinelix.novel.app.mobile.ui.WebPageFragment
import com.prinelix.novel.app.mobile.ui.WebViewActivity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ComicDirectPlayEvent
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase
import com.prinelix.novel.app.ui.miniplayer.MiniPlayerStateManager
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity
import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras
import com.prinelix.novel.app.wallet.event.OpenWebViewEvent
import com.prinelix.novel.app.wallet.model.WalletPlan
import com.prinelix.toons.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.prinelix.novel.app.mobile.events.OpenOfferWall
import com.prinelix.novel.app.mobile.ui.OfferWallFragment
import com.prinelix.novel.app.mobile.events.OpenPhoneVerificationSheetEvent
import com.prinelix.novel.app.mobile.ui.PhoneVerificationSheet
import app.cyrevik.CommentReportSheet
import app.config.LanguageConfigs
import app.rewards.RewardedPopups
import com.prinelix.novel.app.ads_comics.events.RawAdsCompleteEvent
import com.prinelix.novel.app.mobile.events.BottomNavigationVisibilityEvent
import com.prinelix.novel.app.mobile.events.ContentFailedEvent
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeleteAccountEvent
import com.prinelix.novel.app.mobile.events.HideBottomPlayerEvent
import com.prinelix.novel.app.mobile.events.LaunchShareActivityEvent
import com.prinelix.novel.app.mobile.events.LoginAndUserSubscribeEvent
import com.prinelix.novel.app.mobile.events.OpenCoverSelectionFragmentEvent
import com.prinelix.novel.app.mobile.events.OpenReviewOptionsEvent
import com.prinelix.novel.app.mobile.events.OpenShowOptionsEvent
import com.prinelix.novel.app.mobile.events.PlayBookEvent
import com.prinelix.novel.app.mobile.events.PlayerOpenEvent
import com.prinelix.novel.app.mobile.events.ReportCommentEvent
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.mobile.events.TrackBannerEvent
import com.prinelix.novel.app.mobile.events.WhatsAppShareEvent
import com.prinelix.novel.app.mobile.ui.CommentReviewFragment
import com.prinelix.novel.app.mobile.ui.SelectCoverImageFragment
import com.prinelix.novel.app.mobile.ui.StoryPlayOptionsSheet
import com.prinelix.novel.app.models.DropDownSelectionModel
import androidx.lifecycle.LiveData
import app.config.DrmKeyHolder
import app.tooltip.ChapterListUtils
import app.wallet.ui.FaqSheet
import app.wallet.ui.WalletRechargeSheet
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.DeeplinkDataModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.wallet.model.WalletPlanModel
import com.prinelix.novel.app.wallet.model.WalletRechargeSheetExtras
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ContentViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.mobile.adapters.CommentAdapter
import com.prinelix.novel.app.mobile.events.OpenCommentRepliesPageEvent
import com.prinelix.novel.app.mobile.events.RepliedScreenOpenCloseEvent
import com.prinelix.novel.app.models.CommentModel

/**
 * The home container: the bottom tabs (home, search, library, store, write), the continue-reading
 * mini player, and the screens and sheets that deep links, notifications and the Open…Events ask for.
 */
class FeedActivity : AppCompatActivity() {

    @Inject
    lateinit var useCase: FeedUseCase

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsTracker: AnalyticsEventTracker

    @Inject
    lateinit var walletUseCase: WalletUseCase

    lateinit var binding: MainScreenBindingBase
    lateinit var bottomNavigation: BottomNavigationView
    lateinit var appViewModel: AppViewModel
        private set
    private lateinit var miniPlayerStateManager: MiniPlayerStateManager
    private val actionDispatcher by lazy { ActionDispatcher() }

    /** The home tab's banner, kept here so it outlives ExploreFragment's view. */
    @JvmField
    var bannerAdView: BannerAdView? = null

    @JvmField
    var bannerAdModel: ExternalAdModel? = null

    @JvmField
    var bannerRequested = false

    @JvmField
    var isPlaying = false

    @JvmField
    var currentBook: BookModel? = null

    @JvmField
    var currentChapter: ChapterModel? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    var isBottomPlayerHiddenState = false

    /** State of the player sheet (BottomSheetBehavior states; 0 while no player sheet is shown). */
    private var playerSheetState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RadioLyApplication.instance.appComponent.inject(this)
        binding = MainScreenBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigation = binding.bottomNavigation
        bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        appViewModel = ViewModelProvider(this, viewModelFactory).get(AppViewModel::class.java)
        miniPlayerStateManager = MiniPlayerStateManager(appViewModel)
        miniPlayerStateManager.getState().observe(this) { binding.miniPlayer.bindState(it) }
        miniPlayerStateManager.observeLastRead()
        binding.miniPlayerContainer.visibility = View.VISIBLE
        binding.miniPlayer.setOnMiniPlayerClickListener { launchPlayer() }
        if (savedInstanceState == null) {
            showTab(R.id.navigation_home)
        }
        AdsSdkInitRelayManager.getInstance()
            .withActivityProvider { this }
            .onTrigger("feed_activity_create", true, "Triggered after FeedActivity onCreate")
        if (intent.getBooleanExtra("arg_check_config", false)) {
            // Observing the launch config loads it; the data source stores it in AppConfig, and the
            // home screen's continue-writing card reads it from the view model's status.
            appViewModel.fetchLaunchConfig().observe(this) { appViewModel.mutableStatus.value = listOf(it) }
        }
        // The player's settings (playback languages, options), which the player and its sheets read.
        lifecycleScope.launch(Dispatchers.IO) { RadioLyApplication.instance.getContentUseCasesLazy().get().syncPlayerConfig() }
        // After onStart, once this activity hears the events that the deep link posts.
        handler.post { handleLaunchIntent(intent) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handler.post { handleLaunchIntent(intent) }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        miniPlayerStateManager.clearSources()
        super.onDestroy()
    }

    /**
     * A launch deep link (arg_deep_link, else the launch URI's query) goes to ActionDispatcher as
     * its properties; notification extras and web links go through handleIntent.
     */
    private fun handleLaunchIntent(intent: Intent?) {
        if (intent == null) return
        val deepLink = intent.getStringExtra("arg_deep_link")
        val uri = if (!deepLink.isNullOrEmpty()) Uri.parse(deepLink) else intent.data
        if (uri != null && uri.getQueryParameter("entity_type") != null) {
            actionDispatcher.dispatchDeeplink(queryProperties(uri), this, this, null, null)
        } else if (intent.data != null || intent.hasExtra("entity_type") || intent.hasExtra("action")) {
            actionDispatcher.handleIntent(intent, this, this)
        }
    }

    private fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.navigation_search -> SearchDiscoveryFragment()
            R.id.navigation_listening -> LibraryFragment.newInstance()
            R.id.sj -> MyStoreFragment.newInstance(MyStoreFragmentExtras.Builder().source("store_tab").build())
            R.id.navigation_write -> StoryUploadFragment.newInstance(null, null, null)
            else -> ExploreFragment.newInstance(0, "home")
        }
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_screen_container, fragment)
            .commitAllowingStateLoss()
    }

    /** Selects a tab as the user would; navigation_store is the store item (sj). */
    private fun selectTab(itemId: Int) {
        bottomNavigation.selectedItemId = if (itemId == R.id.navigation_store) R.id.sj else itemId
    }

    /** Opens a screen above the current tab; Back returns to it. */
    private fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.main_screen_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_screen_container)

    fun isInReaderFragment(): Boolean = getCurrentFragment() is ReaderPagerFragment

    fun isMiniPlayerVisible(): Boolean =
        binding.miniPlayerContainer.visibility == View.VISIBLE && binding.miniPlayer.visibility == View.VISIBLE

    fun isBottomNavigationHidden(): Boolean = bottomNavigation.visibility != View.VISIBLE

    fun getPlayerState(): Int = playerSheetState

    fun getExtraHeight(): Int = playerSheetState

    fun getSelectedTabTitle(): String =
        bottomNavigation.menu.findItem(bottomNavigation.selectedItemId)?.title?.toString() ?: ""

    fun hideLoaderDelayed(delayMillis: Long) {
        handler.postDelayed({ binding.progress.visibility = View.GONE }, delayMillis)
    }

    fun applyWindowInsets() {
        ViewCompat.requestApplyInsets(binding.root)
    }

    /** Redraws the current screen, whose share buttons depend on the unlock that just ended. */
    fun updateShareButtons() {
        getCurrentFragment()?.view?.invalidate()
    }

    fun updateCurrentChapter(book: BookModel?, chapter: ChapterModel?) {
        currentBook = book
        currentChapter = chapter
    }

    /**
     * Tab by its position in the bottom bar ("0" home … "4" write), as the login result names it.
     */
    fun switchTab(fragment: String, reload: Boolean, position: Int) {
        val index = fragment.toIntOrNull() ?: position
        val item = bottomNavigation.menu.getItem(index.coerceIn(0, bottomNavigation.menu.size() - 1))
        if (reload || bottomNavigation.selectedItemId != item.itemId) selectTab(item.itemId)
    }

    fun openStoreFragment() {
        selectTab(R.id.sj)
    }

    fun openMyStore(extras: MyStoreFragmentExtras) {
        openFragment(MyStoreFragment.newInstance(extras))
    }

    /** The continue-reading book opens in the reader. */
    fun launchPlayer() {
        val book = currentBook ?: return
        onOpenBook(OpenBookEvent(book.bookId ?: return, 0, null, book))
    }

    fun launchLogin(source: String?, extras: Bundle?, screenName: String?) {
        val intent = Intent(this, WalkthroughActivity::class.java)
        intent.putExtra("login_trigger_source_screen", screenName ?: source)
        intent.putExtra("show_back", true)
        if (extras != null) intent.putExtras(extras)
        startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    fun openLogin(source: String?) {
        launchLogin(source, null, source)
    }

    /** Checkout for a coin plan runs in the recharge activity, as from any other host. */
    fun startCoinCheckout(
        moduleName: String?,
        plan: WalletPlan?,
        isRecharge: Boolean,
        chapterParams: ChapterUnlockParams?,
        rewardsUsed: Boolean,
        preferredPg: String?
    ) {
        val intent = Intent(this, CoinsRechargeAndPaymentActivity::class.java)
        intent.putExtra("INTENT_TYPE", 1)
        intent.putExtra("moduleName", moduleName)
        intent.putExtra("plan", plan)
        intent.putExtra("isRechargedFromUnlock", isRecharge)
        intent.putExtra("bookIdToUnlock", chapterParams?.bookId)
        intent.putExtra("episodeCountToUnlock", chapterParams?.chapterCountToUnlock ?: 1)
        intent.putExtra("entityId", chapterParams?.entityId)
        intent.putExtra("entityType", chapterParams?.entityType)
        intent.putExtra("rewardsUsed", rewardsUsed)
        intent.putExtra("preferredPG", preferredPg)
        startActivityForResult(intent, feedRequestCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomNavigationItemSelect(event: OnBottomNavigationItemSelect) {
        selectTab(event.itemId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBottomTab(event: OpenBottomTabEvent) {
        selectTab(UserPrefs.pendingId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoToExplore(event: GoToExploreEvent) {
        if (event.goto) selectTab(R.id.navigation_home)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenEditStory(event: OpenEditStoryFragmentEvent) {
        openFragment(StoryUploadFragment.newInstance(event.storyModel, null, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenStore(event: OpenStoreEvent) {
        openMyStore(event.extras)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletOpen(event: WalletOpenEvent) {
        selectTab(R.id.sj)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenAllTransactions(event: OpenAllTransactionsFragment) {
        if (event.open) openFragment(WalletHistoryFragment.createInstance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenDownloadSection(event: OpenDownloadSectionFragmentEvent) {
        if (event.open) selectTab(R.id.navigation_listening)
    }

    /** A library item's menu: the options sheet for its show or book. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLibraryOptions(event: OpenMyLibraryOptionsMenuEvent) {
        LibraryOptionsSheet.newInstance(event.showModel, event.bookModel).show(supportFragmentManager, "LibraryOptionsSheet")
    }

    /** The library's menu: profile, settings and sharing the library. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLibraryMenu(event: OpenLibraryMenuDialog) {
        LibraryOptionsBottomSheet.newInstance(event.fireBaseEventUseCase, event.genericViewModel, event.isLibraryEmpty)
            .show(supportFragmentManager, "LibraryOptionsBottomSheet")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLibraryShare(event: OpenLibraryShareBottomSheetEvent) {
        LibraryShareFragment.newInstance(event.fireBaseEventUseCase, supportFragmentManager)
    }

    /** A rewarded video (unlock sheets, reward popups): the ad screen plays the event's ads, else its link opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardedVideoStart(event: RewardedVideoStartAdEvent) {
        if (event.adsModel != null) {
            RewardedAdActivity.start(this, Gson().toJson(event.adsModel), event.screenName ?: "", false, event.ctaSource, null, null, null, null)
        } else if (!event.clickUrl.isNullOrEmpty()) {
            onDeeplinkAction(DeeplinkActionEvent(event.clickUrl))
        }
    }

    /** A signed-out user asked to sign in (the unlock sheet and the unlock options' earn-coins). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenLoginSheet(event: OpenLoginSheetEvent) {
        LoginPromptSheet.newInstance("mode_login", false).show(supportFragmentManager, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSearch(event: OpenSearchFragmentV2) {
        if (event.open) openFragment(SearchFragment.newInstance(0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSearch(event: UserSearchEvent) {
        openFragment(SearchFragment.newInstance(1))
    }

    /** A search (typed or suggested) shows its results above the search screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(event: SearchResultEvent) {
        ViewModelProvider(this).get(SharedStateViewModel::class.java).putValues(
            SearchResultsFragment.SearchArgs(
                event.queryAutoSuggestSearchModel.query, event.autoSuggested, event.type, event.searchType, event.topSourceModel
            ).toArgumentMap() as Map<String, Any>
        )
        openFragment(SearchResultsFragment.newInstance { _, _ -> })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBookDetail(event: OpenBookDetailFragmentEvent) {
        ComicDetailBottomSheet.showSheet(
            supportFragmentManager, event.bookId, null, event.moduleName, event.moduleId,
            event.modulePosition, event.screenName, null, null
        )
    }

    /** A chapter opens in the reader. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenBook(event: OpenBookEvent) {
        currentBook = event.bookModel ?: currentBook
        FolioActivity.Companion.ReaderArgs(
            event.bookId, event.chapterSeqNUmber, event.chapterId, event.source, event.moduleName,
            null, null, null, null, null, event.isFromDeeplink ?: false, event.bookModel, event.prevUrl, event.nextUrl
        )
        startActivity(Intent(this, FolioActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /** A comic plays in the reel player, in place of the title's detail that it was picked from. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComicDirectPlay(event: ComicDirectPlayEvent) {
        ComicDetailBottomSheet.dismissIfShowing(supportFragmentManager)
        ReelPlayerFragment.show(supportFragmentManager, R.id.main_screen_container, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCheckoutForWallet(event: ShowCheckoutFragmentForWalletEvent) {
        startCoinCheckout(event.moduleName, event.plan, event.isRechargedFromUnlock, event.params,
            event.rewardsUsed == true, event.preferredPG)
    }

    /** A cropped quote image of a title: the upload screen for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenQuoteUpload(event: OpenQuoteUploadFragment) {
        ViewModelProvider(this).get(SharedStateViewModel::class.java).putValues(
            QuoteUploadFragment.Companion.Args(event.bitmap, event.localPath, event.showId).toMap()
        )
        openFragment(QuoteUploadFragment.newInstance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenModule(event: OpenModuleFragmentEvent) {
        ViewModelProvider(this).get(SharedStateViewModel::class.java).putValues(
            ModuleDetailFragment.ModuleDetailArgs(
                event.widgetModel, event.topicModel, event.viewMoreOrientation, event.topSourceModel, event.feedCategory
            ).toMap() as Map<String, Any>
        )
        openFragment(ModuleDetailFragment.newInstance())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPopularFeed(event: OpenPopularFeedFragment) {
        openFragment(
            PopularSeriesFragment.newInstance(
                event.listOfFeeds, event.animation, event.selectedTab, event.scrollToItem,
                event.source, event.fallbackImageUrl, event.topSource
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTagFeed(event: OpenTagFeedFragment) {
        openFragment(TagFeedFragment.newInstance(event.defaultTag ?: "", ArrayList(event.listOfTags ?: emptyList()), event.source))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserDetail(event: UserDetailPushEvent) {
        val fragment = UserProfileFragment2.newInstance()
        fragment.arguments = Bundle().apply {
            putString("uid", event.uid)
            putString("source", event.fromScreen)
            putBoolean("auth_required", CommonLib.isCurrentUser(event.uid))
        }
        openFragment(fragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenFollowers(event: OpenFollowersScreenEvent) {
        openFragment(FollowListFragment.newInstance(event.user, event.mode))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenOtherLibrary(event: OpenOtherLibraryFragment) {
        openFragment(LibraryFragment2.newInstance(event.userModel))
    }

    /** The referral card opens the referral page (its invites and their history). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReferralHistory(event: OpenReferralHistoryEvent) {
        if (event.open) openFragment(ReferralFragment.createInstance(event.screenName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReadAllReviews(event: OpenReadAllReviewsFragment) {
        openFragment(ReadAllReviewsFragment.newInstance(event.showModel, event.bookModel))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReviewFromDeeplink(event: OpenReviewFromDeeplink) {
        // The reviews of the link's title, around the linked comment.
        openFragment(ReadAllReviewsFragment.newInstanceWithIds(null, event.bookId?.let { BookModel(it) }, event.commentId, event.replyId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRating(event: OpenRatingScreen) {
        openFragment(
            GiveRatingFragment.newInstance(
                event.showModel, event.commentModel, event.source, event.sendEvent, event.fromAction ?: false, event.bookModel
            )
        )
    }

    /** A tapped link (store offers, the continue-writing card); a web page opens above the current tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkAction(event: DeeplinkActionEvent) {
        dispatchDeeplinkAction(actionDispatcher, event, ::openFragment)
    }

    /** A web page (deep link "webview", a banner's click URL) opens in the web view screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWebView(event: OpenWebViewEvent) {
        WebViewActivity.launch(this, event.url, event.title)
    }

    /** A show's page (a schedule row, a paid episode, deep link "show"): the title's detail sheet. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPageOpen(event: ShowPageOpenEvent) {
        val showId = event.storyModel?.showId ?: return
        // "Play" in a title's options plays it.
        if (event.isForcePlayFromLongClick) return onComicDirectPlay(ComicDirectPlayEvent(BookModel(showId), event.topSource, null, true))
        ComicDetailBottomSheet.showSheet(
            supportFragmentManager, showId, null, event.topSource?.moduleName, null, null, event.topSource?.screenName, null, null
        )
    }

    /** A library item's share row: the title's share link, as its detail sheet shares it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareComic(event: ShareComic) {
        val book = event.bookModel ?: return
        ShareHelper.shareBook(
            this, book.bookId ?: return, book.coverImageUrl, book.imageUrl, event.source, book.bookTitle ?: "",
            (book.bookStats?.ratingCount ?: 0).toLong(), book.bookStats?.averageRating ?: 0f, book.categoryName ?: "",
            book.hookLine ?: book.description ?: "", "invite_book", event.source
        )
    }

    /** Phone sign-in (deep link "phone_number_login", a login prompt's first call to action): the phone login screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneNumberLogin(event: PhoneNumberLoginEvent) {
        startActivity(Intent(this, FirebasePhoneAuthActivity::class.java)
            .putExtra("login_trigger_source_screen", event.loginTriggerSource).putExtra("show_back", event.showBackBtn))
    }

    /** The VIP pages (deep link "vip_referral"): the member's page once VIP is unlocked, else the locked page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPrimeV2(event: OpenPrimeV2Fragment) {
        if (event.open) openFragment(PrimeWebFragment.newInstance(if (CommonLib.isUserUnlocked()) 1 else 0, "vip_referral", null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPromptPopup(event: OpenPromptPopupEvent) {
        PromptPopupFragment.show(supportFragmentManager, event.promptConfigModel, event.source).setListener(PromptActionListener())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPreviewFeed(event: OpenPreviewFeedFragment) {
        openFragment(PreviewFragment.createInstance(event.showId, event.source))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchPromoPlayer(event: LaunchPromoPlayerEvent) {
        openFragment(PromoPlayerFragment.newInstance(event.promos))
    }

    /** A signed-out user's action that needs an account (a review, a follow …) opens the sign-in screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNumberLoginPopup(event: NumberLoginPopupEvent) {
        CommonLib.openLogin(null, this, LOGIN_REQUEST_CODE, event.screenName, true, event.screenName)
    }

    /**
     * The own profile's edit screen; the avatar and the deep link name no profile, so the one that the server keeps
     * (with its cover, which the editor needs) is edited, as the profile screen loads it; the saved one if it has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileEdit(event: UserProfileEditEvent) {
        if (event.userModel != null) {
            EditProfileFragment.create(false, event.userModel)?.let { openFragment(it) }
            return
        }
        val profile = viewModel.fetchUserProfile(CommonLib.getUid(), true, null)
        profile.observe(this, object : Observer<UserModelWrapper> {
            override fun onChanged(value: UserModelWrapper) {
                profile.removeObserver(this)
                val user = value.result?.firstOrNull() ?: UserModel().apply {
                    uid = CommonLib.getUid(); fullName = CommonLib.getFillName(); gender = CommonLib.getGender(); dob = CommonLib.getDob()
                }
                EditProfileFragment.create(false, user)?.let { openFragment(it) }
            }
        })
    }

    /**
     * A locked episode of the show on screen (the reel player names it through updateCurrentChapter):
     * the unlock sheet for it, with the unlock options that the wallet offers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenWalletUnlockSheet(event: OpenWalletUnlockSheetEvent) {
        val chapter = currentChapter ?: return
        val showId = chapter.bookId ?: currentBook?.bookId ?: return
        val options = ViewModelProvider(this, viewModelFactory).get(WalletViewModel::class.java)
            .streamRewardAdsLive(showId, "FeedActivity", 1, chapter.chapterId, chapter.naturalSequenceNumber, null)
        options.observe(this, object : Observer<RvAdsAndThresHoldModel?> {
            override fun onChanged(value: RvAdsAndThresHoldModel?) {
                options.removeObserver(this)
                val sheet = WalletUnlockSheet.newInstance(
                    showId = showId, count = 1, naturalSequenceNo = chapter.naturalSequenceNumber,
                    values = ArrayList(value?.thresholdCoin?.getResult().orEmpty()), entityId = chapter.chapterId,
                    entityType = chapter.entityType, fragmentManager = supportFragmentManager, closeActivity = false, recomData = null,
                    faqInfo = value?.thresholdCoin?.faqInfo, earnCoinCta = value?.thresholdCoin?.earnCoinCta
                )
                val type = chapter.type ?: ChapterModel.Type.COMIC.value
                sheet.setListener(ChapterNavigationCallback(this@FeedActivity, sheet, type, chapter.preferenceType ?: type,
                    currentBook ?: BookModel(showId), chapter.naturalSequenceNumber, chapter.chapterId, showId, 1, false, 0L, false))
            }
        })
    }

    /** The home header's language button: the playback languages; the one picked is set for all playback. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPlaybackLanguageSheet(event: ShowGlobalPlaybackLanguageSelectionSheet) {
        PlaybackLanguageSheet.show(supportFragmentManager).setListener(object : PlaybackLanguageListener {
            override fun onLanguageSelected(languageId: Int) {
                EventBus.getDefault().post(SetGlobalPlaybackLanguageEvent(languageId))
            }
        })
    }

    /** The playback language, from the sheet or a deep link: kept on the device (the sheet preselects it) and on the account. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetPlaybackLanguage(event: SetGlobalPlaybackLanguageEvent) {
        val languageId = event.languageId ?: return
        CommonLib.setGlobalPlaybackLanguageId(languageId)
        PlayerSettings.setPlayerLimit(languageId)
        lifecycleScope.launch(Dispatchers.IO) {
            RadioLyApplication.instance.getContentUseCasesLazy().get().syncLanguagePreference(UpdateLanguagePreferenceRequest(playbackLangId = languageId))
        }
    }

    /** Earn more (the store's offer wall card, unlock paywalls, deep link "offerwall"): the offer wall. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenOfferWall(event: OpenOfferWall) {
        openFragment(OfferWallFragment.newInstance(event.source))
    }

    /** The edit screen's phone field: the phone verification sheet, which hands the verified number back to that screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenPhoneVerificationSheet(event: OpenPhoneVerificationSheetEvent) {
        PhoneVerificationSheet.show(event.phoneNumber, supportFragmentManager)
    }

    /** A review's ⋮ (the review rows): its options (rate, update, share, report) over the row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenReviewOptions(event: OpenReviewOptionsEvent) {
        val anchor = event.anchorView ?: return
        val options = CommentReviewFragment.newInstance(
            event.commentModel, event.parentCommentModel, event.showModel, event.selfReview, event.postId, event.bookModel, event.isFromReplies, event.isParent
        )
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag("CommentReviewFragment")?.let { transaction.remove(it) }
        transaction.add(options, "CommentReviewFragment").commitNowAllowingStateLoss()
        options.showPopupMenu(anchor)
    }

    /** A review's "report": the report sheet with the reasons that the app's config gave. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        CommentReportSheet.newInstance(
            supportFragmentManager, event.commentModel, event.position,
            (LanguageConfigs.pendingLanguages ?: emptyList()).filterIsInstance<DropDownSelectionModel>()
        )
    }

    /** A notification's "reader"/"radio" action: the continue-reading title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerOpen(event: PlayerOpenEvent) {
        launchPlayer()
    }

    /** A recommended title (the detail's "similar" row, or the reader's, held for this start): the reel player, as a direct play opens it. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPlayBook(event: PlayBookEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        onComicDirectPlay(ComicDirectPlayEvent(event.bookModel, event.sourceModel))
    }

    /** A rewarded ad's end: the server acknowledges the reward, and the reward popups show its answer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRawAdsComplete(event: RawAdsCompleteEvent) {
        val ack = ViewModelProvider(this, viewModelFactory).get(WalletViewModel::class.java).fetchRewardAcknowledgementLive(
            0, event.source ?: "", event.screenName ?: "", currentChapter?.chapterId, event.adServer, event.isFailed,
            status = event.adType, transactionId = event.rewardedFlowType
        )
        ack.observe(this) { response ->
            binding.progress.visibility = View.GONE
            response?.let { RewardedPopups.handleResponse(it, 0, 0, supportFragmentManager, event, null, null) }
        }
    }

    /** A story's menu "share": its cover image and link, to WhatsApp or to any app. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWhatsAppShare(event: WhatsAppShareEvent) {
        ShareHelper.shareStoryImage(if (event.isShareToAll) null else "com.whatsapp", this, event.imageView, event.storyModel)
    }

    /** Deep link "share_activity": the share screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchShareActivity(event: LaunchShareActivityEvent) {
        startActivity(Intent(this, ShareActivity::class.java))
    }

    /** A signed-out follow: the sign-in screen, as for the other actions that need an account. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginAndUserSubscribe(event: LoginAndUserSubscribeEvent) {
        CommonLib.openLogin(null, this, LOGIN_REQUEST_CODE, event.screenName, true, event.screenName)
    }

    /**
     * The profile editor's cover: the cover picker sheet, whose choice returns through the profile's view model. Shown as
     * the sheet it is, its dismiss leaves the back stack to the editor, whose own dismiss then closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCoverSelection(event: OpenCoverSelectionFragmentEvent) {
        SelectCoverImageFragment.newInstance(event.preselected).show(supportFragmentManager, "SelectCoverImageFragment")
    }

    /** A long press on a title: its options (play, or its page). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenShowOptions(event: OpenShowOptionsEvent) {
        StoryPlayOptionsSheet.newInstance(event.storyModel, event.topSourceModel).show(supportFragmentManager, "StoryPlayOptionsSheet")
    }

    /** Deep link "delete_account": the account deletion page at the link's URL. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAccount(event: DeleteAccountEvent) {
        WebViewActivity.launch(this, event.url, null)
    }

    /** A home banner's view or tap, to analytics. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackBanner(event: TrackBannerEvent) {
        RadioLyApplication.instance.eventUseCase.trackPairEvent(event.bannerId, event.screen)
    }

    /** Full-screen screens hide the bottom bar and show it again on leaving, the mini player with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBottomNavigationVisibility(event: BottomNavigationVisibilityEvent) {
        bottomNavigation.visibility = if (event.visibility) View.VISIBLE else View.GONE
        if (event.visibility) {
            isBottomPlayerHiddenState = false
            binding.miniPlayerContainer.visibility = View.VISIBLE
        }
    }

    /** Hides the mini player. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideBottomPlayer(event: HideBottomPlayerEvent) {
        isBottomPlayerHiddenState = true
        binding.miniPlayerContainer.visibility = View.GONE
    }

    /** The container's loader, while a screen waits. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoader(event: ShowLoaderEvent) {
        binding.progress.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentLoad(event: ContentLoadEvent) {
        binding.progress.visibility = View.GONE
    }

    /** A failed request ends the loader; one that should tell the user shows its error. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContentFailed(event: ContentFailedEvent) {
        binding.progress.visibility = View.GONE
        if (event.shouldNotifyUser) CommonLib.showSnackbar(binding.root, event.error ?: getString(R.string.generic_error))
    }

    /** The prev and next page URLs of the episodes fetched after an unlock, carried on to the reader. */
    var pendingPrevUrl: String? = null
    var pendingNextUrl: String? = null

    /** Set while a rewarded unlock is pending; the unlock sheet's result clears it. */
    var pendingRewardFlag = false

    /** The recommendation that the unlock sheet handed on last. */
    var exitRecommendation: ExitRecommendationData? = null
        private set

    /** Too few coins on the unlock sheet: the wallet's plans in the recharge sheet, over the home. */
    fun unlockChapter(params: ChapterUnlockParams, unlockSheet: WalletUnlockSheet) {
        val plans = walletUseCase.getWalletPlans(params.coinsRequired)
        plans.observe(this, object : Observer<WalletPlanModel?> {
            override fun onChanged(value: WalletPlanModel?) {
                plans.removeObserver(this)
                unlockSheet.dismiss()
                val extras = WalletRechargeSheetExtras.Builder(params, ArrayList(value?.offerPlans.orEmpty() + value?.basicPlans.orEmpty()))
                    .rewardPlans(value?.rewardPlans?.let { ArrayList(it) }).preferredPG(value?.preferredPg)
                    .shouldCloseActivity(false).source("unlock_episode_screen").build()
                val sheet = WalletRechargeSheet.show(extras, supportFragmentManager)
                sheet.setDismissListener(WalletSheetCallback(this@FeedActivity, sheet))
            }
        })
    }

    /** An episode whose wait ran out, or one just unlocked: its player reloads it. */
    fun handleRechargeAction(comicId: String?, chapterNumber: Int) {
        EventBus.getDefault().post(ForceRefreshOnEpisodeUnlockedEvent(chapterNumber))
    }

    /** The coins changed: the wallet balance is fetched again. */
    fun resumeBillingCheck() {
        lifecycleScope.launch(Dispatchers.IO) { RadioLyApplication.instance.getContentUseCasesLazy().get().syncPlayerConfig() }
    }

    /** The unlock sheet's FAQ icon: the coin FAQ. */
    fun forwardFaqInfo(faqInfo: BaseResponse.FaqInfo?, source: String?, position: Int, chapterNumber: Int, chapterId: String?,
                       showAd: Boolean, delayMillis: Long?, flag: Boolean?, sheet: WalletUnlockSheet) {
        FaqSheet.newInstance(supportFragmentManager, faqInfo)
    }

    /** The FAQ icon of an episode's unlock sheet: the coin FAQ. */
    fun forwardEpisodeFaqInfo(faqInfo: BaseResponse.FaqInfo?, comicId: String?, position: Int, chapterNumber: Int, chapterId: String?,
                              showAd: Boolean, delayMillis: Long?, flag: Boolean?, sheet: WalletUnlockSheet, fromReader: Boolean) {
        forwardFaqInfo(faqInfo, comicId, position, chapterNumber, chapterId, showAd, delayMillis, flag, sheet)
    }

    /** An unlocked chapter opens in the reader, with the page URLs fetched with it. */
    fun forwardBookUpdate(book: BookModel?, chapterNumber: Int, chapterId: String?) {
        onOpenBook(OpenBookEvent(book?.bookId ?: return, chapterNumber, chapterId, book, prevUrl = pendingPrevUrl, nextUrl = pendingNextUrl))
    }

    /** The sequence number of the current book's first locked chapter, 0 when none is locked. */
    fun getFirstLockedChapterNumber(): Int = ChapterListUtils.findFirstLockedChapter(currentBook?.chapters)?.naturalSequenceNumber ?: 0

    /** The position of the selected bottom tab. */
    fun getSelectedTab(): Int = (0 until bottomNavigation.menu.size()).indexOfFirst { bottomNavigation.menu.getItem(it).itemId == bottomNavigation.selectedItemId }

    /** The recommendation that the unlock sheet hands on, kept while its title opens. */
    fun forwardExitRecommendation(data: ExitRecommendationData?) {
        exitRecommendation = data
    }

    /** A recommended title: its detail sheet. */
    fun showExitRecommendation(data: ExitRecommendationData?, source: String?, position: Int, entityType: String?, screenName: String?, algoName: String?) {
        val bookId = data?.books?.firstOrNull()?.bookId ?: return
        ComicDetailBottomSheet.showSheet(supportFragmentManager, bookId, null, source, null, position.toString(), screenName, algoName, null)
    }

    /** Plays in the reel player what an unlock made playable. */
    val playerHelper = PlayerHelper()

    inner class PlayerHelper {
        /** The player reloads the unlocked episode. */
        fun playEpisode(sequenceNo: Int, refresh: Boolean) {
            EventBus.getDefault().post(ForceRefreshOnEpisodeUnlockedEvent(sequenceNo))
        }

        /** The page of a show's episodes that holds the sequence number. */
        fun loadChapters(bookId: String?, sequenceNo: Int, pageSize: Int?, onLoaded: (List<ChapterModel>) -> Unit) {
            val page = (sequenceNo.coerceAtLeast(1) - 1) / (pageSize ?: 20) + 1
            val url = "content_api/comics/$bookId/episodes?page_no=$page&union_info=${DrmKeyHolder.getUnionId()}&drm_kek=${DrmKeyHolder.getKek()}"
            @Suppress("UNCHECKED_CAST")
            (appViewModel.fetchUrlContent(url) as LiveData<ChapterModelWrapper?>).observe(this@FeedActivity) { onLoaded(it?.listOfChapters.orEmpty()) }
        }

        /** The reel player opens the show at that episode. */
        fun playChapterAt(book: BookModel?, chapters: List<*>, index: Int) {
            val chapter = chapters.getOrNull(index) as? ChapterModel
            onComicDirectPlay(ComicDirectPlayEvent(book, null, DeeplinkDataModel(book?.bookId, chapter?.chapterId, chapter?.naturalSequenceNumber, "reel")))
        }
    }

    /** The comment being edited on the replies page (the page writes new replies, so none). */
    @JvmField
    var currentComment: CommentModel? = null

    /** The replies page's list: the parent comment, then its replies. */
    var feedAdapter: CommentAdapter? = null

    /** The comments' view model, which the reviews screens share. */
    val viewModel: ContentViewModel by lazy { ViewModelProvider(this).get(ContentViewModel::class.java) }

    /** The replies page's views (layout replies_page in main_screen), as CommentMediaObserver names them. */
    val bottomSheetContainer: View get() = findViewById(R.id.replies_upload_progress)
    val cardView: View get() = findViewById(R.id.replies_gif_card)
    val recommendationCard: View get() = findViewById(R.id.replies_image_card)
    val overlayCard: View get() = findViewById(R.id.replies_audio_card)
    val secondaryImage: ImageView get() = findViewById(R.id.replies_gif_preview)
    val previewImage: ImageView get() = findViewById(R.id.replies_audio_button)
    val filePreview: ImageView get() = findViewById(R.id.replies_image_preview)
    val commentInput: EditText get() = findViewById(R.id.replies_comment_input)
    val rootView: View get() = findViewById(R.id.replies_composer)
    val replyInput: EditText get() = findViewById(R.id.replies_reply_input)
    val recyclerView: RecyclerView get() = findViewById(R.id.replies_list)

    private val repliesBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeRepliesPage()
    }

    /** Reply on a review or comment: the replies page, the comment and its replies above a reply input; Back closes it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCommentRepliesPage(event: OpenCommentRepliesPageEvent) {
        // The parent's id makes the replies written here its replies (as the twin composer's replyParentId does).
        viewModel.replyParentId = event.parentComment.commentId ?: ""
        val comments = ArrayList<CommentModel>().apply { add(event.parentComment); addAll(event.comments.orEmpty()) }
        feedAdapter = CommentAdapter(this, comments, event.currentStory, viewModel, null, null,
            ViewModelProvider(this).get(ExploreViewModel::class.java), event.entityType, false, "replies_page",
            event.parentComment.commentId, bookModel = event.bookModel)
        recyclerView.adapter = feedAdapter
        replyInput.setOnClickListener {
            commentInput.visibility = View.VISIBLE
            rootView.visibility = View.VISIBLE
            replyInput.visibility = View.GONE
            commentInput.requestFocus()
        }
        findViewById<View>(R.id.replies_send).setOnClickListener { sendReply(event) }
        findViewById<View>(R.id.replies_page).visibility = View.VISIBLE
        onBackPressedDispatcher.addCallback(this, repliesBack)
    }

    /** The reply input's send, as UserProfileFragment2 sends a comment; CommentMediaObserver posts it once its media are uploaded. */
    private fun sendReply(event: OpenCommentRepliesPageEvent) {
        if (!CommonLib.isLoggedIn()) {
            EventBus.getDefault().post(NumberLoginPopupEvent("replies_page", false, null, "replies_page"))
            return
        }
        val text = commentInput.text.toString()
        if (text.isEmpty()) {
            CommonLib.showToast("you cannot post empty comment!")
            return
        }
        commentInput.setText("")
        val reply = CommentModel(text, CommonLib.getUserName(), CommonLib.getUserImageUrl(),
            event.bookModel?.bookId ?: event.parentComment.showId, CommonLib.getUid())
        reply.taggedUsers = CommonLib.joinList(viewModel.taggedUsers)
        reply.taggedShowIds = CommonLib.joinList(viewModel.taggedShowIds)
        if (viewModel.replyParentId.isNotEmpty()) reply.parentId = viewModel.replyParentId
        reply.entityType = event.entityType
        reply.commentData = ArrayList()
        bottomSheetContainer.visibility = View.VISIBLE
        viewModel.uploadCommentMedia(reply).observe(this, CommentMediaObserver(this, reply, event))
    }

    /** The reply event, with the fields the replies page hands over. */
    fun trackCommentReplyFromActivity(
        replyCommentId: String?, replyCreatorUid: String?, parentCommentId: String?, parentCreatorUid: String?,
        episodeId: String?, bookId: String?, replies: List<CommentModel>?
    ) {
        analyticsTracker.logEventWithMap("comment_reply", mapOf(
            "reply_comment_id" to replyCommentId, "reply_commenter_uid" to replyCreatorUid, "comment_id" to parentCommentId,
            "parent_commenter_uid" to parentCreatorUid, "episode_id" to episodeId, "comic_id" to bookId,
            "reply_count" to (replies?.size ?: 0)
        ))
    }

    private fun closeRepliesPage() {
        findViewById<View>(R.id.replies_page).visibility = View.GONE
        viewModel.replyParentId = ""
        repliesBack.remove()
    }

    /** A comment row's avatar (CommentAdapter) closes the replies page before the profile opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRepliedScreenOpenClose(event: RepliedScreenOpenCloseEvent) {
        if (!event.what) closeRepliesPage()
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 1
        const val IMAGE_REQUEST_CODE = 201
        const val FILE_REQUEST_CODE = 202
        const val feedRequestCode = 203
        const val alarmRequestCode = 204
    }
}

private fun queryProperties(uri: Uri): JSONObject {
    val properties = JSONObject()
    for (name in uri.queryParameterNames) properties.put(name, uri.getQueryParameter(name))
    return properties
}

/**
 * A tapped link, in the container in front (the home, or the reader): the app's own links
 * (entity_type …) go to ActionDispatcher with the tap's source; a web page opens in the web page
 * screen, which [open] shows.
 */
fun AppCompatActivity.dispatchDeeplinkAction(dispatcher: ActionDispatcher, event: DeeplinkActionEvent, open: (Fragment) -> Unit) {
    val uri = Uri.parse(event.deeplink)
    if (uri.isHierarchical && uri.getQueryParameter("entity_type") != null) {
        dispatcher.dispatchDeeplink(queryProperties(uri), this, this, event.topSourceModel, event.deeplinkCustomEventModel)
    } else if (uri.scheme == "http" || uri.scheme == "https") {
        open(WebPageFragment.newInstance(event.deeplink))
    }
}
