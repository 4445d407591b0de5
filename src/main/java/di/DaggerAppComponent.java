package di;

import activities.OnBoardingStepsActivity_MembersInjector;
import activities.ShareActivity_MembersInjector;

import android.content.Context;

import androidx.media3.exoplayer.RenderersFactory;

import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.OnBoardingStepsActivity;
import com.prinelix.novel.ProfileEditActivity;
import com.prinelix.novel.ShareActivity;
import com.prinelix.novel.app.ExistingUserLoginActivity;
import com.prinelix.novel.app.FirebasePhoneAuthActivity;
import com.prinelix.novel.app.NumberLoginActivity;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.RadioLyApplication_MembersInjector;
import com.prinelix.novel.app.TopicChooser;
import com.prinelix.novel.app.TopicChooser_MembersInjector;
import com.prinelix.novel.app.ads.RewardedAdActivity;
import com.prinelix.novel.app.folioreader.model.ReaderViewModel;
import com.prinelix.novel.app.folioreader.model.ReaderViewModel_Factory;
import com.prinelix.novel.app.folioreader.model.ReaderViewModel_MembersInjector;
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity;
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher;
import app.cyrevik.AboutFragment;
import com.prinelix.novel.app.mobile.ui.AboutFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.BannerFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.BookmarksFragment;
import com.prinelix.novel.app.mobile.ui.BookmarksFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.CategoryFragment;
import com.prinelix.novel.app.mobile.ui.ChapterListFragment;
import com.prinelix.novel.app.mobile.ui.ChapterListFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.CommentsFragment;
import com.prinelix.novel.app.mobile.ui.ContactFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.FaqFragment;
import com.prinelix.novel.app.mobile.ui.FaqFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.FeedbackSheet;
import com.prinelix.novel.app.mobile.ui.FeedbackSheet_MembersInjector;
import com.prinelix.novel.app.mobile.ui.GenreFragment;
import com.prinelix.novel.app.mobile.ui.GenreFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.HelpFragment;
import com.prinelix.novel.app.mobile.ui.HelpFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.HistoryFragment;
import com.prinelix.novel.app.mobile.ui.HistoryFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.LanguageFragment;
import com.prinelix.novel.app.mobile.ui.LanguageFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.NotificationsFragment;
import com.prinelix.novel.app.mobile.ui.NotificationsFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.NovelDetailFragment;
import com.prinelix.novel.app.mobile.ui.NovelDetailFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.OptionsSheet;
import com.prinelix.novel.app.mobile.ui.OptionsSheet_MembersInjector;
import com.prinelix.novel.app.mobile.ui.PlayerFragment;
import com.prinelix.novel.app.mobile.ui.PlayerFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.QueueFragment;
import com.prinelix.novel.app.mobile.ui.RatingFragment;
import com.prinelix.novel.app.mobile.ui.RatingFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.RecentsFragment;
import com.prinelix.novel.app.mobile.ui.ReplyFragment;
import com.prinelix.novel.app.mobile.ui.ReplyFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.ReportFragment;
import com.prinelix.novel.app.mobile.ui.ReportFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.ReviewsFragment;
import com.prinelix.novel.app.mobile.ui.ReviewsFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.SettingsFragment;
import com.prinelix.novel.app.mobile.ui.SettingsFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.ShareSheetFragment;
import com.prinelix.novel.app.mobile.ui.ShareSheetFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.ShowListFragment;
import com.prinelix.novel.app.mobile.ui.StoreFragment;
import com.prinelix.novel.app.mobile.ui.StoreFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.TrendingFragment;
import com.prinelix.novel.app.mobile.ui.UnlockFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.UserListFragment;
import com.prinelix.novel.app.mobile.ui.UserListFragment_MembersInjector;
import com.prinelix.novel.app.mobile.ui.WebViewActivity;
import com.prinelix.novel.app.mobile.ui.WebViewActivity_MembersInjector;
import com.prinelix.novel.app.mobile.work_requests.SendActionWork;
import com.prinelix.novel.app.onboarding.explore.ActivityExplore;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.onboarding.ui.WalkthroughFragment;
import com.prinelix.novel.app.receivers.NativeShareReceiver;
import com.prinelix.novel.app.shared.domain.usecases.CommonUseCase;
import com.prinelix.novel.app.shared.domain.usecases.CommonUseCase_Factory;
import com.prinelix.novel.app.shared.domain.usecases.DeviceUseCase;
import com.prinelix.novel.app.shared.domain.usecases.DeviceUseCase_Factory;
import com.prinelix.novel.app.shared.domain.usecases.GenericUseCase;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UploadAudioUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase_Factory;
import com.prinelix.novel.app.ui.routing.RoutingActivity;
import com.prinelix.novel.app.ui.splash.SplashActivity;
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity;

import home.HomeFeedViewModel;
import home.HomeFeedViewModel_Factory;
import home.HomeFeedViewModel_MembersInjector;
import home.PromoDialog;
import home.PromoDialog_MembersInjector;

import java.util.Map;

import profile.BadgesFragment;
import com.prinelix.novel.app.mobile.ui.EditProfileFragment;
import profile.EditProfileFragment_MembersInjector;
import profile.FollowersListFragment;
import profile.ProfileOptionsSheet;
import profile.ProfileOptionsSheet_MembersInjector;
import profile.StatsFragment;
import profile.UserLibraryFragment;
import profile.UserLibraryFragment_MembersInjector;
import profile.UserShowsFragment;

import reader.ReaderFragment;
import reader.ReaderFragment_MembersInjector;

import sheets.ChapterSheet;
import sheets.ChapterSheet_MembersInjector;
import sheets.ExitSheet_MembersInjector;
import sheets.LanguageSheet;
import sheets.LanguageSheet_MembersInjector;
import sheets.RewardSheet;
import sheets.RewardSheet_MembersInjector;
import sheets.UnlockSheet;
import sheets.UnlockSheet_MembersInjector;

import store.StorePackFragment;
import store.StoreSearchFragment;
import store.StoreSearchFragment_MembersInjector;

import viewmodels.ChapterViewModel;
import viewmodels.ShowViewModel_MembersInjector;

import walkthrough.WalkthroughActivity_MembersInjector;
import walkthrough.WalkthroughFragment_MembersInjector;

