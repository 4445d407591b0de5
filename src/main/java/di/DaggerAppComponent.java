/*
 * Builds the object graph for the app from one Context and four modules, and fills injected fields
 * on the activities, fragments, sheets, view models, ad classes, workers and receivers passed to
 * its inject overloads. The constructor runs initialize(), which chains module factories and
 * constructor lambdas into DoubleCheck providers in dependency order: HTTP cache and client, Gson
 * and Retrofit, the six API services, the database and data sources, then repositories and use
 * cases, the player renderers and media cache, and last the view model provider map. Nothing is
 * built during that setup. The first inject call or factory lookup that asks for an object builds
 * it and whatever it needs, and later requests get that same instance. Screens that use view
 * models receive a ViewModelFactory over the shared map, though a few inject methods build view
 * models directly. A component is made only through Builder, which requires a non-null Context.
 */
package di;

import ads.gam.ApsGamInterstitialAd;
import ads.instream.AdStateManager;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.RenderersFactory;
import app.ads.applovin.AppLovinRewardedAdController;
import app.ads.applovin.AppLovinRewardedInterstitialAd;
import app.ads.aps.ApsAdSupport;
import app.ads.ima.AdPlaybackController;
import app.ads.ironsource.EngineFieldInjector;
import app.ads.ironsource.IronSourceInterstitialAd;
import app.ads.ironsource.IronSourceRewardedAd;
import app.ads.ironsource.PlayerFieldInjector;
import app.di.AppComponent;
import app.analytics3.AnalyticsTracker;
import app.analytics4.FirebaseEventLogger;
import app.bookdetail.ComicDetailBottomSheet;
import app.bookdetail.ComicReaderViewModel;
import app.bookdetail2.BookInfoSheet;
import app.bookdetail2.HomeViewModel;
import app.bottomsheet.BottomSheetItemFactory;
import app.bottomsheet2.BottomSheetOptionsViewModel;
import app.bottomsheet2.PlayerSheetDialog;
import app.config2.ConfigInjector;
import app.config2.InteractionTracker;
import app.cyrevik.CommentReportSheet;
import app.cyrevik.CyreVikSheet;
import app.cyrevik.PaymentCancellationSheet;
import app.cyrevik.PlaybackLanguageSheet;
import app.cyrevik.PromptPopupFragment;
import app.cyrevik.ShareSheet;
import app.cyrevik.SupportFragment;
import app.data.repository.ComicRepositoryImpl;
import app.data.repository.CommentRepositoryImpl;
import app.di.ApiModule;
import app.di.AppModule;
import app.di.BindingFactory;
import app.di.CacheDirectoryFactory;
import app.di.CacheEvictorFactory;
import app.di.CacheFactory;
import app.di.CacheModule;
import app.di.CommandFactory;
import app.di.ConfigEntryFactory;
import app.di.ContextBusFactory;
import app.di.ContextRepositoryFactory;
import app.di.ContextServiceFactory;
import app.di.DatabaseFactory;
import app.di.DatabaseProviderFactory;
import app.di.DomainServiceFactory;
import app.di.DownloadTrackerFactory;
import app.di.GsonFactory;
import app.di.HttpCacheModule;
import app.di.JsonCodecFactory;
import app.di.PreferenceStoreFactory;
import app.di.PreferencesFactory;
import app.di.QuaternaryEntryFactory;
import app.di.QuinaryEntryFactory;
import app.di.RemoteConfigFactory;
import app.di.RenderersFactoryProvider;
import app.di.RepositoryFactory;
import app.di.DatabaseRepositoryFactory;
import app.di.SyncUseCaseFactory;
import app.di.SecondaryEntryFactory;
import app.di.SenaryEntryFactory;
import app.di.StoreBindingFactory;
import app.di.TertiaryEntryFactory;
import app.di.UseCaseFactory;
import app.dialog.ExploreActivityInjector;
import app.dialogs.BottomSliderDialog;
import app.download.DownloadQueue;
import app.download.FileDownloader;
import app.download.NavigationUseCaseInjector;
import app.download.UseCaseFieldInjector;
import app.folio.injectors.FolioActivityInjector;
import app.network.ApiService;
import app.network.ContentApiService;
import app.network.IpLocaleApi;
import app.network.PaytmApi;
import app.network.PincodeApi;
import app.network.TrueCallerAuthApi;
import app.onboarding.ui.EmailEntryFragment;
import app.onboarding.ui.PasswordFragment;
import app.payment.CancelSubscriptionFragment;
import app.payment.CheckoutOptionsFragment;
import app.payment.CheckoutPaymentFragment;
import app.payment.ManageSubscriptionFragment;
import app.payment.PlansFragment;
import app.payment.PremiumSuccessFragment;
import app.payment.WalletRechargedSheet;
import app.playback.HomeViewModelInjector;
import app.playback.ReelPlayerFragment;
import app.playback.ReelPlayerViewModel;
import app.playback.ShowInjector;
import app.reader.ComicReaderFragment;
import app.repository.ContentRepository;
import app.repository.ContentRequestFacade;
import app.repository.ShowListing;
import app.repository.StoryRepository;
import app.tooltip.SheetMembersInjector;
import app.tooltip.TooltipManager;
import app.ui2.AlertSheet;
import app.ui2.BlockedContentSheet;
import app.ui2.ClearSearchHistorySheet;
import app.ui2.CommonBottomSheetFragment;
import app.ui2.ReportStatusSheet;
import app.util.EpisodeListSheet;
import app.util.PlayerCtaListBuilder;
import app.util.ReelPlayerManager;
import app.util.VideoPreloadManager;
import app.viewmodel.AppViewModel;
import app.viewmodel.CommentViewModel;
import app.viewmodel.ContentInjector;
import app.viewmodel.ContentViewModel;
import app.viewmodel.ContinueWritingViewModel;
import app.viewmodel.EpisodeUploadViewModel;
import app.viewmodel.ExploreViewModel;
import app.viewmodel.FeedInjector;
import app.viewmodel.FeedViewModel2;
import app.viewmodel.SettingsViewModelFactory;
import com.prinelix.novel.app.common.base.ViewControllerFieldInjector;
import app.di.SyncUseCaseFactory;
import app.di.DatabaseRepositoryFactory;
import app.viewmodel.FeedViewModel;
import app.viewmodel.BaseInjector;
import app.viewmodel.PhoneAuthViewModel;
import app.viewmodel.ProfileInjector;
import app.viewmodel.RecordingInjector;
import app.viewmodel.RecordingViewModel;
import app.viewmodel.StoryFeedInjector;
import app.viewmodel.EngagementInjector;
import app.viewmodel.StoryViewModel;
import app.viewmodel.UploadInjector;
import app.viewmodel.ViewModelFactory;
import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;
import app.viewmodel2.LocalDataSourceFactory;
import app.wallet.WalletUseCase;
import app.wallet.paging.WalletPagingViewModel;
import app.wallet.paging.WalletViewModel;
import app.wallet.repository.WalletRepository;
import app.wallet.ui.FaqSheet;
import app.wallet.ui.LoginUnlockSheet;
import app.wallet.ui.MyStoreFragment;
import app.wallet.ui.WalletHistoryFragment;
import com.prinelix.novel.app.mobile.ui.ConfigBaseInjector;
import com.prinelix.novel.app.mobile.ui.OfferWallFragment;
import app.wallet.ui.WalletRechargeSheet;
import app.wallet.ui.WalletUnlockSheet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.prinelix.novel.FeedActivity;
import com.prinelix.novel.FeedActivityMembersInjector;
import com.prinelix.novel.OnBoardingStepsActivity;
import com.prinelix.novel.ProfileEditActivity;
import com.prinelix.novel.ProfileEditActivityMembersInjector;
import com.prinelix.novel.ShareActivity;
import com.prinelix.novel.app.ExistingUserLoginActivity;
import com.prinelix.novel.app.ExistingUserLoginActivityMembersInjector;
import com.prinelix.novel.app.FirebasePhoneAuthActivity;
import com.prinelix.novel.app.FirebasePhoneAuthActivityMembersInjector;
import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.RadioLyApplicationMembersInjector;
import com.prinelix.novel.app.TopicChooser;
import com.prinelix.novel.app.TopicChooserMembersInjector;
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager;
import com.prinelix.novel.app.ads.RewardedAdActivity;
import com.prinelix.novel.app.common.base.BaseFolioFragmentInjector;
import com.prinelix.novel.app.common.base.BaseViewModelInjector;
import com.prinelix.novel.app.common.base.ConfigHolderFieldInjector;
import com.prinelix.novel.app.common.base.PlayerControllerFieldInjector;
import com.prinelix.novel.app.folioreader.model.ReaderViewModel;
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity;
import com.prinelix.novel.app.mobile.notifications.ActionDispatcher;
import com.prinelix.novel.app.mobile.notifications.ActionDispatcherMembersInjector;
import com.prinelix.novel.app.mobile.notifications.NotificationHandler;
import com.prinelix.novel.app.mobile.notifications.NotificationHandlerMembersInjector;
import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import com.prinelix.novel.app.mobile.ui.ActionUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.ActivityInjector;
import com.prinelix.novel.app.mobile.ui.AgeInputFragment;
import com.prinelix.novel.app.mobile.ui.BaseFragment;
import com.prinelix.novel.app.mobile.ui.BaseFragmentInjector;
import com.prinelix.novel.app.mobile.ui.CardBaseInjector;
import com.prinelix.novel.app.mobile.ui.CommentReviewFragment;
import com.prinelix.novel.app.mobile.ui.CommentReviewFragmentUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.ComposeAlertDialogFragment;
import com.prinelix.novel.app.mobile.ui.ContentBaseInjector;
import com.prinelix.novel.app.mobile.ui.CountrySelectionSheet;
import com.prinelix.novel.app.mobile.ui.PhoneVerificationSheet;
import com.prinelix.novel.app.mobile.ui.DialogBaseInjector;
import com.prinelix.novel.app.mobile.ui.EditProfileFragment;
import com.prinelix.novel.app.mobile.ui.EnterOtpFragment;
import com.prinelix.novel.app.mobile.ui.FullScreenRatingFragment;
import com.prinelix.novel.app.mobile.ui.GenericFeedFragment;
import com.prinelix.novel.app.mobile.ui.GroupUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.HistoryUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.ItemUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.JobUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.LibraryShareFragment;
import com.prinelix.novel.app.mobile.ui.ListBaseInjector;
import com.prinelix.novel.app.mobile.ui.LoaderBaseInjector;
import com.prinelix.novel.app.mobile.ui.LoginProgressFragment;
import com.prinelix.novel.app.mobile.ui.OnboardingComicFragment;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment2;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment2UseCaseInjector;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragment;
import com.prinelix.novel.app.mobile.ui.PhoneNumberFragmentUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.PlayerBaseInjector;
import com.prinelix.novel.app.mobile.ui.PreviewFragment;
import com.prinelix.novel.app.mobile.ui.PrimeWebFragment;
import com.prinelix.novel.app.mobile.ui.PromoPlayerFragment;
import com.prinelix.novel.app.mobile.ui.QuoteUploadFragment;
import com.prinelix.novel.app.mobile.ui.ReportFragment;
import com.prinelix.novel.app.mobile.ui.ReportNovelFragment;
import com.prinelix.novel.app.mobile.ui.ReviewBottomSheet;
import com.prinelix.novel.app.mobile.ui.StoryPlayOptionsSheet;
import com.prinelix.novel.app.mobile.ui.StoryUploadFragment;
import com.prinelix.novel.app.mobile.ui.StoryUploadFragmentInjector;
import com.prinelix.novel.app.mobile.ui.TabBaseInjector;
import com.prinelix.novel.app.mobile.ui.TagFeedFragment;
import com.prinelix.novel.app.mobile.ui.TransactionHistoryFragment;
import com.prinelix.novel.app.mobile.ui.TransactionHistoryFragmentUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.UiStateUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.UseCaseBinder;
import com.prinelix.novel.app.mobile.ui.ViewUseCaseInjector;
import com.prinelix.novel.app.mobile.ui.VipPaymentFragment;
import com.prinelix.novel.app.mobile.ui.WebViewActivity;
import com.prinelix.novel.app.mobile.ui.WebViewActivityUseCaseInjector;
import com.prinelix.novel.app.mobile.views.EpisodeListBottomSheet;
import com.prinelix.novel.app.mobile.work_requests.SendActionWork;
import com.prinelix.novel.app.mobile.work_requests.SendActionWorkInjector;
import com.prinelix.novel.app.onboarding.explore.ActivityExplore;
import com.prinelix.novel.app.onboarding.ui.LanguageSelectionFragment;
import com.prinelix.novel.app.onboarding.ui.LoginPasswordFragment;
import com.prinelix.novel.app.onboarding.ui.ResetPasswordFragment;
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity;
import com.prinelix.novel.app.onboarding.ui.WalkthroughFragment;
import com.prinelix.novel.app.receivers.NativeShareReceiver;
import com.prinelix.novel.app.shared.ImagePrefetcher;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.CommentUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;
import com.prinelix.novel.app.shared.domain.usecases.NetworkEventUseCase;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.SeriesUseCase;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UploadAudioUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.ui.routing.RoutingActivity;
import com.prinelix.novel.app.ui.splash.SplashActivity;
import com.prinelix.novel.app.ui.splash.SplashViewModel;
import com.prinelix.novel.app.wallet.CoinsRechargeAndPaymentActivity;
import dagger.internal.DoubleCheck;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import payment.PaymentStatusFragment;
import retrofit2.Retrofit;
import rewarded.status.popup.RewardedAdStatusPopup;
import rewarded.status.popup.RewardedAdSuccessPopup;

