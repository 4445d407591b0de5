package app.playback;

import ads.instream.AdStateManager;

import app.util.PlayerCtaListBuilder;
import app.wallet.WalletUseCase;

import javax.inject.Provider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.internal.Factory;

/**
 * Each get() builds a fresh ReelPlayerViewModel and reads every provider again. No instance is
 * cached here.
 */
public final class HomeViewModelFactory implements Factory {

    private final Provider userUseCaseProvider;
    private final Provider feedUseCaseProvider;
    private final Provider episodeUseCaseProvider;
    private final Provider remoteConfigProvider;
    private final Provider libraryUseCaseProvider;
    private final Provider searchUseCaseProvider;
    private final Provider analyticsProvider;

    /**
     * Constructor argument order must match the casts in createHomeViewModel. The field names do
     * not describe the types the providers end up supplying.
     */
    public HomeViewModelFactory(
            Provider userUseCaseProvider,
            Provider feedUseCaseProvider,
            Provider episodeUseCaseProvider,
            Provider remoteConfigProvider,
            Provider libraryUseCaseProvider,
            Provider searchUseCaseProvider,
            Provider analyticsProvider) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.feedUseCaseProvider = feedUseCaseProvider;
        this.episodeUseCaseProvider = episodeUseCaseProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.libraryUseCaseProvider = libraryUseCaseProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static HomeViewModelFactory create(
            Provider userUseCaseProvider,
            Provider feedUseCaseProvider,
            Provider episodeUseCaseProvider,
            Provider remoteConfigProvider,
            Provider libraryUseCaseProvider,
            Provider searchUseCaseProvider,
            Provider analyticsProvider) {
        return new HomeViewModelFactory(
                userUseCaseProvider,
                feedUseCaseProvider,
                episodeUseCaseProvider,
                remoteConfigProvider,
                libraryUseCaseProvider,
                searchUseCaseProvider,
                analyticsProvider);
    }

    /**
     * Providers are consumed by position. Their values are cast, in order, to UserUseCase,
     * ContentUseCases, WalletUseCase, FetchUseCase, PlayerCtaListBuilder, AnalyticsEventTracker
     * and AdStateManager. A provider yielding any other type throws ClassCastException here.
     */
    public static ReelPlayerViewModel createHomeViewModel(
            Provider userUseCaseProvider,
            Provider feedUseCaseProvider,
            Provider episodeUseCaseProvider,
            Provider remoteConfigProvider,
            Provider libraryUseCaseProvider,
            Provider searchUseCaseProvider,
            Provider analyticsProvider) {
        ReelPlayerViewModel instance = new ReelPlayerViewModel();
        HomeViewModelInjector.injectUserUseCase(
                instance, (UserUseCase) userUseCaseProvider.get());
        HomeViewModelInjector.injectFeedUseCase(
                instance, (ContentUseCases) feedUseCaseProvider.get());
        // The third provider supplies the WalletUseCase, and injectRemoteConfig stores it in
        // walletUseCase.
        HomeViewModelInjector.injectRemoteConfig(
                instance, (WalletUseCase) episodeUseCaseProvider.get());
        HomeViewModelInjector.injectLibraryUseCase(
                instance, (FetchUseCase) remoteConfigProvider.get());
        HomeViewModelInjector.injectSearchUseCase(
                instance, (PlayerCtaListBuilder) libraryUseCaseProvider.get());
        // searchUseCaseProvider supplies the AnalyticsEventTracker, which is stored as
        // firebaseEventUseCase.
        HomeViewModelInjector.injectEpisodeUseCase(
                instance, (AnalyticsEventTracker) searchUseCaseProvider.get());
        HomeViewModelInjector.injectAnalytics(
                instance, (AdStateManager) analyticsProvider.get());
        return instance;
    }

    @Override
    public ReelPlayerViewModel get() {
        return createHomeViewModel(
                userUseCaseProvider,
                feedUseCaseProvider,
                episodeUseCaseProvider,
                remoteConfigProvider,
                libraryUseCaseProvider,
                searchUseCaseProvider,
                analyticsProvider);
    }
}