/**
 * Wires this app's dependencies and fills injected fields on activities, fragments, sheets,
 * services, receivers, work and view models. Objects from DoubleCheck- or SingleCheck-wrapped
 * providers are shared within one instance of this class. Everything else is created anew on each
 * request.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Fields typed as inject.Provider hold wrapped providers whose first result is cached. Fields
     * typed with a concrete _Factory class hold bare factories that make a new object on each
     * get().
     */
    private inject.Provider remoteConfigProvider;
    private inject.Provider contentDataSourceProvider;
    private repository.GenericRepository_Factory genericRepositoryProvider;
    private AppModule_ProvideGenericUseCaseFactory genericUseCaseProvider;
    private inject.Provider preferenceStoreProvider;
    private inject.Provider shareImageHelperProvider;
    private inject.Provider shareLinkHelperProvider;
    private walletdata.WalletRepository_Factory walletRepositoryProvider;
    private inject.Provider walletUseCaseProvider;
    private repository.FeedRepository_Factory feedRepositoryProvider;
    private AppModule_ProvideContentUseCaseFactory contentUseCaseProvider;
    private viewmodels.ShowViewModel_Factory showViewModelProvider;
    private walletui.WalletViewModel_Factory walletViewModelProvider;
    private walletui.TransactionsViewModel_Factory transactionsViewModelProvider;
    private AppModule_ProvideLoginHelperFactory loginHelperProvider;
    private AppModule_ProvideOtpHelperFactory otpHelperProvider;
    private AppModule_ProvideRemoteServiceFactory remoteServiceProvider;
    private logindata.LoginRepository_Factory loginRepositoryProvider;
    private login.LoginViewModel_Factory loginViewModelProvider;
    private contentrepo.DownloadRepositoryImpl_Factory downloadRepositoryImplProvider;
    private inject.Provider downloadRepositoryProvider;
    private inject.Provider downloadUseCaseProvider;
    private inject.Provider feedHelperProvider;
    private HomeFeedViewModel_Factory homeFeedViewModelProvider;
    private chapterdata.ChapterRepository_Factory chapterRepositoryProvider;
    private viewmodels.ChapterViewModel_Factory chapterViewModelProvider;
    private AppModule appModule;
    private contentrepo.LibraryRepositoryImpl_Factory libraryRepositoryImplProvider;
    private Context context;
    private inject.Provider libraryRepositoryProvider;
    private dagger.android.a_2 androidInjectorProvider;
    private com.prinelix.novel.app.shared.domain.usecases.LibraryUseCase_Factory libraryUseCaseProvider;
    private NetworkModule_ProvideBaseUrlFactory baseUrlProvider;
    private viewmodels.LibraryViewModel_Factory libraryViewModelProvider;
    private inject.Provider gsonProvider;
    private viewmodels.UserViewModel_Factory userViewModelProvider;
    private inject.Provider contextProvider;
    private search.SearchViewModel_Factory searchViewModelProvider;
    private inject.Provider httpCacheProvider;
    private ReaderViewModel_Factory readerViewModelProvider;
    private inject.Provider okHttpClientProvider;
    private AppModule_ProvideDeviceInfoFactory deviceInfoProvider;
    private inject.Provider retrofitProvider;
    private DeviceUseCase_Factory deviceUseCaseProvider;
    private inject.Provider apiServiceProvider;
    private com.prinelix.novel.app.shared.domain.usecases.FeedUseCase_Factory feedUseCaseProvider;
    private inject.Provider contentApiServiceProvider;
    private inject.Provider historyManagerProvider;
    private inject.Provider remoteDataSourceProvider;
    private viewmodels.ShowDetailViewModel_Factory showDetailViewModelProvider;
    private AppModule_ProvideDatabaseFactory databaseProvider;
    private inject.Provider downloadDaoProvider;
    private inject.Provider localDataSourceProvider;
    private inject.Provider offlineRepositoryProvider;
    private repository.UserRepository_Factory userRepositoryProvider;
    private viewmodels.OfflineViewModel_Factory offlineViewModelProvider;
    private repository.CommonRepository_Factory commonRepositoryProvider;
    private adsdata.AdRepository_Factory adRepositoryProvider;
    private inject.Provider commonUseCaseProvider;
    private viewmodels.UnlockViewModel_Factory unlockViewModelProvider;
    private inject.Provider userUseCaseProvider;
    private ranking.RankingViewModel_Factory rankingViewModelProvider;
    private inject.Provider paymentRetrofitProvider;
    private inject.Provider playerControllerProvider;
    private inject.Provider paymentApiServiceProvider;
    private inject.Provider renderersFactoryProvider;
    private inject.Provider analyticsRetrofitProvider;
    private inject.Provider dataSourceFactoryProvider;
    private inject.Provider analyticsApiServiceProvider;
    private PlayerModule_ProvideCacheFactory mediaCacheProvider;
    private inject.Provider commentRetrofitProvider;
    private inject.Provider cacheDataSourceFactoryProvider;
    private inject.Provider commentApiServiceProvider;
    private inject.Provider mediaSourceFactoryProvider;
    private inject.Provider searchRetrofitProvider;
    private inject.Provider exoPlayerProvider;
    private inject.Provider searchApiServiceProvider;

    /**
     * Only the Builder can reach this constructor. It does no more than call initialize, so a
     * component exists only with every provider field already set.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new repository on each call. The content and local data sources are taken from
     * DoubleCheck-wrapped providers, so every repository built here reads and writes through the
     * same two sources. The ResponseMapper is new each time.
     */
    private repository.GenericRepository genericRepository() {
        return new repository.GenericRepository((datasource.ContentDataSource) contentDataSourceProvider.get(), (app.viewmodel2.LocalDataSource) localDataSourceProvider.get(), new com.prinelix.novel.app.shared.ResponseMapper());
    }

    private login.LoginFragment injectLoginFragmentMembers(login.LoginFragment instance) {
        login.LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private LanguageFragment injectLanguageFragmentMembers(LanguageFragment instance) {
        // The provider fields use the raw inject.Provider type, so get() returns Object and every
        // use needs a cast. A provider wired to the wrong module method fails with
        // ClassCastException here, at injection time.
        LanguageFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.shared.domain.usecases.FeedUseCase feedUseCase() {
        return new com.prinelix.novel.app.shared.domain.usecases.FeedUseCase(feedRepository());
    }

    /**
     * Every BaseViewModel setter runs first, then the ShowViewModel one, then the
     * ShowDetailViewModel ones. User use case, common use case, history manager and preference
     * store are shared instances. The content, device and feed use cases are built new for this
     * one view model.
     */
    private viewmodels.ShowDetailViewModel injectShowDetailViewModelMembers(viewmodels.ShowDetailViewModel instance) {
        viewmodels.BaseViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.BaseViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        ShowViewModel_MembersInjector.injectContentUseCase(instance, contentUseCase());
        viewmodels.ShowDetailViewModel_MembersInjector.injectDeviceUseCase(instance, deviceUseCase());
        viewmodels.ShowDetailViewModel_MembersInjector.injectFeedUseCase(instance, feedUseCase());
        viewmodels.ShowDetailViewModel_MembersInjector.injectHistoryManager(instance, (history.HistoryManager) historyManagerProvider.get());
        viewmodels.ShowDetailViewModel_MembersInjector.injectPreferenceStore(instance, (datasource.PreferenceStore) preferenceStoreProvider.get());
        return instance;
    }

    private RewardedAdActivity injectRewardedAdActivityMembers(RewardedAdActivity activity) {
        adscreens.RewardedAdActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    /**
     * Builds a new instance through newInstance() and then fills its fields here. Two calls give
     * two separate view models that share only the wrapped dependencies.
     */
    private viewmodels.ShowDetailViewModel showDetailViewModel() {
        return injectShowDetailViewModelMembers(viewmodels.ShowDetailViewModel_Factory.newInstance());
    }

    /**
     * CommonUseCase is set twice, through the base-fragment setter and NovelFragment's own. Both
     * calls return the same object because commonUseCaseProvider caches its first result. The same
     * holds for every other injector below that sets it twice.
     */
    private novels.NovelFragment injectNovelFragmentMembers(novels.NovelFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        novels.NovelFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private genres.GenreListFragment injectGenreListFragmentMembers(genres.GenreListFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        genres.GenreListFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private repository.FeedRepository feedRepository() {
        return new repository.FeedRepository((datasource.RemoteDataSource) remoteDataSourceProvider.get(), (app.viewmodel2.LocalDataSource) localDataSourceProvider.get(), (datasource.PreferenceStore) preferenceStoreProvider.get());
    }

    private FeedActivity injectFeedActivityMembers(FeedActivity activity) {
        com.prinelix.novel.FeedActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        com.prinelix.novel.FeedActivity_MembersInjector.injectContentUseCase(activity, contentUseCase());
        com.prinelix.novel.FeedActivity_MembersInjector.injectWalletUseCase(activity, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        com.prinelix.novel.FeedActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    private genres.GenreDetailFragment injectGenreDetailFragmentMembers(genres.GenreDetailFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * New use case and new repository on every call. It is used for the unlock, home feed, reader
     * view models and promo dialog, so none of those share a GenericUseCase object.
     */
    private GenericUseCase genericUseCase() {
        return AppModule_ProvideGenericUseCaseFactory.provideGenericUseCase(appModule, genericRepository());
    }

    private viewmodels.ShowViewModel injectShowViewModelMembers(viewmodels.ShowViewModel instance) {
        viewmodels.BaseViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.BaseViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        ShowViewModel_MembersInjector.injectContentUseCase(instance, contentUseCase());
        return instance;
    }

    private RoutingActivity injectRoutingActivityMembers(RoutingActivity activity) {
        routing.RoutingActivity_MembersInjector.injectRemoteConfig(activity, (com.google.firebase.remoteconfig.a_2) remoteConfigProvider.get());
        routing.RoutingActivity_MembersInjector.injectUserUseCase(activity, (UserUseCase) userUseCaseProvider.get());
        return activity;
    }

    private viewmodels.UnlockViewModel unlockViewModel() {
        return injectUnlockViewModelMembers(viewmodels.UnlockViewModel_Factory.newInstance());
    }

    private UserListFragment injectUserListFragmentMembers(UserListFragment instance) {
        UserListFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        UserListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private AboutFragment injectAboutFragmentMembers(AboutFragment instance) {
        AboutFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Returns a map from view model class to the provider that builds it. The 14 passed first
     * equals the number of class/provider pairs chained after it. A new map is built on every
     * call. None of these providers is wrapped in DoubleCheck, so each get() on them makes a new
     * view model rather than returning a shared one.
     */
    private Map viewModelMap() {
        return com.google.common.collect.g0_2.f(14).g(viewmodels.ShowViewModel.class, showViewModelProvider).g(app.wallet.paging.WalletViewModel.class, walletViewModelProvider).g(walletui.TransactionsViewModel.class, transactionsViewModelProvider)
                .g(login.LoginViewModel.class, loginViewModelProvider).g(HomeFeedViewModel.class, homeFeedViewModelProvider).g(ChapterViewModel.class, chapterViewModelProvider).g(viewmodels.LibraryViewModel.class, libraryViewModelProvider).g(viewmodels.UserViewModel.class, userViewModelProvider)
                .g(search.SearchViewModel.class, searchViewModelProvider).g(ReaderViewModel.class, readerViewModelProvider).g(viewmodels.ShowDetailViewModel.class, showDetailViewModelProvider).g(viewmodels.OfflineViewModel.class, offlineViewModelProvider).g(viewmodels.UnlockViewModel.class, unlockViewModelProvider)
                .g(ranking.RankingViewModel.class, rankingViewModelProvider).a();
    }

    private FirebasePhoneAuthActivity injectFirebasePhoneAuthActivityMembers(FirebasePhoneAuthActivity activity) {
        com.prinelix.novel.app.FirebasePhoneAuthActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private ChapterListFragment injectChapterListFragmentMembers(ChapterListFragment instance) {
        ChapterListFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Reads the context field, not contextProvider. It runs only after construction, when that
     * field has been set. Each call asks the module for a fresh DeviceInfo.
     */
    private device.DeviceInfo deviceInfo() {
        return AppModule_ProvideDeviceInfoFactory.provideDeviceInfo(appModule, context);
    }

    /**
     * The wallet, unlock, user and show detail view models are created here directly, one new
     * object each per injection. They do not go through the injected ViewModelFactory. An instance
     * later obtained through that factory is a different object from the one set here.
     */
    private FolioActivity injectFolioActivityMembers(FolioActivity activity) {
        folio.FolioActivity_MembersInjector.injectWalletViewModel(activity, walletViewModel());
        folio.FolioActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        folio.FolioActivity_MembersInjector.injectWalletUseCase(activity, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        folio.FolioActivity_MembersInjector.injectUnlockViewModel(activity, unlockViewModel());
        folio.FolioActivity_MembersInjector.injectUserViewModel(activity, userViewModel());
        folio.FolioActivity_MembersInjector.injectShowDetailViewModel(activity, showDetailViewModel());
        folio.FolioActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private HelpFragment injectHelpFragmentMembers(HelpFragment instance) {
        HelpFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ProfileUseCase profileUseCase() {
        return new ProfileUseCase(userRepository());
    }

    private ReaderFragment injectReaderFragmentMembers(ReaderFragment instance) {
        com.prinelix.novel.app.common.base.BaseWalletFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseWalletFragment_MembersInjector.injectWalletUseCase(instance, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        com.prinelix.novel.app.common.base.BaseWalletFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        // Hands the fragment a Lazy rather than a view model. Nothing is built until the fragment
        // first calls get(). After that the same instance is returned for the life of that Lazy,
        // even though showDetailViewModelProvider itself is unwrapped and would build a new one on
        // every get().
        ReaderFragment_MembersInjector.injectShowDetailViewModel(instance, internal.DoubleCheck.lazy(showDetailViewModelProvider));
        return instance;
    }

    private viewmodels.ProfileViewModel injectProfileViewModelMembers(viewmodels.ProfileViewModel instance) {
        viewmodels.BaseViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.BaseViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        viewmodels.ProfileViewModel_MembersInjector.injectProfileUseCase(instance, profileUseCase());
        return instance;
    }

    private com.prinelix.novel.app.ui.splash.SplashInitializer splashInitializer() {
        // All four dependencies arrive as Lazy handles, so creating the initializer builds none of
        // them. genericUseCaseProvider is unwrapped, but the Lazy caches its first result. The
        // initializer therefore keeps one GenericUseCase no matter how often it calls get().
        return new com.prinelix.novel.app.ui.splash.SplashInitializer(internal.DoubleCheck.lazy(userUseCaseProvider), internal.DoubleCheck.lazy(genericUseCaseProvider), internal.DoubleCheck.lazy(commonUseCaseProvider), internal.DoubleCheck.lazy(remoteConfigProvider));
    }

    private StoreSearchFragment injectStoreSearchFragmentMembers(StoreSearchFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        StoreSearchFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * The work object gets the shared RemoteDataSource, the same one the user, common and feed
     * repositories use.
     */
    private SendActionWork injectSendActionWorkMembers(SendActionWork work) {
        com.prinelix.novel.app.mobile.work_requests.SendActionWork_MembersInjector.injectRemoteDataSource(work, (datasource.RemoteDataSource) remoteDataSourceProvider.get());
        return work;
    }

    private UploadAudioUseCase uploadAudioUseCase() {
        return new UploadAudioUseCase(commonRepository());
    }

    /**
     * viewModelFactory() runs twice here, once for the base-class setter and once for
     * PlayerFragment's own. The fragment ends up holding two distinct factory objects, each over
     * its own 14-entry map. Both CommonUseCase setters receive the same instance, because that
     * provider is DoubleCheck-wrapped.
     */
    private PlayerFragment injectPlayerFragmentMembers(PlayerFragment instance) {
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        PlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ShareActivity injectShareActivityMembers(ShareActivity activity) {
        ShareActivity_MembersInjector.injectShareImageHelper(activity, (sharing.ShareImageHelper) shareImageHelperProvider.get());
        ShareActivity_MembersInjector.injectShareLinkHelper(activity, (sharing.ShareLinkHelper) shareLinkHelperProvider.get());
        ShareActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private repository.UserRepository userRepository() {
        return new repository.UserRepository((datasource.RemoteDataSource) remoteDataSourceProvider.get(), (app.viewmodel2.LocalDataSource) localDataSourceProvider.get());
    }

    private GenreFragment injectGenreFragmentMembers(GenreFragment instance) {
        GenreFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private RatingFragment injectRatingFragmentMembers(RatingFragment instance) {
        RatingFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Pairs the shared CommonUseCase with a DeviceInfo made for this call. Two DeviceUseCase
     * objects share the first and not the second.
     */
    private DeviceUseCase deviceUseCase() {
        return new DeviceUseCase((CommonUseCase) commonUseCaseProvider.get(), deviceInfo());
    }

    private sleeptimer.SleepTimerFragment injectSleepTimerFragmentMembers(sleeptimer.SleepTimerFragment instance) {
        sleeptimer.SleepTimerFragment_MembersInjector.injectPlayerController(instance, (playercore.PlayerController) playerControllerProvider.get());
        return instance;
    }

    private ShareSheetFragment injectShareSheetFragmentMembers(ShareSheetFragment instance) {
        ShareSheetFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private viewmodels.UserViewModel userViewModel() {
        return injectUserViewModelMembers(viewmodels.UserViewModel_Factory.newInstance());
    }

    /**
     * Generic use case and ad repository are made new for this view model. Wallet and download use
     * cases are shared, so balance and download state seen here match what other screens see.
     */
    private viewmodels.UnlockViewModel injectUnlockViewModelMembers(viewmodels.UnlockViewModel instance) {
        viewmodels.UnlockViewModel_MembersInjector.injectGenericUseCase(instance, genericUseCase());
        viewmodels.UnlockViewModel_MembersInjector.injectWalletUseCase(instance, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        viewmodels.UnlockViewModel_MembersInjector.injectDownloadUseCase(instance, (com.prinelix.novel.app.shared.domain.usecases.DownloadUseCase) downloadUseCaseProvider.get());
        viewmodels.UnlockViewModel_MembersInjector.injectAdRepository(instance, adRepository());
        return instance;
    }

    private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
        splash.SplashActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        splash.SplashActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        splash.SplashActivity_MembersInjector.injectSplashInitializer(activity, splashInitializer());
        return activity;
    }

    private walletdata.WalletRepository walletRepository() {
        return new walletdata.WalletRepository((datasource.ContentDataSource) contentDataSourceProvider.get());
    }

    private TrendingFragment injectTrendingFragmentMembers(TrendingFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.onboarding.ui.OnboardingNameFragment injectOnboardingNameFragmentMembers(com.prinelix.novel.app.onboarding.ui.OnboardingNameFragment instance) {
        walkthrough.OnboardingNameFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Each call creates a separate WalletViewModel over a new WalletRepository. The WalletUseCase
     * is the shared one, so separate instances still act on the same wallet use case.
     */
    private app.wallet.paging.WalletViewModel walletViewModel() {
        return new app.wallet.paging.WalletViewModel(walletRepository(), (app.wallet.WalletUseCase) walletUseCaseProvider.get());
    }

    private EditProfileFragment injectEditProfileFragmentMembers(EditProfileFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        EditProfileFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private QueueFragment injectQueueFragmentMembers(QueueFragment instance) {
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Builds every provider this component keeps. Order matters. Each create(...) call stores the
     * provider references it is given at that moment, so a field passed in must already be
     * assigned on an earlier line. A field that is still null when handed over stays null inside
     * the factory for good. Nothing is resolved here: no get() runs, so no network client,
     * database or player is created during construction. Several fields are assigned inside an
     * argument expression rather than on a line of their own. Before moving any line, find where
     * its field is first written.
     */
    private void initialize(Builder builder) {
        // The injector is built over an empty map provider. The application receives it only as a
        // Lazy, so this value is not resolved until first use.
        androidInjectorProvider = dagger.android.a_2.a(internal.EmptyMapProvider.create());
        baseUrlProvider = NetworkModule_ProvideBaseUrlFactory.create(builder.networkModule);
        // DoubleCheck.provider wraps a provider so that its first get() result is cached and
        // returned on every later call, with locking around the first call. It yields one Gson per
        // component instance. Every field wrapped this way is shared by all injection sites of
        // this component.
        gsonProvider = internal.DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
        // InstanceFactory hands out the builder's context object itself on every get(). That is
        // why it needs no caching wrapper.
        contextProvider = internal.InstanceFactory.create(builder.context);
        httpCacheProvider = internal.DoubleCheck.provider(ConfigModule_ProvideHttpCacheFactory.create(builder.configModule, contextProvider));
        okHttpClientProvider = internal.DoubleCheck.provider(ConfigModule_ProvideOkHttpClientFactory.create(builder.configModule, contextProvider, httpCacheProvider));
        // SingleCheck.provider also caches the first result but does not lock. If two threads
        // reach the first get() together, the module method may run more than once; afterwards one
        // cached value is returned. All the Retrofit and per-host API service providers below are
        // wrapped this way.
        retrofitProvider = internal.SingleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, baseUrlProvider, gsonProvider, okHttpClientProvider));
        apiServiceProvider = internal.DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(builder.networkModule, retrofitProvider));
        // The local contentApiService aliases the field just assigned. The next line and the
        // content data source further down both use the same wrapped service.
        inject.Provider contentApiService = contentApiServiceProvider = internal.DoubleCheck.provider(NetworkModule_ProvideContentApiServiceFactory.create(builder.networkModule, retrofitProvider));
        remoteDataSourceProvider = internal.DoubleCheck.provider(datasource.RemoteDataSource_Factory.create(apiServiceProvider, contentApiService));
        // databaseProvider is assigned inside this expression and used again by the download DAO
        // provider further down. This line therefore has to stay above that one. localDataSource
        // is a local alias for the same wrapped provider that is stored in
        // localDataSourceProvider.
        inject.Provider localDataSource = localDataSourceProvider = internal.DoubleCheck.provider(datasource.LocalDataSource_Factory.create(databaseProvider = AppModule_ProvideDatabaseFactory.create(builder.appModule)));
        userRepositoryProvider = repository.UserRepository_Factory.create(remoteDataSourceProvider, localDataSource);
        // commonRepositoryProvider and commonUseCaseProvider are both assigned here.
        // userUseCaseProvider on the next line and the content data source further down both take
        // commonUseCaseProvider. Neither may move above this line.
        inject.Provider commonUseCase = commonUseCaseProvider = internal.DoubleCheck.provider(CommonUseCase_Factory.create(commonRepositoryProvider = repository.CommonRepository_Factory.create(remoteDataSourceProvider, localDataSourceProvider), contextProvider));
        userUseCaseProvider = internal.DoubleCheck.provider(UserUseCase_Factory.create(userRepositoryProvider, contextProvider, commonUseCase));
        paymentRetrofitProvider = internal.SingleCheck.provider(NetworkModule_ProvidePaymentRetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));
        paymentApiServiceProvider = internal.SingleCheck.provider(NetworkModule_ProvidePaymentApiServiceFactory.create(builder.networkModule, paymentRetrofitProvider));
        analyticsRetrofitProvider = internal.SingleCheck.provider(NetworkModule_ProvideAnalyticsRetrofitFactory.create(builder.networkModule, gsonProvider));
        analyticsApiServiceProvider = internal.SingleCheck.provider(NetworkModule_ProvideAnalyticsApiServiceFactory.create(builder.networkModule, analyticsRetrofitProvider));
        commentRetrofitProvider = internal.SingleCheck.provider(NetworkModule_ProvideCommentRetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));
        commentApiServiceProvider = internal.SingleCheck.provider(NetworkModule_ProvideCommentApiServiceFactory.create(builder.networkModule, commentRetrofitProvider));
        searchRetrofitProvider = internal.SingleCheck.provider(NetworkModule_ProvideSearchRetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));
        searchApiServiceProvider = internal.SingleCheck.provider(NetworkModule_ProvideSearchApiServiceFactory.create(builder.networkModule, searchRetrofitProvider));
        inject.Provider remoteConfig = remoteConfigProvider = internal.DoubleCheck.provider(ConfigModule_ProvideRemoteConfigFactory.create(builder.configModule, contextProvider));
        // contentDataSourceProvider is first assigned inside this argument list. It must stay
        // above every later line that passes it on: the wallet repository, the download
        // repository, the library repository and the offline repository. remoteConfig (the line
        // above) and commonUseCaseProvider must in turn be assigned before this line.
        genericRepositoryProvider = repository.GenericRepository_Factory.create(contentDataSourceProvider = internal.DoubleCheck.provider(datasource.ContentDataSource_Factory.create(contentApiServiceProvider, paymentApiServiceProvider, analyticsApiServiceProvider, commentApiServiceProvider, searchApiServiceProvider, localDataSourceProvider, remoteConfig, commonUseCaseProvider)), localDataSourceProvider,
                com.prinelix.novel.app.shared.ResponseMapper_Factory.create());
        // This provider is not wrapped. Each get() creates a new GenericUseCase over a new
        // GenericRepository, which itself comes from an unwrapped factory. The content data source
        // and local data source under it are wrapped, so all those repositories share the same two
        // sources.
        genericUseCaseProvider = AppModule_ProvideGenericUseCaseFactory.create(builder.appModule, genericRepositoryProvider);
        preferenceStoreProvider = internal.DoubleCheck.provider(AppModule_ProvidePreferenceStoreFactory.create(builder.appModule));
        shareImageHelperProvider = internal.DoubleCheck.provider(sharing.ShareImageHelper_Factory.create());
        shareLinkHelperProvider = internal.DoubleCheck.provider(sharing.ShareLinkHelper_Factory.create());
        // appModule is kept as a field because the per-call helpers (genericUseCase,
        // contentUseCase, deviceInfo, adRepository) pass it to static module methods. Those
        // helpers only run after the constructor has returned, so its late position here is
        // harmless. A helper called from initialize before this line would see null.
        appModule = builder.appModule;
        // walletRepositoryProvider is assigned inside this call and is read by the wallet and
        // transactions view model factories below. The use case is wrapped, and the repository
        // factory under it is not.
        walletUseCaseProvider = internal.DoubleCheck.provider(coins.WalletUseCase_Factory.create(walletRepositoryProvider = walletdata.WalletRepository_Factory.create(contentDataSourceProvider)));
        feedRepositoryProvider = repository.FeedRepository_Factory.create(remoteDataSourceProvider, localDataSourceProvider, preferenceStoreProvider);
        AppModule_ProvideContentUseCaseFactory contentUseCaseFactory = contentUseCaseProvider = AppModule_ProvideContentUseCaseFactory.create(builder.appModule, feedRepositoryProvider, userRepositoryProvider);
        showViewModelProvider = viewmodels.ShowViewModel_Factory.create(userUseCaseProvider, commonUseCaseProvider, contentUseCaseFactory);
        walletViewModelProvider = walletui.WalletViewModel_Factory.create(walletRepositoryProvider, walletUseCaseProvider);
        transactionsViewModelProvider = walletui.TransactionsViewModel_Factory.create(walletRepositoryProvider);
        loginHelperProvider = AppModule_ProvideLoginHelperFactory.create(builder.appModule);
        otpHelperProvider = AppModule_ProvideOtpHelperFactory.create(builder.appModule);
        // remoteServiceProvider is first assigned inside this call. The chapter repository and ad
        // repository factories below both receive it, so this line must precede them. It is not
        // wrapped, so each get() on it asks the module again.
        logindata.LoginRepository_Factory loginRepository = loginRepositoryProvider = logindata.LoginRepository_Factory.create(remoteServiceProvider = AppModule_ProvideRemoteServiceFactory.create(builder.appModule));
        loginViewModelProvider = login.LoginViewModel_Factory.create(loginHelperProvider, otpHelperProvider, loginRepository, genericUseCaseProvider, userUseCaseProvider);
        downloadRepositoryImplProvider = contentrepo.DownloadRepositoryImpl_Factory.create(localDataSourceProvider, contentDataSourceProvider);
        // The download repository is wrapped, and so is the use case over it. Home feed and unlock
        // view models therefore share one DownloadUseCase and one repository.
        // downloadRepositoryImplProvider above must be assigned first.
        downloadUseCaseProvider = internal.DoubleCheck.provider(com.prinelix.novel.app.shared.domain.usecases.DownloadUseCase_Factory.create(downloadRepositoryProvider = internal.DoubleCheck.provider(AppModule_ProvideDownloadRepositoryFactory.create(builder.appModule, downloadRepositoryImplProvider))));
        feedHelperProvider = internal.DoubleCheck.provider(helpers.FeedHelper_Factory.create());
        homeFeedViewModelProvider = HomeFeedViewModel_Factory.create(userUseCaseProvider, genericUseCaseProvider, media.MediaHelper_Factory.create(), downloadUseCaseProvider, walletUseCaseProvider, commonUseCaseProvider, feedHelperProvider);
        chapterdata.ChapterRepository_Factory chapterRepository = chapterRepositoryProvider = chapterdata.ChapterRepository_Factory.create(remoteServiceProvider);
        chapterViewModelProvider = viewmodels.ChapterViewModel_Factory.create(genericUseCaseProvider, chapterRepository);
        libraryRepositoryImplProvider = contentrepo.LibraryRepositoryImpl_Factory.create(contentDataSourceProvider, localDataSourceProvider);
        // libraryRepositoryProvider is wrapped, but the LibraryUseCase factory over it is not.
        // Each LibraryViewModel gets its own use case over the same repository.
        libraryViewModelProvider = viewmodels.LibraryViewModel_Factory.create(libraryUseCaseProvider = com.prinelix.novel.app.shared.domain.usecases.LibraryUseCase_Factory.create(libraryRepositoryProvider = internal.DoubleCheck.provider(AppModule_ProvideLibraryRepositoryFactory.create(builder.appModule, libraryRepositoryImplProvider))),
                userUseCaseProvider, commonUseCaseProvider);
        userViewModelProvider = viewmodels.UserViewModel_Factory.create(userUseCaseProvider, commonUseCaseProvider);
        searchViewModelProvider = search.SearchViewModel_Factory.create(searchdata.SearchRepository_Factory.create());
        readerViewModelProvider = ReaderViewModel_Factory.create(genericUseCaseProvider);
        AppModule_ProvideDeviceInfoFactory deviceInfoFactory = deviceInfoProvider = AppModule_ProvideDeviceInfoFactory.create(builder.appModule, contextProvider);
        deviceUseCaseProvider = DeviceUseCase_Factory.create(commonUseCaseProvider, deviceInfoFactory);
        feedUseCaseProvider = com.prinelix.novel.app.shared.domain.usecases.FeedUseCase_Factory.create(feedRepositoryProvider);
        // historyManager is assigned here and passed to the show detail factory on the next line.
        // It must stay above it.
        inject.Provider historyManager = historyManagerProvider = internal.DoubleCheck.provider(AppModule_ProvideHistoryManagerFactory.create(builder.appModule, localDataSourceProvider, preferenceStoreProvider));
        showDetailViewModelProvider = viewmodels.ShowDetailViewModel_Factory.create(userUseCaseProvider, commonUseCaseProvider, contentUseCaseProvider, deviceUseCaseProvider, feedUseCaseProvider, historyManager, preferenceStoreProvider);
        // Shares databaseProvider with the local data source. It must stay below the line that
        // assigns databaseProvider.
        downloadDaoProvider = internal.DoubleCheck.provider(AppModule_ProvideDownloadDaoFactory.create(builder.appModule, databaseProvider, preferenceStoreProvider));
        // offlineRepositoryProvider is wrapped, so every OfflineViewModel from the map shares one
        // repository. Its content data source, download DAO and preference store must already be
        // assigned.
        offlineViewModelProvider = viewmodels.OfflineViewModel_Factory.create(offlineRepositoryProvider = internal.DoubleCheck.provider(AppModule_ProvideOfflineRepositoryFactory.create(builder.appModule, contentDataSourceProvider, downloadDaoProvider, preferenceStoreProvider)));
        adsdata.AdRepository_Factory adRepository = adRepositoryProvider = adsdata.AdRepository_Factory.create(remoteServiceProvider);
        unlockViewModelProvider = viewmodels.UnlockViewModel_Factory.create(genericUseCaseProvider, walletUseCaseProvider, downloadUseCaseProvider, adRepository);
        rankingViewModelProvider = ranking.RankingViewModel_Factory.create(genericUseCaseProvider);
        // The plain context field is used only by deviceInfo(), which runs after construction.
        // contextProvider, assigned near the top, carries the same object for the factories
        // created in between.
        context = builder.context;
        // Wrapped in DoubleCheck, so the sleep timer, mini player, player controls and player
        // queue fragments all receive the same PlayerController from one component.
        playerControllerProvider = internal.DoubleCheck.provider(AppModule_ProvidePlayerControllerFactory.create(builder.appModule));
        renderersFactoryProvider = internal.DoubleCheck.provider(PlayerModule_ProvideRenderersFactoryFactory.create(builder.playerModule, contextProvider));
        dataSourceFactoryProvider = internal.DoubleCheck.provider(PlayerModule_ProvideDataSourceFactoryFactory.create(builder.playerModule, contextProvider));
        mediaCacheProvider = PlayerModule_ProvideCacheFactory.create(builder.playerModule, contextProvider);
        cacheDataSourceFactoryProvider = internal.DoubleCheck.provider(PlayerModule_ProvideCacheDataSourceFactoryFactory.create(builder.playerModule, mediaCacheProvider));
        mediaSourceFactoryProvider = internal.DoubleCheck.provider(PlayerModule_ProvideMediaSourceFactoryFactory.create(builder.playerModule, dataSourceFactoryProvider, mediaCacheProvider, cacheDataSourceFactoryProvider));
        // The player is built from the media source factory, which in turn reads the data source
        // factory, the cache provider and the cache data source factory. Those three must be
        // assigned on the lines above, and none of them is resolved until the first get() on this
        // provider.
        exoPlayerProvider = internal.DoubleCheck.provider(PlayerModule_ProvideExoPlayerFactory.create(builder.playerModule, mediaSourceFactoryProvider));
    }

    private login.OtpFragment injectOtpFragmentMembers(login.OtpFragment instance) {
        login.OtpFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private StoreFragment injectStoreFragmentMembers(StoreFragment instance) {
        StoreFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ActionDispatcher injectActionDispatcherMembers(ActionDispatcher dispatcher) {
        com.prinelix.novel.app.mobile.notifications.ActionDispatcher_MembersInjector.injectContentUseCase(dispatcher, contentUseCase());
        com.prinelix.novel.app.mobile.notifications.ActionDispatcher_MembersInjector.injectCommonUseCase(dispatcher, (CommonUseCase) commonUseCaseProvider.get());
        return dispatcher;
    }

    private login.LoginOptionsFragment injectLoginOptionsFragmentMembers(login.LoginOptionsFragment instance) {
        login.LoginOptionsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private ProfileOptionsSheet injectProfileOptionsSheetMembers(ProfileOptionsSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        ProfileOptionsSheet_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        ProfileOptionsSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ActivityExplore injectActivityExploreMembers(ActivityExplore explore) {
        explore.ActivityExplore_MembersInjector.injectCommonUseCase(explore, (CommonUseCase) commonUseCaseProvider.get());
        return explore;
    }

    private BookmarksFragment injectBookmarksFragmentMembers(BookmarksFragment instance) {
        BookmarksFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private HistoryFragment injectHistoryFragmentMembers(HistoryFragment instance) {
        HistoryFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private sheets.FilterSheet injectFilterSheetMembers(sheets.FilterSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        sheets.FilterSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.mobile.ui.BannerFragment injectBannerFragmentMembers(com.prinelix.novel.app.mobile.ui.BannerFragment instance) {
        BannerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private shows.ShowsFragment injectShowsFragmentMembers(shows.ShowsFragment instance) {
        shows.ShowsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private miniplayer.MiniPlayerFragment injectMiniPlayerFragmentMembers(miniplayer.MiniPlayerFragment instance) {
        miniplayer.MiniPlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        miniplayer.MiniPlayerFragment_MembersInjector.injectPlayerController(instance, (playercore.PlayerController) playerControllerProvider.get());
        return instance;
    }

    private playerui.PlayerControlsFragment injectPlayerControlsFragmentMembers(playerui.PlayerControlsFragment instance) {
        playerui.PlayerControlsFragment_MembersInjector.injectPlayerController(instance, (playercore.PlayerController) playerControllerProvider.get());
        return instance;
    }

    private rewards.RewardsFragment injectRewardsFragmentMembers(rewards.RewardsFragment instance) {
        rewards.RewardsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.ads.RewardedAdFragment injectRewardedAdFragmentMembers(com.prinelix.novel.app.ads.RewardedAdFragment instance) {
        adscreens.RewardedAdFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private playerui.PlayerQueueFragment injectPlayerQueueFragmentMembers(playerui.PlayerQueueFragment instance) {
        playerui.PlayerQueueFragment_MembersInjector.injectPlayerController(instance, (playercore.PlayerController) playerControllerProvider.get());
        return instance;
    }

    private TopicChooser injectTopicChooserMembers(TopicChooser chooser) {
        TopicChooser_MembersInjector.injectCommonUseCase(chooser, (CommonUseCase) commonUseCaseProvider.get());
        return chooser;
    }

    private com.prinelix.novel.app.mobile.ui.BasePlayerFragment injectBasePlayerFragmentMembers(com.prinelix.novel.app.mobile.ui.BasePlayerFragment instance) {
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private CategoryFragment injectCategoryFragmentMembers(CategoryFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private SettingsFragment injectSettingsFragmentMembers(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private store.StoreHomeFragment injectStoreHomeFragmentMembers(store.StoreHomeFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        store.StoreHomeFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private novels.NovelListFragment injectNovelListFragmentMembers(novels.NovelListFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        novels.NovelListFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private login.NameInputFragment injectNameInputFragmentMembers(login.NameInputFragment instance) {
        login.NameInputFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private viewmodels.AuthViewModel injectAuthViewModelMembers(viewmodels.AuthViewModel instance) {
        viewmodels.AuthViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.AuthViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private LanguageSheet injectLanguageSheetMembers(LanguageSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        LanguageSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * CommonUseCase is set twice, through BaseViewModel and UploadViewModel's own setter, and both
     * get the shared instance. The upload and feed use cases, and the repositories under them, are
     * new per view model.
     */
    private viewmodels.UploadViewModel injectUploadViewModelMembers(viewmodels.UploadViewModel instance) {
        viewmodels.BaseViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.BaseViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        viewmodels.UploadViewModel_MembersInjector.injectUploadAudioUseCase(instance, uploadAudioUseCase());
        viewmodels.UploadViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        viewmodels.UploadViewModel_MembersInjector.injectFeedUseCase(instance, feedUseCase());
        return instance;
    }

    private sheets.SortSheet injectSortSheetMembers(sheets.SortSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        sheets.SortSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private novels.NovelOptionsSheet injectNovelOptionsSheetMembers(novels.NovelOptionsSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        novels.NovelOptionsSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private FeedbackSheet injectFeedbackSheetMembers(FeedbackSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        FeedbackSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private sheets.ConfirmSheet injectConfirmSheetMembers(sheets.ConfirmSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        sheets.ConfirmSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private NativeShareReceiver injectNativeShareReceiverMembers(NativeShareReceiver receiver) {
        sharereceiver.NativeShareReceiver_MembersInjector.injectCommonUseCase(receiver, (CommonUseCase) commonUseCaseProvider.get());
        return receiver;
    }

    /**
     * UserUseCase is set once through the BaseViewModel setter and again through UserViewModel's
     * own. userUseCaseProvider is DoubleCheck-wrapped, so both fields hold the same instance.
     */
    private viewmodels.UserViewModel injectUserViewModelMembers(viewmodels.UserViewModel instance) {
        viewmodels.BaseViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        viewmodels.BaseViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        viewmodels.UserViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        return instance;
    }

    private sheets.ExitSheet injectExitSheetMembers(sheets.ExitSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        ExitSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.mobile.notifications.NotificationService injectNotificationServiceMembers(com.prinelix.novel.app.mobile.notifications.NotificationService instance) {
        com.prinelix.novel.app.mobile.notifications.NotificationService_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private media.AudioService injectAudioServiceMembers(media.AudioService instance) {
        media.AudioService_MembersInjector.injectRenderersFactory(instance, (RenderersFactory) renderersFactoryProvider.get());
        // The renderers factory is resolved now. ExoPlayer and OkHttpClient are deferred until the
        // service first calls get(). Both underlying providers are DoubleCheck-wrapped, so the
        // player and client the service eventually receives are the same instances other users of
        // this component get.
        media.AudioService_MembersInjector.injectExoPlayer(instance, internal.DoubleCheck.lazy(exoPlayerProvider));
        media.AudioService_MembersInjector.injectOkHttpClient(instance, internal.DoubleCheck.lazy(okHttpClientProvider));
        return instance;
    }

    private store.StoreListFragment injectStoreListFragmentMembers(store.StoreListFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private NotificationsFragment injectNotificationsFragmentMembers(NotificationsFragment instance) {
        NotificationsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private WalkthroughActivity injectWalkthroughActivityMembers(WalkthroughActivity activity) {
        WalkthroughActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private CoinsRechargeAndPaymentActivity injectCoinsRechargeAndPaymentActivityMembers(CoinsRechargeAndPaymentActivity activity) {
        coins.CoinsRechargeAndPaymentActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        coins.CoinsRechargeAndPaymentActivity_MembersInjector.injectWalletUseCase(activity, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        return activity;
    }

    private NumberLoginActivity injectNumberLoginActivityMembers(NumberLoginActivity activity) {
        com.prinelix.novel.app.NumberLoginActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private WalkthroughFragment injectWalkthroughFragmentMembers(WalkthroughFragment fragment) {
        WalkthroughFragment_MembersInjector.injectCommonUseCase(fragment, (CommonUseCase) commonUseCaseProvider.get());
        return fragment;
    }

    private ranking.RankingFragment injectRankingFragmentMembers(ranking.RankingFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private OnBoardingStepsActivity injectOnBoardingStepsActivityMembers(OnBoardingStepsActivity activity) {
        OnBoardingStepsActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private novels.NovelChaptersFragment injectNovelChaptersFragmentMembers(novels.NovelChaptersFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        novels.NovelChaptersFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private profile.ProfileDialog injectProfileDialogMembers(profile.ProfileDialog instance) {
        com.prinelix.novel.app.common.base.BaseDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        profile.ProfileDialog_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private UserLibraryFragment injectUserLibraryFragmentMembers(UserLibraryFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        UserLibraryFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private sheets.CoinsFragment injectCoinsFragmentMembers(sheets.CoinsFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        sheets.CoinsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        sheets.CoinsFragment_MembersInjector.injectWalletUseCase(instance, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        return instance;
    }

    private profile.FollowingFragment injectFollowingFragmentMembers(profile.FollowingFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ChapterSheet injectChapterSheetMembers(ChapterSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        ChapterSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private novels.NovelInfoSheet injectNovelInfoSheetMembers(novels.NovelInfoSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private home.HomeFragment injectHomeFragmentMembers(home.HomeFragment instance) {
        home.HomeFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        home.HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private UnlockSheet injectUnlockSheetMembers(UnlockSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        UnlockSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private novels.NovelReviewsFragment injectNovelReviewsFragmentMembers(novels.NovelReviewsFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        novels.NovelReviewsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private FollowersListFragment injectFollowersListFragmentMembers(FollowersListFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ShowListFragment injectShowListFragmentMembers(ShowListFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private WebViewActivity injectWebViewActivityMembers(WebViewActivity activity) {
        WebViewActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private BadgesFragment injectBadgesFragmentMembers(BadgesFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private search.SearchFragment injectSearchFragmentMembers(search.SearchFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private store.StoreCategoryFragment injectStoreCategoryFragmentMembers(store.StoreCategoryFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Five dependencies are resolved when the dialog is injected. The generic use case is new,
     * while the common use case, user use case and remote config are the component-wide ones.
     */
    private PromoDialog injectPromoDialogMembers(PromoDialog instance) {
        com.prinelix.novel.app.common.base.BaseDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PromoDialog_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        PromoDialog_MembersInjector.injectGenericUseCase(instance, genericUseCase());
        PromoDialog_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        PromoDialog_MembersInjector.injectRemoteConfig(instance, (com.google.firebase.remoteconfig.a_2) remoteConfigProvider.get());
        return instance;
    }

    private leaderboard.LeaderboardFragment injectLeaderboardFragmentMembers(leaderboard.LeaderboardFragment instance) {
        com.prinelix.novel.app.common.base.BaseListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        leaderboard.LeaderboardFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * The MediaHelper is created with new on each injection and is not shared. The feed helper,
     * download, wallet, user and common use cases come from wrapped providers and are shared.
     */
    private HomeFeedViewModel injectHomeFeedViewModelMembers(HomeFeedViewModel instance) {
        HomeFeedViewModel_MembersInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        HomeFeedViewModel_MembersInjector.injectGenericUseCase(instance, genericUseCase());
        HomeFeedViewModel_MembersInjector.injectMediaHelper(instance, new media.MediaHelper());
        HomeFeedViewModel_MembersInjector.injectDownloadUseCase(instance, (com.prinelix.novel.app.shared.domain.usecases.DownloadUseCase) downloadUseCaseProvider.get());
        HomeFeedViewModel_MembersInjector.injectWalletUseCase(instance, (app.wallet.WalletUseCase) walletUseCaseProvider.get());
        HomeFeedViewModel_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        HomeFeedViewModel_MembersInjector.injectFeedHelper(instance, (helpers.FeedHelper) feedHelperProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.mobile.ui.ContactFragment injectContactFragmentMembers(com.prinelix.novel.app.mobile.ui.ContactFragment instance) {
        ContactFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private RewardSheet injectRewardSheetMembers(RewardSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        RewardSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private StatsFragment injectStatsFragmentMembers(StatsFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private FaqFragment injectFaqFragmentMembers(FaqFragment instance) {
        FaqFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private comments.CommentListFragment injectCommentListFragmentMembers(comments.CommentListFragment instance) {
        comments.CommentListFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ReviewsFragment injectReviewsFragmentMembers(ReviewsFragment instance) {
        ReviewsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private comments.CommentReplyFragment injectCommentReplyFragmentMembers(comments.CommentReplyFragment instance) {
        comments.CommentReplyFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ProfileEditActivity injectProfileEditActivityMembers(ProfileEditActivity activity) {
        com.prinelix.novel.ProfileEditActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private com.prinelix.novel.app.mobile.ui.UnlockFragment injectUnlockFragmentMembers(com.prinelix.novel.app.mobile.ui.UnlockFragment instance) {
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.mobile.ui.BasePlayerFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        // Receives its own WalletViewModel built directly, apart from any instance its
        // ViewModelFactory would make. The two CommonUseCase setters get the same object.
        UnlockFragment_MembersInjector.injectWalletViewModel(instance, walletViewModel());
        UnlockFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private UserShowsFragment injectUserShowsFragmentMembers(UserShowsFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private com.prinelix.novel.app.onboarding.ui.OnboardingLanguageFragment injectOnboardingLanguageFragmentMembers(com.prinelix.novel.app.onboarding.ui.OnboardingLanguageFragment instance) {
        walkthrough.OnboardingLanguageFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ReportFragment injectReportFragmentMembers(ReportFragment instance) {
        ReportFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private walkthrough.LanguageSelectFragment injectLanguageSelectFragmentMembers(walkthrough.LanguageSelectFragment instance) {
        walkthrough.LanguageSelectFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private RecentsFragment injectRecentsFragmentMembers(RecentsFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private walkthrough.GenreSelectFragment injectGenreSelectFragmentMembers(walkthrough.GenreSelectFragment instance) {
        walkthrough.GenreSelectFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Only the preference store is resolved during application injection. The injector, user use
     * case, generic use case, remote config and common use case are passed as Lazy. Those graphs,
     * including the network stack behind them, are built on first get() and not when the
     * application is injected.
     */
    private RadioLyApplication injectRadioLyApplicationMembers(RadioLyApplication application) {
        RadioLyApplication_MembersInjector.injectAndroidInjector(application, internal.DoubleCheck.lazy(androidInjectorProvider));
        RadioLyApplication_MembersInjector.injectUserUseCase(application, internal.DoubleCheck.lazy(userUseCaseProvider));
        RadioLyApplication_MembersInjector.injectGenericUseCase(application, internal.DoubleCheck.lazy(genericUseCaseProvider));
        RadioLyApplication_MembersInjector.injectRemoteConfig(application, internal.DoubleCheck.lazy(remoteConfigProvider));
        RadioLyApplication_MembersInjector.injectCommonUseCase(application, internal.DoubleCheck.lazy(commonUseCaseProvider));
        RadioLyApplication_MembersInjector.injectPreferenceStore(application, (datasource.PreferenceStore) preferenceStoreProvider.get());
        return application;
    }

    private CommentsFragment injectCommentsFragmentMembers(CommentsFragment instance) {
        com.prinelix.novel.app.mobile.ui.CommentsFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ReaderViewModel injectReaderViewModelMembers(ReaderViewModel model) {
        ReaderViewModel_MembersInjector.injectGenericUseCase(model, genericUseCase());
        return model;
    }

    /**
     * Each call returns a new Builder. Each component built from one owns its own set of
     * DoubleCheck and SingleCheck singletons; two components never share a Gson, OkHttpClient,
     * database-backed source or player.
     */
    public static AppComponent.ComponentBuilder builder() {
        return new Builder();
    }

    private NovelDetailFragment injectNovelDetailFragmentMembers(NovelDetailFragment instance) {
        NovelDetailFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private dialogs.UpdateDialog injectUpdateDialogMembers(dialogs.UpdateDialog instance) {
        com.prinelix.novel.app.common.base.BaseDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        dialogs.UpdateDialog_MembersInjector.injectRemoteConfig(instance, (com.google.firebase.remoteconfig.a_2) remoteConfigProvider.get());
        dialogs.UpdateDialog_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Builds a new ContentUseCase over a new FeedRepository and a new UserRepository. Remote data
     * source, local data source and preference store underneath are the shared ones.
     */
    private com.prinelix.novel.app.shared.domain.usecases.ContentUseCase contentUseCase() {
        return AppModule_ProvideContentUseCaseFactory.provideContentUseCase(appModule, feedRepository(), userRepository());
    }

    private OptionsSheet injectOptionsSheetMembers(OptionsSheet instance) {
        com.prinelix.novel.app.common.base.BaseBottomSheet_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        OptionsSheet_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private media.DownloadService injectDownloadServiceMembers(media.DownloadService instance) {
        media.DownloadService_MembersInjector.injectRenderersFactory(instance, (RenderersFactory) renderersFactoryProvider.get());
        // Same wiring as AudioService. Because exoPlayerProvider and okHttpClientProvider are
        // DoubleCheck-wrapped, both services resolve to one shared ExoPlayer and one shared
        // OkHttpClient within this component.
        media.DownloadService_MembersInjector.injectExoPlayer(instance, internal.DoubleCheck.lazy(exoPlayerProvider));
        media.DownloadService_MembersInjector.injectOkHttpClient(instance, internal.DoubleCheck.lazy(okHttpClientProvider));
        return instance;
    }

    /**
     * Every call creates a new ViewModelFactory over a new map from viewModelMap(). Each injection
     * site therefore gets its own factory object. The providers inside are the same field values
     * each time.
     */
    private app.viewmodel.ViewModelFactory viewModelFactory() {
        return new app.viewmodel.ViewModelFactory(viewModelMap());
    }

    private com.prinelix.novel.app.mobile.views.CarouselFragment injectCarouselFragmentMembers(com.prinelix.novel.app.mobile.views.CarouselFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private ReplyFragment injectReplyFragmentMembers(ReplyFragment instance) {
        ReplyFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    private repository.CommonRepository commonRepository() {
        return new repository.CommonRepository((datasource.RemoteDataSource) remoteDataSourceProvider.get(), (app.viewmodel2.LocalDataSource) localDataSourceProvider.get());
    }

    private media.PlayerDialog injectPlayerDialogMembers(media.PlayerDialog instance) {
        com.prinelix.novel.app.common.base.BaseDialogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        media.PlayerDialog_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        media.PlayerDialog_MembersInjector.injectRemoteConfig(instance, (com.google.firebase.remoteconfig.a_2) remoteConfigProvider.get());
        return instance;
    }

    private StorePackFragment injectStorePackFragmentMembers(StorePackFragment instance) {
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        com.prinelix.novel.app.common.base.BaseFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        store.StorePackFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Calls the module method directly instead of going through remoteServiceProvider. Neither
     * path caches, so each AdRepository gets whatever the module returns on that call.
     */
    private adsdata.AdRepository adRepository() {
        return new adsdata.AdRepository(AppModule_ProvideRemoteServiceFactory.provideRemoteService(appModule));
    }

    private ExistingUserLoginActivity injectExistingUserLoginActivityMembers(ExistingUserLoginActivity activity) {
        com.prinelix.novel.app.ExistingUserLoginActivity_MembersInjector.injectCommonUseCase(activity, (CommonUseCase) commonUseCaseProvider.get());
        return activity;
    }

    private com.prinelix.novel.app.onboarding.ui.OnboardingGenreFragment injectOnboardingGenreFragmentMembers(com.prinelix.novel.app.onboarding.ui.OnboardingGenreFragment instance) {
        walkthrough.OnboardingGenreFragment_MembersInjector.injectCommonUseCase(instance, (CommonUseCase) commonUseCaseProvider.get());
        return instance;
    }

    /**
     * Every injectX override below passes the target to its private injectXMembers counterpart,
     * which sets the fields and returns the same object. The returned value is not used.
     */
    @Override
    public void injectCarouselFragment(com.prinelix.novel.app.mobile.views.CarouselFragment instance) {
        injectCarouselFragmentMembers(instance);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment instance) {
        injectLanguageFragmentMembers(instance);
    }

    @Override
    public void injectFeedActivity(FeedActivity activity) {
        injectFeedActivityMembers(activity);
    }

    @Override
    public void injectReplyFragment(ReplyFragment instance) {
        injectReplyFragmentMembers(instance);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment instance) {
        injectSettingsFragmentMembers(instance);
    }

    @Override
    public void injectNotificationService(com.prinelix.novel.app.mobile.notifications.NotificationService instance) {
        injectNotificationServiceMembers(instance);
    }

    @Override
    public void injectNovelInfoSheet(novels.NovelInfoSheet instance) {
        injectNovelInfoSheetMembers(instance);
    }

    @Override
    public void injectCategoryFragment(CategoryFragment instance) {
        injectCategoryFragmentMembers(instance);
    }

    @Override
    public void injectExistingUserLoginActivity(ExistingUserLoginActivity activity) {
        injectExistingUserLoginActivityMembers(activity);
    }

    @Override
    public void injectHomeFeedViewModel(HomeFeedViewModel instance) {
        injectHomeFeedViewModelMembers(instance);
    }

    @Override
    public void injectProfileViewModel(viewmodels.ProfileViewModel instance) {
        injectProfileViewModelMembers(instance);
    }

    @Override
    public void injectPlayerControlsFragment(playerui.PlayerControlsFragment instance) {
        injectPlayerControlsFragmentMembers(instance);
    }

    @Override
    public void injectNovelListFragment(novels.NovelListFragment instance) {
        injectNovelListFragmentMembers(instance);
    }

    @Override
    public void injectChapterListFragment(ChapterListFragment instance) {
        injectChapterListFragmentMembers(instance);
    }

    @Override
    public void injectStoreListFragment(store.StoreListFragment instance) {
        injectStoreListFragmentMembers(instance);
    }

    @Override
    public void injectShowDetailViewModel(viewmodels.ShowDetailViewModel instance) {
        injectShowDetailViewModelMembers(instance);
    }

    @Override
    public void injectRewardedAdFragment(com.prinelix.novel.app.ads.RewardedAdFragment instance) {
        injectRewardedAdFragmentMembers(instance);
    }

    @Override
    public void injectContactFragment(com.prinelix.novel.app.mobile.ui.ContactFragment instance) {
        injectContactFragmentMembers(instance);
    }

    @Override
    public void injectAudioService(media.AudioService instance) {
        injectAudioServiceMembers(instance);
    }

    @Override
    public void injectHelpFragment(HelpFragment instance) {
        injectHelpFragmentMembers(instance);
    }

    @Override
    public void injectLanguageSelectFragment(walkthrough.LanguageSelectFragment instance) {
        injectLanguageSelectFragmentMembers(instance);
    }

    @Override
    public void injectRewardsFragment(rewards.RewardsFragment instance) {
        injectRewardsFragmentMembers(instance);
    }

    @Override
    public void injectProfileEditActivity(ProfileEditActivity activity) {
        injectProfileEditActivityMembers(activity);
    }

    @Override
    public void injectUnlockFragment(com.prinelix.novel.app.mobile.ui.UnlockFragment instance) {
        injectUnlockFragmentMembers(instance);
    }

    @Override
    public void injectRecentsFragment(RecentsFragment instance) {
        injectRecentsFragmentMembers(instance);
    }

    @Override
    public void injectQueueFragment(QueueFragment instance) {
        injectQueueFragmentMembers(instance);
    }

    @Override
    public void injectConfirmSheet(sheets.ConfirmSheet instance) {
        injectConfirmSheetMembers(instance);
    }

    @Override
    public void injectUnlockSheet(UnlockSheet instance) {
        injectUnlockSheetMembers(instance);
    }

    @Override
    public void injectStoreSearchFragment(StoreSearchFragment instance) {
        injectStoreSearchFragmentMembers(instance);
    }

    @Override
    public void injectHistoryFragment(HistoryFragment instance) {
        injectHistoryFragmentMembers(instance);
    }

    @Override
    public void injectNovelChaptersFragment(novels.NovelChaptersFragment instance) {
        injectNovelChaptersFragmentMembers(instance);
    }

    @Override
    public void injectNativeShareReceiver(NativeShareReceiver receiver) {
        injectNativeShareReceiverMembers(receiver);
    }

    @Override
    public void injectBookmarksFragment(BookmarksFragment instance) {
        injectBookmarksFragmentMembers(instance);
    }

    @Override
    public void injectNovelOptionsSheet(novels.NovelOptionsSheet instance) {
        injectNovelOptionsSheetMembers(instance);
    }

    @Override
    public void injectFaqFragment(FaqFragment instance) {
        injectFaqFragmentMembers(instance);
    }

    @Override
    public void injectUserListFragment(UserListFragment instance) {
        injectUserListFragmentMembers(instance);
    }

    @Override
    public void injectStorePackFragment(StorePackFragment instance) {
        injectStorePackFragmentMembers(instance);
    }

    @Override
    public void injectLeaderboardFragment(leaderboard.LeaderboardFragment instance) {
        injectLeaderboardFragmentMembers(instance);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity activity) {
        injectWebViewActivityMembers(activity);
    }

    @Override
    public void injectReaderViewModel(ReaderViewModel model) {
        injectReaderViewModelMembers(model);
    }

    @Override
    public void injectShowsFragment(shows.ShowsFragment instance) {
        injectShowsFragmentMembers(instance);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment instance) {
        injectEditProfileFragmentMembers(instance);
    }

    @Override
    public void injectOnBoardingStepsActivity(OnBoardingStepsActivity activity) {
        injectOnBoardingStepsActivityMembers(activity);
    }

    @Override
    public void injectLanguageSheet(LanguageSheet instance) {
        injectLanguageSheetMembers(instance);
    }

    @Override
    public void injectCommentsFragment(CommentsFragment instance) {
        injectCommentsFragmentMembers(instance);
    }

    @Override
    public void injectFollowersListFragment(FollowersListFragment instance) {
        injectFollowersListFragmentMembers(instance);
    }

    @Override
    public void injectUserLibraryFragment(UserLibraryFragment instance) {
        injectUserLibraryFragmentMembers(instance);
    }

    @Override
    public void injectWalkthroughActivity(WalkthroughActivity activity) {
        injectWalkthroughActivityMembers(activity);
    }

    @Override
    public void injectChapterSheet(ChapterSheet instance) {
        injectChapterSheetMembers(instance);
    }

    @Override
    public void injectExitSheet(sheets.ExitSheet instance) {
        injectExitSheetMembers(instance);
    }

    @Override
    public void injectShareSheetFragment(ShareSheetFragment instance) {
        injectShareSheetFragmentMembers(instance);
    }

    @Override
    public void injectOnboardingLanguageFragment(com.prinelix.novel.app.onboarding.ui.OnboardingLanguageFragment instance) {
        injectOnboardingLanguageFragmentMembers(instance);
    }

    @Override
    public void injectRoutingActivity(RoutingActivity activity) {
        injectRoutingActivityMembers(activity);
    }

    @Override
    public void injectRatingFragment(RatingFragment instance) {
        injectRatingFragmentMembers(instance);
    }

    @Override
    public void injectShowViewModel(viewmodels.ShowViewModel instance) {
        injectShowViewModelMembers(instance);
    }

    @Override
    public void injectWalkthroughFragment(WalkthroughFragment fragment) {
        injectWalkthroughFragmentMembers(fragment);
    }

    @Override
    public void injectTopicChooser(TopicChooser chooser) {
        injectTopicChooserMembers(chooser);
    }

    @Override
    public void injectBasePlayerFragment(com.prinelix.novel.app.mobile.ui.BasePlayerFragment instance) {
        injectBasePlayerFragmentMembers(instance);
    }

    @Override
    public void injectRankingFragment(ranking.RankingFragment instance) {
        injectRankingFragmentMembers(instance);
    }

    @Override
    public void injectFeedbackSheet(FeedbackSheet instance) {
        injectFeedbackSheetMembers(instance);
    }

    /**
     * Empty body: this call leaves the fragment unchanged. Adding an injected field to it needs a
     * real body here.
     */
    @Override
    public void injectSimpleFragment(simple.SimpleFragment instance) {}

    @Override
    public void injectTrendingFragment(TrendingFragment instance) {
        injectTrendingFragmentMembers(instance);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivityMembers(activity);
    }

    @Override
    public void injectOnboardingGenreFragment(com.prinelix.novel.app.onboarding.ui.OnboardingGenreFragment instance) {
        injectOnboardingGenreFragmentMembers(instance);
    }

    @Override
    public void injectLoginOptionsFragment(login.LoginOptionsFragment instance) {
        injectLoginOptionsFragmentMembers(instance);
    }

    @Override
    public void injectAuthViewModel(viewmodels.AuthViewModel instance) {
        injectAuthViewModelMembers(instance);
    }

    @Override
    public void injectGenreSelectFragment(walkthrough.GenreSelectFragment instance) {
        injectGenreSelectFragmentMembers(instance);
    }

    @Override
    public void injectShowListFragment(ShowListFragment instance) {
        injectShowListFragmentMembers(instance);
    }

    @Override
    public void injectNovelDetailFragment(NovelDetailFragment instance) {
        injectNovelDetailFragmentMembers(instance);
    }

    @Override
    public void injectGenreFragment(GenreFragment instance) {
        injectGenreFragmentMembers(instance);
    }

    @Override
    public void injectGenreDetailFragment(genres.GenreDetailFragment instance) {
        injectGenreDetailFragmentMembers(instance);
    }

    @Override
    public void injectProfileDialog(profile.ProfileDialog instance) {
        injectProfileDialogMembers(instance);
    }

    @Override
    public void injectUnlockViewModel(viewmodels.UnlockViewModel instance) {
        injectUnlockViewModelMembers(instance);
    }

    @Override
    public void injectMiniPlayerFragment(miniplayer.MiniPlayerFragment instance) {
        injectMiniPlayerFragmentMembers(instance);
    }

    @Override
    public void injectCoinsFragment(sheets.CoinsFragment instance) {
        injectCoinsFragmentMembers(instance);
    }

    @Override
    public void injectPlayerQueueFragment(playerui.PlayerQueueFragment instance) {
        injectPlayerQueueFragmentMembers(instance);
    }

    @Override
    public void injectOtpFragment(login.OtpFragment instance) {
        injectOtpFragmentMembers(instance);
    }

    @Override
    public void injectGenreListFragment(genres.GenreListFragment instance) {
        injectGenreListFragmentMembers(instance);
    }

    @Override
    public void injectRadioLyApplication(RadioLyApplication application) {
        injectRadioLyApplicationMembers(application);
    }

    @Override
    public void injectUpdateDialog(dialogs.UpdateDialog instance) {
        injectUpdateDialogMembers(instance);
    }

    @Override
    public void injectUploadViewModel(viewmodels.UploadViewModel instance) {
        injectUploadViewModelMembers(instance);
    }

    @Override
    public void injectProfileOptionsSheet(ProfileOptionsSheet instance) {
        injectProfileOptionsSheetMembers(instance);
    }

    @Override
    public void injectDownloadService(media.DownloadService instance) {
        injectDownloadServiceMembers(instance);
    }

    @Override
    public void injectPromoDialog(PromoDialog instance) {
        injectPromoDialogMembers(instance);
    }

    @Override
    public void injectCoinsRechargeAndPaymentActivity(CoinsRechargeAndPaymentActivity activity) {
        injectCoinsRechargeAndPaymentActivityMembers(activity);
    }

    @Override
    public void injectOptionsSheet(OptionsSheet instance) {
        injectOptionsSheetMembers(instance);
    }

    @Override
    public void injectUserShowsFragment(UserShowsFragment instance) {
        injectUserShowsFragmentMembers(instance);
    }

    @Override
    public void injectLoginFragment(login.LoginFragment instance) {
        injectLoginFragmentMembers(instance);
    }

    @Override
    public void injectActionDispatcher(ActionDispatcher dispatcher) {
        injectActionDispatcherMembers(dispatcher);
    }

    @Override
    public void injectFilterSheet(sheets.FilterSheet instance) {
        injectFilterSheetMembers(instance);
    }

    @Override
    public void injectFollowingFragment(profile.FollowingFragment instance) {
        injectFollowingFragmentMembers(instance);
    }

    /**
     * Empty body: injecting a SimpleDialog sets nothing.
     */
    @Override
    public void injectSimpleDialog(simple.SimpleDialog instance) {}

    @Override
    public void injectFolioActivity(FolioActivity activity) {
        injectFolioActivityMembers(activity);
    }

    @Override
    public void injectNameInputFragment(login.NameInputFragment instance) {
        injectNameInputFragmentMembers(instance);
    }

    @Override
    public void injectSearchFragment(search.SearchFragment instance) {
        injectSearchFragmentMembers(instance);
    }

    @Override
    public void injectUserViewModel(viewmodels.UserViewModel instance) {
        injectUserViewModelMembers(instance);
    }

    @Override
    public void injectSortSheet(sheets.SortSheet instance) {
        injectSortSheetMembers(instance);
    }

    @Override
    public void injectSleepTimerFragment(sleeptimer.SleepTimerFragment instance) {
        injectSleepTimerFragmentMembers(instance);
    }

    @Override
    public void injectNumberLoginActivity(NumberLoginActivity activity) {
        injectNumberLoginActivityMembers(activity);
    }

    @Override
    public void injectPlayerFragment(PlayerFragment instance) {
        injectPlayerFragmentMembers(instance);
    }

    @Override
    public void injectCommentReplyFragment(comments.CommentReplyFragment instance) {
        injectCommentReplyFragmentMembers(instance);
    }

    @Override
    public void injectStoreFragment(StoreFragment instance) {
        injectStoreFragmentMembers(instance);
    }

    @Override
    public void injectOnboardingNameFragment(com.prinelix.novel.app.onboarding.ui.OnboardingNameFragment instance) {
        injectOnboardingNameFragmentMembers(instance);
    }

    @Override
    public void injectSendActionWork(SendActionWork work) {
        injectSendActionWorkMembers(work);
    }

    @Override
    public void injectCommentListFragment(comments.CommentListFragment instance) {
        injectCommentListFragmentMembers(instance);
    }

    @Override
    public void injectNovelFragment(novels.NovelFragment instance) {
        injectNovelFragmentMembers(instance);
    }

    @Override
    public void injectStoreHomeFragment(store.StoreHomeFragment instance) {
        injectStoreHomeFragmentMembers(instance);
    }

    @Override
    public void injectFirebasePhoneAuthActivity(FirebasePhoneAuthActivity activity) {
        injectFirebasePhoneAuthActivityMembers(activity);
    }

    @Override
    public void injectPlayerDialog(media.PlayerDialog instance) {
        injectPlayerDialogMembers(instance);
    }

    @Override
    public void injectReviewsFragment(ReviewsFragment instance) {
        injectReviewsFragmentMembers(instance);
    }

    @Override
    public void injectHomeFragment(home.HomeFragment instance) {
        injectHomeFragmentMembers(instance);
    }

    @Override
    public void injectAboutFragment(AboutFragment instance) {
        injectAboutFragmentMembers(instance);
    }

    @Override
    public void injectReportFragment(ReportFragment instance) {
        injectReportFragmentMembers(instance);
    }

    @Override
    public void injectStatsFragment(StatsFragment instance) {
        injectStatsFragmentMembers(instance);
    }

    /**
     * Empty body, even though OfflineViewModel has a provider in the view model map. An existing
     * instance passed here gains no fields.
     */
    @Override
    public void injectOfflineViewModel(viewmodels.OfflineViewModel instance) {}

    @Override
    public void injectBannerFragment(com.prinelix.novel.app.mobile.ui.BannerFragment instance) {
        injectBannerFragmentMembers(instance);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment instance) {
        injectNotificationsFragmentMembers(instance);
    }

    @Override
    public void injectRewardSheet(RewardSheet instance) {
        injectRewardSheetMembers(instance);
    }

    @Override
    public void injectBadgesFragment(BadgesFragment instance) {
        injectBadgesFragmentMembers(instance);
    }

    @Override
    public void injectNovelReviewsFragment(novels.NovelReviewsFragment instance) {
        injectNovelReviewsFragmentMembers(instance);
    }

    @Override
    public void injectRewardedAdActivity(RewardedAdActivity activity) {
        injectRewardedAdActivityMembers(activity);
    }

    @Override
    public void injectActivityExplore(ActivityExplore explore) {
        injectActivityExploreMembers(explore);
    }

    @Override
    public void injectShareActivity(ShareActivity activity) {
        injectShareActivityMembers(activity);
    }

    @Override
    public void injectStoreCategoryFragment(store.StoreCategoryFragment instance) {
        injectStoreCategoryFragmentMembers(instance);
    }

    @Override
    public void injectReaderFragment(ReaderFragment instance) {
        injectReaderFragmentMembers(instance);
    }

    /**
     * Collects the construction inputs. Only context can be supplied from outside. The four module
     * fields have no setters in this class, so build() always constructs them with their
     * no-argument constructors.
     */
    private static final class Builder implements AppComponent.ComponentBuilder {
        private NetworkModule networkModule;
        private ConfigModule configModule;
        private AppModule appModule;
        private PlayerModule playerModule;
        private Context context;

        @Override
        public AppComponent build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (configModule == null) {
                configModule = new ConfigModule();
            }
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (playerModule == null) {
                playerModule = new PlayerModule();
            }
            // Context is the one required input. build() throws IllegalStateException, with the
            // class name in the message, if context(...) was never called. Module defaults are
            // filled before this check, but nothing is built when it fails.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public Builder context(Context context) {
            // Rejects null at the moment it is set rather than at build(). checkNotNull throws
            // NullPointerException, so a null context never reaches the component.
            this.context = (Context) internal.Preconditions.checkNotNull(context);
            return this;
        }
    }
}