/**
 * Wires this app's dependencies and fills injected fields on activities, fragments, sheets,
 * services, receivers, work and view models. Objects from DoubleCheck-wrapped providers are shared
 * within one instance of this class. Everything else is created anew on each request.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The only outside input, and never null once build() has run. It is read directly by the
     * tracker and user use case lambdas and indirectly through contextProvider by the module
     * factories.
     */
    private final Context context;
    /**
     * The four modules are created with no arguments in the constructor, one set per component.
     * They are used only as the first argument of the create(...) calls made in initialize() and
     * in the view model lambdas.
     */
    private final AppModule appModule;
    private final ApiModule apiModule;
    private final HttpCacheModule httpCacheModule;
    private final CacheModule cacheModule;

    /**
     * These stay null until initialize() assigns them. The constructor calls initialize(), so no
     * outside caller can see them unset, but code added inside initialize() must not call get() on
     * a field that is assigned further down.
     */
    private Provider<Context> contextProvider;
    private Provider<FirebaseRemoteConfig> remoteConfigProvider;
    private Provider<okhttp3.Cache> httpCacheProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ContentApiService> contentApiServiceProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<PincodeApi> pincodeApiProvider;
    private Provider<IpLocaleApi> ipLocaleApiProvider;
    private Provider<PaytmApi> paytmApiProvider;
    private Provider<TrueCallerAuthApi> trueCallerAuthApiProvider;
    private Provider<PrineLixDatabase> databaseProvider;
    private Provider<FeedState> feedStateProvider;
    private Provider<LocalDataSource> localDataSourceProvider;
    private Provider<AppRemoteDataSource> appRemoteDataSourceProvider;
    private Provider<ContentRequestFacade> contentRequestFacadeProvider;
    private Provider<ShowListing> showListingProvider;
    private Provider<AnalyticsEventTracker> trackerProvider;
    private Provider<StoryRepository> storyRepositoryProvider;
    private Provider<FeedUseCase> feedUseCaseProvider;
    private Provider<UserUseCase> userUseCaseProvider;
    /**
     * Holds app.viewmodel2.ContentViewModel, a different class from the imported
     * app.viewmodel.ContentViewModel used as a key in the view model map. This one is the shared
     * source under the content, wallet, comic and comment repositories and under the
     * FeedViewModel2 entry.
     */
    private Provider<app.viewmodel2.ContentViewModel> contentDataSourceProvider;
    private Provider<ContentRepository> contentRepositoryProvider;
    private Provider<ProfileUseCase> profileUseCaseProvider;
    private Provider<WalletRepository> walletRepositoryProvider;
    private Provider<WalletUseCase> walletUseCaseProvider;
    private Provider<ComicRepositoryImpl> comicRepositoryProvider;
    private Provider<FetchUseCase> fetchUseCaseProvider;
    private Provider<CommentUseCase> commentUseCaseProvider;
    private Provider<StoryUseCase> storyUseCaseProvider;
    private Provider<SeriesUseCase> seriesUseCaseProvider;
    private Provider<UploadAudioUseCase> uploadAudioUseCaseProvider;
    private Provider<NetworkEventUseCase> networkEventUseCaseProvider;
    /**
     * A separate object from the AnalyticsEventTracker in trackerProvider. Only ExploreViewModel
     * and AppViewModel receive this one.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<FirebaseEventLogger> eventLoggerProvider;
    private Provider<ApsAdSupport> apsAdSupportProvider;
    private Provider<RenderersFactory> renderersFactoryProvider;
    /**
     * The player cache handed to the preload manager and the reel player manager. Both get it as a
     * Lazy, so it is created only when one of them first reads it.
     */
    private Provider<Cache> mediaCacheProvider;
    /**
     * Keys are view model classes and values build a new instance of that class.
     * initializeViewModels() writes it during construction and afterwards it is only read. The raw
     * Provider value type lets entries of different view model types sit in one map.
     */
    private final Map<Class<? extends ViewModel>, Provider> viewModelProviders = new HashMap<>();

    /**
     * Reached only from Builder.build(), after the context has been checked. The modules must be
     * created before initialize(), because its create(...) calls receive them directly and would
     * otherwise get null.
     */
    private DaggerAppComponent(Builder builder) {
        this.context = builder.context;
        this.appModule = new AppModule();
        this.apiModule = new ApiModule();
        this.httpCacheModule = new HttpCacheModule();
        this.cacheModule = new CacheModule();
        initialize();
    }

    /**
     * Each call returns a new Builder. Each component built from one owns its own set of
     * DoubleCheck singletons; two components never share a Gson, OkHttpClient, database-backed
     * source or player cache.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private void initialize() {
        // Not wrapped in DoubleCheck, but it always returns the same context field, so every
        // factory that takes contextProvider sees one Context.
        contextProvider = () -> context;
        // DoubleCheck.provider memoizes. The first get() runs the wrapped factory and every later
        // get() on this component returns that same object, and the lock around the first creation
        // means concurrent first calls still end with one instance. No objects are created here,
        // only the provider chain.
        remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(httpCacheModule, contextProvider));
        httpCacheProvider = DoubleCheck.provider(ContextServiceFactory.create(httpCacheModule, contextProvider));
        // Factories that take provider fields as arguments read those fields at this moment, so
        // httpCacheProvider must already be assigned. Moving this line above it would hand the
        // factory a null provider. The lambda-based providers further down read their fields only
        // when first called, so they are not bound by this order.
        okHttpClientProvider = DoubleCheck.provider(ContextRepositoryFactory.create(httpCacheModule, contextProvider, httpCacheProvider));
        gsonProvider = DoubleCheck.provider(GsonFactory.create(apiModule));
        // Retrofit is given the shared Gson and the shared OkHttpClient. The six API service
        // providers that follow are all created from this one Retrofit, so they share its client,
        // HTTP cache and JSON setup.
        retrofitProvider = DoubleCheck.provider(JsonCodecFactory.create(apiModule, gsonProvider, okHttpClientProvider));
        contentApiServiceProvider = DoubleCheck.provider(ConfigEntryFactory.create(apiModule, retrofitProvider));
        apiServiceProvider = DoubleCheck.provider(SecondaryEntryFactory.create(apiModule, retrofitProvider));
        pincodeApiProvider = DoubleCheck.provider(TertiaryEntryFactory.create(apiModule, retrofitProvider));
        ipLocaleApiProvider = DoubleCheck.provider(QuaternaryEntryFactory.create(apiModule, retrofitProvider));
        paytmApiProvider = DoubleCheck.provider(QuinaryEntryFactory.create(apiModule, retrofitProvider));
        trueCallerAuthApiProvider = DoubleCheck.provider(SenaryEntryFactory.create(apiModule, retrofitProvider));
        // The database and FeedState come from appModule alone. The database is the input to
        // LocalDataSource, which is the local half of the facade, listing, story, content, comic
        // and comment repositories.
        databaseProvider = DoubleCheck.provider(DatabaseFactory.create(appModule));
        // One FeedState per component, shared by StoryRepository, AnalyticsTracker, the
        // FeedViewModel2 entry, ExploreViewModel and the application class.
        feedStateProvider = DoubleCheck.provider(DownloadTrackerFactory.create(appModule));
        localDataSourceProvider = DoubleCheck.provider(LocalDataSourceFactory.create(databaseProvider));
        // ApiService is used nowhere else; it reaches the rest of the graph only through this
        // remote data source, paired with ContentApiService. The lambda calls get() on both
        // providers, so the first request for the remote source also creates both services.
        appRemoteDataSourceProvider = DoubleCheck.provider(() -> new AppRemoteDataSource(apiServiceProvider.get(), contentApiServiceProvider.get()));
        // ContentRequestFacade and ShowListing are given the same AppRemoteDataSource and
        // LocalDataSource instances, so they read and write through one pair of sources.
        contentRequestFacadeProvider = DoubleCheck.provider(() -> new ContentRequestFacade(appRemoteDataSourceProvider.get(), localDataSourceProvider.get()));
        showListingProvider = DoubleCheck.provider(() -> new ShowListing(appRemoteDataSourceProvider.get(), localDataSourceProvider.get()));
        // One tracker serves both names: AnalyticsEventTracker is a FirebaseEventUseCase.
        trackerProvider = DoubleCheck.provider(() -> new AnalyticsEventTracker(showListingProvider.get(), context));
        // StoryRepository combines both data sources with the shared FeedState. It backs the feed
        // use case, together with the facade, and the story use case.
        storyRepositoryProvider = DoubleCheck.provider(() -> new StoryRepository(appRemoteDataSourceProvider.get(), localDataSourceProvider.get(), feedStateProvider.get()));
        // Both repositories are passed as providers rather than read in a lambda, so their fields
        // must be assigned above this line, as they are.
        feedUseCaseProvider = DoubleCheck.provider(UseCaseFactory.create(appModule, storyRepositoryProvider, contentRequestFacadeProvider));
        // Requesting the user use case also creates the tracker if it does not exist yet, since
        // the lambda calls trackerProvider.get().
        userUseCaseProvider = DoubleCheck.provider(() -> new UserUseCase(contentRequestFacadeProvider.get(), context, trackerProvider.get()));
        // Takes five of the six API services: every one except ApiService. It also takes
        // LocalDataSource, Remote Config and the tracker, so its first creation resolves all of
        // them.
        contentDataSourceProvider = DoubleCheck.provider(() -> new app.viewmodel2.ContentViewModel(contentApiServiceProvider.get(),
                trueCallerAuthApiProvider.get(), ipLocaleApiProvider.get(), paytmApiProvider.get(), pincodeApiProvider.get(),
                localDataSourceProvider.get(), remoteConfigProvider.get(), trackerProvider.get()));
        // The ImagePrefetcher is created inside the scoped lambda, so each component has exactly
        // one, owned by its ContentRepository.
        contentRepositoryProvider = DoubleCheck.provider(() -> new ContentRepository(contentDataSourceProvider.get(), localDataSourceProvider.get(), new ImagePrefetcher()));
        // ProfileUseCase reaches the comic reader, home and continue-writing view models, and is
        // the generic use case given to ReelPlayerViewModel, ReaderViewModel, AppViewModel,
        // ReelPlayerFragment and the application class.
        profileUseCaseProvider = DoubleCheck.provider(DomainServiceFactory.create(appModule, contentRepositoryProvider));
        // WalletRepository sits directly on the content data source. WalletUseCase wraps that same
        // repository, so a WalletViewModel built from both holds one repository through two paths.
        walletRepositoryProvider = DoubleCheck.provider(() -> new WalletRepository(contentDataSourceProvider.get()));
        walletUseCaseProvider = DoubleCheck.provider(() -> new WalletUseCase(walletRepositoryProvider.get()));
        comicRepositoryProvider = DoubleCheck.provider(() -> new ComicRepositoryImpl(localDataSourceProvider.get(), contentDataSourceProvider.get()));
        // BindingFactory is created and read inside the scoped lambda. DoubleCheck runs the lambda
        // once, so the comic repository binding is resolved once per component even though the
        // factory object is not kept.
        fetchUseCaseProvider = DoubleCheck.provider(() -> new FetchUseCase(BindingFactory.create(appModule, comicRepositoryProvider).get()));
        // The inner lambda that creates CommentRepositoryImpl is not wrapped in DoubleCheck and no
        // field keeps it. The outer scoped provider runs the whole chain once, so one
        // CommentUseCase and its repository exist per component.
        commentUseCaseProvider = DoubleCheck.provider(() -> new CommentUseCase(StoreBindingFactory.create(appModule,
                () -> new CommentRepositoryImpl(contentDataSourceProvider.get(), localDataSourceProvider.get())).get()));
        storyUseCaseProvider = DoubleCheck.provider(() -> new StoryUseCase(storyRepositoryProvider.get()));
        seriesUseCaseProvider = DoubleCheck.provider(() -> new SeriesUseCase(contentRequestFacadeProvider.get()));
        uploadAudioUseCaseProvider = DoubleCheck.provider(() -> new UploadAudioUseCase(showListingProvider.get()));
        // ContextBusFactory is created and read once inside the scoped lambda. Together with the
        // tracker it forms the network event use case, which only ExploreViewModel receives.
        networkEventUseCaseProvider = DoubleCheck.provider(() -> new NetworkEventUseCase(trackerProvider.get(),
                ContextBusFactory.create(appModule, contextProvider).get()));
        // Built from LocalDataSource and FeedState through RepositoryFactory. Unlike many of the
        // objects above, it does not depend on the tracker.
        analyticsTrackerProvider = DoubleCheck.provider(RepositoryFactory.create(appModule, localDataSourceProvider, feedStateProvider));
        // This is the app.analytics4 FirebaseEventLogger, and only HomeViewModel receives it.
        // ContinueWritingViewModel gets a separate app.analytics logger that is created anew for
        // each view model.
        eventLoggerProvider = DoubleCheck.provider(() -> new FirebaseEventLogger(app.di.AnalyticsFactory.create(appModule).get()));
        // A single ad support object, passed to the four ad-related classes whose inject methods
        // ask for it.
        apsAdSupportProvider = DoubleCheck.provider(PreferencesFactory.create(appModule));
        // Both player managers resolve this eagerly, unlike the media cache and HTTP client, which
        // they receive as Lazy.
        renderersFactoryProvider = DoubleCheck.provider(RenderersFactoryProvider.create(cacheModule, contextProvider));
        // Scoped and kept in a local variable, so the same directory object goes to both the cache
        // and its evictor. No field holds this provider, so nothing outside these two calls can
        // request it.
        Provider<java.io.File> downloadsDirProvider = DoubleCheck.provider(CacheDirectoryFactory.create(cacheModule, contextProvider));
        // DatabaseProviderFactory is not wrapped in DoubleCheck, but the outer scoped provider
        // runs CacheFactory only once, so each component builds one media cache over the downloads
        // directory.
        mediaCacheProvider = DoubleCheck.provider(CacheFactory.create(cacheModule,
                DatabaseProviderFactory.create(cacheModule, contextProvider), downloadsDirProvider,
                CacheEvictorFactory.create(cacheModule, downloadsDirProvider)));
        // Runs last because the FeedViewModel2 entry passes contentDataSourceProvider,
        // databaseProvider and feedStateProvider directly, and those must already be assigned.
        initializeViewModels();
    }

    /**
     * The view models that screens get through the injected ViewModelFactory. Each get() builds a
     * new one; the ViewModelStore of the screen keeps it.
     */
    private void initializeViewModels() {
        // Plain constructor references build these view models with no arguments. Creating them
        // through the map does not run this component's inject method for their class, so fields
        // that inject sets stay empty until it is called for the instance.
        viewModelProviders.put(AppViewModel.class, (Provider<AppViewModel>) AppViewModel::new);
        viewModelProviders.put(ExploreViewModel.class, (Provider<ExploreViewModel>) ExploreViewModel::new);
        viewModelProviders.put(FeedViewModel.class, (Provider<FeedViewModel>) FeedViewModel::new);
        // The only entry assembled from factory classes rather than a lambda or constructor
        // reference. SyncUseCaseFactory and DatabaseRepositoryFactory are not wrapped in
        // DoubleCheck, while the content source, database and FeedState passed into them are the
        // shared scoped instances.
        viewModelProviders.put(FeedViewModel2.class, SettingsViewModelFactory.create(SyncUseCaseFactory.create(appModule, contentDataSourceProvider,
                DatabaseRepositoryFactory.create(appModule, databaseProvider, feedStateProvider), feedStateProvider)));
        // This key is app.viewmodel.ContentViewModel, not the app.viewmodel2 class held by
        // contentDataSourceProvider.
        viewModelProviders.put(ContentViewModel.class, (Provider<ContentViewModel>) ContentViewModel::new);
        // The lambda reads profileUseCaseProvider only when a comic reader view model is
        // requested, so the shared ProfileUseCase is created then at the latest.
        viewModelProviders.put(ComicReaderViewModel.class, (Provider<ComicReaderViewModel>) () -> new ComicReaderViewModel(profileUseCaseProvider.get()));
        viewModelProviders.put(EpisodeUploadViewModel.class, (Provider<EpisodeUploadViewModel>) EpisodeUploadViewModel::new);
        viewModelProviders.put(StoryViewModel.class, (Provider<StoryViewModel>) StoryViewModel::new);
        viewModelProviders.put(RecordingViewModel.class, (Provider<RecordingViewModel>) RecordingViewModel::new);
        viewModelProviders.put(PhoneAuthViewModel.class, (Provider<PhoneAuthViewModel>) PhoneAuthViewModel::new);
        // Delegates to splashViewModel(), the same method SplashActivity's injection uses. The two
        // paths produce separate SplashViewModel objects that wrap Lazy handles on the same shared
        // providers.
        viewModelProviders.put(SplashViewModel.class, (Provider<SplashViewModel>) this::splashViewModel);
        // CommandFactory and PreferenceStoreFactory are created and read on each get() with no
        // DoubleCheck around them. Whether two HomeViewModels share those two values depends on
        // what the factories return, while the logger and the profile and user use cases are
        // always the shared ones.
        viewModelProviders.put(HomeViewModel.class, (Provider<HomeViewModel>) () -> new HomeViewModel(CommandFactory.create(appModule).get(),
                PreferenceStoreFactory.create(appModule).get(), eventLoggerProvider.get(), profileUseCaseProvider.get(), userUseCaseProvider.get()));
        viewModelProviders.put(WalletViewModel.class, (Provider<WalletViewModel>) () -> new WalletViewModel(walletRepositoryProvider.get(), walletUseCaseProvider.get()));
        viewModelProviders.put(WalletPagingViewModel.class, (Provider<WalletPagingViewModel>) () -> new WalletPagingViewModel(walletRepositoryProvider.get()));
        // tracker() here is the same AnalyticsEventTracker that the screens receive, so comment
        // view models and screens log through one object.
        viewModelProviders.put(CommentViewModel.class, (Provider<CommentViewModel>) () -> new CommentViewModel(commentUseCaseProvider.get(), userUseCaseProvider.get(), tracker()));
        // On each get(), AnalyticsFactory is asked for a fresh value and a new app.analytics
        // FirebaseEventLogger is built around it. That logger is not the shared app.analytics4
        // logger held in eventLoggerProvider.
        viewModelProviders.put(ContinueWritingViewModel.class, (Provider<ContinueWritingViewModel>) () -> new ContinueWritingViewModel(profileUseCaseProvider.get(), new app.analytics.FirebaseEventLogger(app.di.AnalyticsFactory.create(appModule).get())));
        // BottomSheetItemFactory is created for each view model and takes nothing from the graph.
        viewModelProviders.put(BottomSheetOptionsViewModel.class, (Provider<BottomSheetOptionsViewModel>) () -> new BottomSheetOptionsViewModel(new BottomSheetItemFactory()));
    }

    /**
     * The first call builds the tracker and its chain. Every later call returns that object, so
     * the tracker fields set across screens, sheets and view models all point to one instance.
     */
    private AnalyticsEventTracker tracker() {
        return trackerProvider.get();
    }

    /**
     * A new factory over the shared provider map on each call.
     */
    private ViewModelFactory viewModelFactory() {
        // The raw Map cast lets the typed map pass where the ViewModelFactory constructor expects
        // a different generic form. Each call makes a distinct factory object, but all of them
        // read the same map entries.
        return new ViewModelFactory((Map) viewModelProviders);
    }

    /**
     * Every dependency arrives as a Lazy, so creating the view model builds none of them.
     */
    private SplashViewModel splashViewModel() {
        // The Lazy over trackerProvider is cast to the raw dagger.Lazy to fit the constructor.
        // Each Lazy wraps a scoped provider, so whenever the view model first reads one it gets
        // the component's shared use case, tracker or Remote Config.
        return new SplashViewModel(DoubleCheck.lazy(userUseCaseProvider), DoubleCheck.lazy(profileUseCaseProvider),
                (dagger.Lazy) DoubleCheck.lazy(trackerProvider), DoubleCheck.lazy(remoteConfigProvider));
    }

    @Override
    public void inject(EpisodeListBottomSheet instance) {
        // Sheets and dialogs wired through BaseViewModelInjector receive the shared tracker and a
        // new ViewModelFactory. The view models that factory creates come from the map filled by
        // initializeViewModels().
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(CommentReviewFragment instance) {
        CommentReviewFragmentUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(FeedActivity instance) {
        // The feed and wallet use cases and the tracker are the shared scoped objects; only the
        // ViewModelFactory is new for each injection.
        FeedActivityMembersInjector.injectUseCase(instance, feedUseCaseProvider.get());
        FeedActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        FeedActivityMembersInjector.injectAnalyticsTracker(instance, tracker());
        FeedActivityMembersInjector.injectWalletUseCase(instance, walletUseCaseProvider.get());
    }

    @Override
    public void inject(ReportNovelFragment instance) {
        ItemUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(TransactionHistoryFragment instance) {
        TransactionHistoryFragmentUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(NotificationHandler instance) {
        // The notification handler gets only the tracker, so its first injection can be what
        // creates the tracker and the listing and data sources behind it.
        NotificationHandlerMembersInjector.injectNotificationUseCase(instance, tracker());
    }

    @Override
    public void inject(WalletHistoryFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(OfferWallFragment instance) {
        ConfigBaseInjector.injectAnalytics(instance, tracker());
        // Builds the WalletViewModel directly instead of asking the factory, so this instance does
        // not come from a ViewModelStore through this call. Its repository and use case are still
        // the shared ones.
        ConfigBaseInjector.injectWalletViewModel(instance, new WalletViewModel(walletRepositoryProvider.get(), walletUseCaseProvider.get()));
    }

    @Override
    public void inject(LibraryShareFragment instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(ExistingUserLoginActivity instance) {
        ExistingUserLoginActivityMembersInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ReelPlayerViewModel instance) {
        // AdStateManager and PlayerCtaListBuilder are created for each injection, so every
        // ReelPlayerViewModel has its own. The other five values are shared scoped objects.
        HomeViewModelInjector.injectAdStateManager(instance, new AdStateManager());
        HomeViewModelInjector.injectComicUseCase(instance, fetchUseCaseProvider.get());
        HomeViewModelInjector.injectFirebaseEventUseCase(instance, tracker());
        HomeViewModelInjector.injectGenericUseCase(instance, profileUseCaseProvider.get());
        HomeViewModelInjector.injectPlayerUseCase(instance, new PlayerCtaListBuilder());
        HomeViewModelInjector.injectUserUseCase(instance, userUseCaseProvider.get());
        HomeViewModelInjector.injectWalletUseCase(instance, walletUseCaseProvider.get());
    }

    @Override
    public void inject(StoryViewModel instance) {
        // Fields are set through two injector classes, one for engagement and one for the story
        // feed. The series use case passed here goes to no other class.
        EngagementInjector.injectUserUseCase(instance, userUseCaseProvider.get());
        EngagementInjector.injectTracker(instance, tracker());
        StoryFeedInjector.injectSeriesUseCase(instance, seriesUseCaseProvider.get());
    }

    @Override
    public void inject(IronSourceInterstitialAd instance) {
        // The same ad support object is given to the other three classes that inject it.
        EngineFieldInjector.injectField(instance, apsAdSupportProvider.get());
    }

    @Override
    public void inject(LoginUnlockSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        // The tracker set through the base injector is set again through the sheet's own setter;
        // both calls pass the same scoped object.
        instance.setUseCase(tracker());
    }

    @Override
    public void inject(ClearSearchHistorySheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(ExploreViewModel instance) {
        // Receives AnalyticsTracker, not the AnalyticsEventTracker, as its analytics tracker, plus
        // the network event use case that no other inject method hands out.
        ProfileInjector.injectExploreUseCase(instance, storyUseCaseProvider.get());
        ProfileInjector.injectFeedState(instance, feedStateProvider.get());
        ProfileInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        ProfileInjector.injectNetworkEventUseCase(instance, networkEventUseCaseProvider.get());
    }

    @Override
    public void inject(AdsSdkInitRelayManager instance) {
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(ComposeAlertDialogFragment instance) {
        PlayerBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(VideoPreloadManager instance) {
        // The media cache and client are passed as Lazy, so injecting the manager does not create
        // them; the first get() inside the manager does. ReelPlayerManager then receives the same
        // instances.
        instance.setRenderersFactory(renderersFactoryProvider.get());
        instance.setSmartCache(DoubleCheck.lazy(mediaCacheProvider));
        instance.setOkHttpClient(DoubleCheck.lazy(okHttpClientProvider));
    }

    /**
     * Sets nothing; calling it leaves the instance unchanged.
     */
    @Override
    public void inject(FeedViewModel2 instance) {}

    @Override
    public void inject(EmailEntryFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(TooltipManager instance) {
        SheetMembersInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ProfileEditActivity instance) {
        ProfileEditActivityMembersInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(CountrySelectionSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(PhoneVerificationSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(PromoPlayerFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        BaseFragmentInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(CancelSubscriptionFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(PaymentStatusFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        // The factory comes from the shared view controller injector and the tracker from the
        // fragment's own setter.
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(BlockedContentSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setUseCase(tracker());
    }

    @Override
    public void inject(TagFeedFragment instance) {
        JobUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(WalletRechargeSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(NativeShareReceiver instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(AgeInputFragment instance) {
        ActivityInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(MyStoreFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(VipPaymentFragment instance) {
        CardBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(GenericFeedFragment instance) {
        ActionUseCaseInjector.injectViewModelFactory(instance, viewModelFactory());
        ActionUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ReportStatusSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setEventUseCase(tracker());
    }

    @Override
    public void inject(BottomSliderDialog instance) {
        // Uses ConfigHolderFieldInjector for the factory, unlike the sheets wired through
        // BaseViewModelInjector; the factory and tracker it receives are the same kinds of
        // objects.
        ConfigHolderFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(WebViewActivity instance) {
        WebViewActivityUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ReaderViewModel instance) {
        // The reader view model receives the shared ProfileUseCase as its generic use case, the
        // same object given to AppViewModel and ReelPlayerViewModel.
        instance.setGenericUseCase(profileUseCaseProvider.get());
    }

    @Override
    public void inject(InteractionTracker instance) {
        ConfigInjector.injectConfigUseCase(instance, tracker());
    }

    @Override
    public void inject(PlaybackLanguageSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(OnBoardingStepsActivity instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(ManageSubscriptionFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(PhoneNumberFragment2 instance) {
        PhoneNumberFragment2UseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(PaymentCancellationSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(WalkthroughActivity instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    /**
     * Sets nothing; calling it leaves the fragment unchanged.
     */
    @Override
    public void inject(CheckoutOptionsFragment instance) {}

    @Override
    public void inject(PreviewFragment instance) {
        UiStateUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(LoginPasswordFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(RoutingActivity instance) {
        // Resolves Remote Config and the user use case eagerly, so the first routing injection
        // creates both, and the tracker along with the user use case.
        instance.setRemoteConfig(remoteConfigProvider.get());
        instance.setUserUseCase(userUseCaseProvider.get());
    }

    @Override
    public void inject(StoryPlayOptionsSheet instance) {
        LoaderBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(FeedViewModel instance) {
        // A FeedViewModel created by the map's constructor reference has no use cases or tracker
        // until this method is called for it.
        FeedInjector.injectFeedUseCase(instance, feedUseCaseProvider.get());
        BaseInjector.injectUserUseCase(instance, userUseCaseProvider.get());
        BaseInjector.injectAnalyticsEventTracker(instance, tracker());
    }

    @Override
    public void inject(WalkthroughFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(TopicChooser instance) {
        TopicChooserMembersInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(BaseFragment instance) {
        // Java picks the inject overload from the argument's declared type, so an object passed as
        // BaseFragment gets only these two fields even if a more specific overload exists for its
        // class.
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        BaseFragmentInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(ComicDetailBottomSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(EditProfileFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        ViewUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(AppLovinRewardedAdController instance) {}

    @Override
    public void inject(ReviewBottomSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(SplashActivity instance) {
        instance.setFireBaseEventUseCase(tracker());
        // Builds one SplashViewModel directly and also hands over a factory whose map can build
        // another. These are separate objects, each holding Lazy handles on the same shared
        // providers.
        instance.setViewModel(splashViewModel());
        instance.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(ResetPasswordFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(RecordingViewModel instance) {
        RecordingInjector.injectTracker(instance, tracker());
        RecordingInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    }

    @Override
    public void inject(PasswordFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(PhoneNumberFragment instance) {
        PhoneNumberFragmentUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(FullScreenRatingFragment instance) {
        ListBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(RewardedAdSuccessPopup instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(CyreVikSheet instance) {
        PlayerControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(AppViewModel instance) {
        // The analytics tracker set here is AnalyticsTracker, shared with ExploreViewModel, not
        // the AnalyticsEventTracker given to screens.
        instance.setComicUseCase(fetchUseCaseProvider.get());
        instance.setGenericUseCase(profileUseCaseProvider.get());
        instance.setAnalyticsTracker(analyticsTrackerProvider.get());
        instance.setWalletUseCase(walletUseCaseProvider.get());
    }

    @Override
    public void inject(AdPlaybackController instance) {
        instance.setFireBaseEventUseCase(tracker());
        // The controller receives both the tracker and the shared ad support object, so it is
        // wired to the same ad object as the other ad classes.
        instance.setApsAdServer(apsAdSupportProvider.get());
    }

    @Override
    public void inject(WalletRechargedSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        // Besides the base pair, the sheet gets the shared wallet use case and the tracker again
        // through its own setter.
        instance.setWalletUseCase(walletUseCaseProvider.get());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(IronSourceRewardedAd instance) {
        PlayerFieldInjector.injectField(instance, apsAdSupportProvider.get());
    }

    @Override
    public void inject(BookInfoSheet instance) {
        // Receives only a ViewModelFactory; no tracker is set for this sheet.
        instance.setAppViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(RewardedAdStatusPopup instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(RadioLyApplication instance) {
        // Only FeedState is resolved here; the use cases and Remote Config arrive as Lazy and are
        // built on their first get().
        RadioLyApplicationMembersInjector.injectUseCaseProvider(instance, DoubleCheck.lazy(trackerProvider));
        RadioLyApplicationMembersInjector.injectFeedInMemoryDataSource(instance, feedStateProvider.get());
        // This Lazy and the one passed as the use case provider both wrap trackerProvider, so they
        // resolve to the same tracker.
        RadioLyApplicationMembersInjector.injectFireBaseEventUseCase(instance, DoubleCheck.lazy(trackerProvider));
        RadioLyApplicationMembersInjector.injectFirebaseRemoteConfig(instance, DoubleCheck.lazy(remoteConfigProvider));
        RadioLyApplicationMembersInjector.injectGenericUseCase(instance, DoubleCheck.lazy(profileUseCaseProvider));
        RadioLyApplicationMembersInjector.injectUserUseCase(instance, DoubleCheck.lazy(userUseCaseProvider));
    }

    @Override
    public void inject(EpisodeUploadViewModel instance) {
        // The upload audio use case sits on ShowListing, the same listing the tracker is built
        // from, so both use one listing object.
        UploadInjector.injectEpisodeUseCase(instance, storyUseCaseProvider.get());
        UploadInjector.injectEventTracker(instance, tracker());
        UploadInjector.injectUploadAudioUseCase(instance, uploadAudioUseCaseProvider.get());
    }

    @Override
    public void inject(SupportFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        // The user use case is resolved eagerly, so the support screen's injection also creates
        // the tracker if it is still missing.
        instance.setUserUseCase(userUseCaseProvider.get());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(ReelPlayerManager instance) {
        // Same wiring as the preload manager: the two managers share one renderers factory and,
        // once resolved, one media cache and one HTTP client.
        instance.setRenderersFactory(renderersFactoryProvider.get());
        instance.setSmartCache(DoubleCheck.lazy(mediaCacheProvider));
        instance.setOkHttpClient(DoubleCheck.lazy(okHttpClientProvider));
    }

    @Override
    public void inject(ReelPlayerFragment instance) {
        // Remote Config and the three use cases are all resolved eagerly, so this fragment's first
        // injection creates any of them not yet built.
        ShowInjector.injectFireBaseEventUseCase(instance, tracker());
        ShowInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
        ShowInjector.injectGenericUseCase(instance, profileUseCaseProvider.get());
        ShowInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    }

    @Override
    public void inject(CoinsRechargeAndPaymentActivity instance) {
        // The same WalletUseCase object that every WalletViewModel built in this component is
        // constructed with.
        instance.setWalletUseCase(walletUseCaseProvider.get());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(EnterOtpFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        DialogBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(PromptPopupFragment instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(ActionDispatcher instance) {
        // The feed use case is passed as the show use case; it is the same object FeedActivity and
        // FeedViewModel receive.
        ActionDispatcherMembersInjector.injectShowUseCase(instance, feedUseCaseProvider.get());
        ActionDispatcherMembersInjector.injectAnalyticsUseCase(instance, tracker());
    }

    @Override
    public void inject(CheckoutPaymentFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(CommentReportSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(AppLovinRewardedInterstitialAd instance) {}

    @Override
    public void inject(FolioActivity instance) {
        FolioActivityInjector.injectViewModelFactory(instance, viewModelFactory());
        // Builds ExploreViewModel, AppViewModel and ContentViewModel with no arguments, plus a
        // WalletViewModel from the shared wallet objects, straight into the activity. These are
        // separate from any the injected factory would create, and this method does not call
        // inject for the three built with no arguments.
        FolioActivityInjector.injectExploreViewModel(instance, new ExploreViewModel());
        FolioActivityInjector.injectAnalyticsEventTracker(instance, tracker());
        FolioActivityInjector.injectAppViewModel(instance, new AppViewModel());
        FolioActivityInjector.injectContentViewModel(instance, new ContentViewModel());
        FolioActivityInjector.injectWalletUseCase(instance, walletUseCaseProvider.get());
        FolioActivityInjector.injectWalletViewModel(instance, new WalletViewModel(walletRepositoryProvider.get(), walletUseCaseProvider.get()));
    }

    @Override
    public void inject(PlayerSheetDialog instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(ContentViewModel instance) {
        // This is the app.viewmodel ContentViewModel; it receives only the shared user use case.
        ContentInjector.injectUseCase(instance, userUseCaseProvider.get());
    }

    @Override
    public void inject(PlansFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(ApsGamInterstitialAd instance) {
        instance.setApsAdServer(apsAdSupportProvider.get());
    }

    @Override
    public void inject(StoryUploadFragment instance) {
        // The base and subclass injectors each receive their own ViewModelFactory over the same
        // map, and the same tracker.
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        BaseFragmentInjector.injectAnalytics(instance, tracker());
        StoryUploadFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        StoryUploadFragmentInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(DownloadQueue instance) {
        UseCaseFieldInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ReportFragment instance) {
        TabBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(LanguageSelectionFragment instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(SendActionWork instance) {
        // The worker gets the shared AppRemoteDataSource as its repository, so its requests go
        // through the same two API services and Retrofit as the rest of the graph.
        SendActionWorkInjector.injectRepository(instance, appRemoteDataSourceProvider.get());
    }

    @Override
    public void inject(FileDownloader instance) {
        NavigationUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(FaqSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setUseCase(tracker());
    }

    @Override
    public void inject(AlertSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setAnalyticsUseCase(tracker());
    }

    @Override
    public void inject(FirebasePhoneAuthActivity instance) {
        FirebasePhoneAuthActivityMembersInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(EpisodeListSheet instance) {
        PlayerControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
        // Remote Config is resolved eagerly here, so injecting this sheet creates it if nothing
        // has done so yet.
        instance.setRemoteConfig(remoteConfigProvider.get());
    }

    @Override
    public void inject(PrimeWebFragment instance) {
        ContentBaseInjector.injectAnalytics(instance, tracker());
    }

    @Override
    public void inject(QuoteUploadFragment instance) {
        GroupUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(ShareSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(LoginProgressFragment instance) {
        UseCaseBinder.setUseCase(instance, tracker());
    }

    @Override
    public void inject(OnboardingComicFragment instance) {
        HistoryUseCaseInjector.injectUseCase(instance, tracker());
    }

    @Override
    public void inject(PremiumSuccessFragment instance) {
        ViewControllerFieldInjector.injectAppViewModelFactory(instance, viewModelFactory());
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(WalletUnlockSheet instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        // The tracker passes through both the base injector and the sheet's own setter; both
        // receive one scoped object.
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
        instance.setFirebaseEventUseCase(tracker());
    }

    @Override
    public void inject(RewardedAdActivity instance) {
        instance.setFireBaseEventUseCase(tracker());
    }

    @Override
    public void inject(ActivityExplore instance) {
        ExploreActivityInjector.injectUseCase(instance, tracker());
    }

    /**
     * Sets nothing; calling it leaves the activity unchanged.
     */
    @Override
    public void inject(ShareActivity instance) {}

    @Override
    public void inject(CommonBottomSheetFragment instance) {
        BaseViewModelInjector.injectUseCase(instance, tracker());
        BaseViewModelInjector.injectViewModelFactory(instance, viewModelFactory());
    }

    @Override
    public void inject(ComicReaderFragment instance) {
        // The comic reader fragment gets the shared wallet use case directly, besides the factory
        // and tracker.
        BaseFolioFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        BaseFolioFragmentInjector.injectAnalyticsEventTracker(instance, tracker());
        BaseFolioFragmentInjector.injectWalletUseCase(instance, walletUseCaseProvider.get());
    }

    /**
     * Collects the construction inputs. Only the context can be supplied from outside.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Null until setContext(...) is called.
         */
        private Context context;

        @Override
        public AppComponent build() {
            // Context is the one required input; build() throws IllegalStateException, with the
            // class name in the message, if setContext(...) was never called.
            if (context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            // Each call creates a new component with fresh modules and providers, so two
            // components built from one builder share only this Context.
            return new DaggerAppComponent(this);
        }

        @Override
        public Builder setContext(Context context) {
            // Rejects null at the moment it is set rather than at build().
            this.context = dagger.internal.Preconditions.checkNotNull(context);
            // Returns this builder so the call can chain into build().
            return this;
        }
    }
}
