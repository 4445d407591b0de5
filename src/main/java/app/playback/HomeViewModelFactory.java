/*
 * Builds a ReelPlayerViewModel for dependency injection from seven providers. Each get() call
 * creates a fresh view model, takes one value from every provider and writes it into the matching
 * field through HomeViewModelInjector's static setters. The static create and createHomeViewModel
 * methods do the same work without a factory instance. The view model comes from its no-argument
 * constructor, so its fields stay unset until the injector calls finish.
 */
package app.playback;

import ads.instream.AdStateManager;

import app.util.PlayerCtaListBuilder;
import app.wallet.WalletUseCase;

import javax.inject.Provider;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.internal.Factory;

public final class HomeViewModelFactory implements Factory {

    /**
     * The providers are stored unchanged and none is asked for a value until get() runs, so a
     * failing provider only shows up when a view model is requested.
     */
    private final Provider userUseCaseProvider;
    private final Provider profileUseCaseProvider;
    private final Provider walletUseCaseProvider;
    private final Provider fetchUseCaseProvider;
    private final Provider playerCtaListBuilderProvider;
    private final Provider analyticsEventTrackerProvider;
    private final Provider adStateManagerProvider;

    /**
     * Constructor argument order must match the casts in createHomeViewModel.
     */
    public HomeViewModelFactory(
            Provider userUseCaseProvider,
            Provider profileUseCaseProvider,
            Provider walletUseCaseProvider,
            Provider fetchUseCaseProvider,
            Provider playerCtaListBuilderProvider,
            Provider analyticsEventTrackerProvider,
            Provider adStateManagerProvider) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.walletUseCaseProvider = walletUseCaseProvider;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        this.playerCtaListBuilderProvider = playerCtaListBuilderProvider;
        this.analyticsEventTrackerProvider = analyticsEventTrackerProvider;
        this.adStateManagerProvider = adStateManagerProvider;
    }

    /**
     * Static shortcut for the constructor with no caching, so each call returns a separate
     * factory.
     */
    public static HomeViewModelFactory create(
            Provider userUseCaseProvider,
            Provider profileUseCaseProvider,
            Provider walletUseCaseProvider,
            Provider fetchUseCaseProvider,
            Provider playerCtaListBuilderProvider,
            Provider analyticsEventTrackerProvider,
            Provider adStateManagerProvider) {
        return new HomeViewModelFactory(
                userUseCaseProvider,
                profileUseCaseProvider,
                walletUseCaseProvider,
                fetchUseCaseProvider,
                playerCtaListBuilderProvider,
                analyticsEventTrackerProvider,
                adStateManagerProvider);
    }

    /**
     * Providers are consumed by position. Their values are cast, in order, to UserUseCase,
     * ProfileUseCase, WalletUseCase, FetchUseCase, PlayerCtaListBuilder, AnalyticsEventTracker
     * and AdStateManager. A provider yielding any other type throws ClassCastException here.
     */
    public static ReelPlayerViewModel createHomeViewModel(
            Provider userUseCaseProvider,
            Provider profileUseCaseProvider,
            Provider walletUseCaseProvider,
            Provider fetchUseCaseProvider,
            Provider playerCtaListBuilderProvider,
            Provider analyticsEventTrackerProvider,
            Provider adStateManagerProvider) {
        // Fields are filled one by one after construction, so if any provider or cast throws, the
        // partly filled instance is dropped and never returned.
        ReelPlayerViewModel instance = new ReelPlayerViewModel();
        HomeViewModelInjector.injectUserUseCase(
                instance, (UserUseCase) userUseCaseProvider.get());
        // The ProfileUseCase value goes through injectGenericUseCase and ends up in the
        // genericUseCase field.
        HomeViewModelInjector.injectGenericUseCase(
                instance, (ProfileUseCase) profileUseCaseProvider.get());
        HomeViewModelInjector.injectWalletUseCase(
                instance, (WalletUseCase) walletUseCaseProvider.get());
        HomeViewModelInjector.injectComicUseCase(
                instance, (FetchUseCase) fetchUseCaseProvider.get());
        // The PlayerCtaListBuilder value is stored in the field named playerUseCase.
        HomeViewModelInjector.injectPlayerUseCase(
                instance, (PlayerCtaListBuilder) playerCtaListBuilderProvider.get());
        HomeViewModelInjector.injectFirebaseEventUseCase(
                instance, (AnalyticsEventTracker) analyticsEventTrackerProvider.get());
        HomeViewModelInjector.injectAdStateManager(
                instance, (AdStateManager) adStateManagerProvider.get());
        return instance;
    }

    @Override
    public ReelPlayerViewModel get() {
        // Delegates to the static builder with the stored providers, so every call asks each
        // provider again and returns a new ReelPlayerViewModel.
        return createHomeViewModel(
                userUseCaseProvider,
                profileUseCaseProvider,
                walletUseCaseProvider,
                fetchUseCaseProvider,
                playerCtaListBuilderProvider,
                analyticsEventTrackerProvider,
                adStateManagerProvider);
    }
}
