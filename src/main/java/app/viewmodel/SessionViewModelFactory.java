/*
 * Builds an AppViewModel on each get call from four providers, passing each provider's value to
 * one SessionInjector setter. The constructor, create and get take the providers in the order
 * profile, wallet, fetch, tracker. The setters run in a different order, but none depends on
 * another, so their order matters only when a cast fails partway.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;

import app.analytics3.AnalyticsTracker;
import app.wallet.WalletUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionViewModelFactory implements Factory {
    /**
     * Untyped providers: the casts in createSession fix what each one must return.
     */
    private final Provider profileUseCaseProvider;
    private final Provider walletUseCaseProvider;
    private final Provider fetchUseCaseProvider;
    private final Provider trackerProvider;

    public SessionViewModelFactory(Provider profileUseCaseProvider, Provider walletUseCaseProvider, Provider fetchUseCaseProvider, Provider trackerProvider) {
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.walletUseCaseProvider = walletUseCaseProvider;
        this.fetchUseCaseProvider = fetchUseCaseProvider;
        this.trackerProvider = trackerProvider;
    }

    public static SessionViewModelFactory create(Provider profileUseCaseProvider, Provider walletUseCaseProvider, Provider fetchUseCaseProvider, Provider trackerProvider) {

        return new SessionViewModelFactory(profileUseCaseProvider, walletUseCaseProvider, fetchUseCaseProvider, trackerProvider);
    }

    /**
     * Plain construction; the four injected fields are assigned only in createSession.
     */
    public static AppViewModel newInstance() {
        return new AppViewModel();
    }

    public static AppViewModel createSession(Provider profileUseCaseProvider, Provider walletUseCaseProvider, Provider fetchUseCaseProvider, Provider trackerProvider) {

        final AppViewModel instance = new AppViewModel();
        // Each provider is read once per instance, and a provider of the wrong type throws
        // ClassCastException before the instance is returned.
        SessionInjector.injectGenericUseCase(instance, (ProfileUseCase) profileUseCaseProvider.get());
        SessionInjector.injectWalletUseCase(instance, (WalletUseCase) walletUseCaseProvider.get());
        SessionInjector.injectComicUseCase(instance, (FetchUseCase) fetchUseCaseProvider.get());
        SessionInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) trackerProvider.get());
        return instance;
    }

    @Override
    public AppViewModel get() {
        // Every call builds and fills a fresh instance; none is kept.
        return createSession(profileUseCaseProvider, walletUseCaseProvider, fetchUseCaseProvider, trackerProvider);
    }
}
