package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase;

import app.analytics3.AnalyticsTracker;
import app.wallet.WalletUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The parameter names do not match what is injected: session yields ContentUseCases, profile
 * WalletUseCase, comment FetchUseCase and tracker AnalyticsTracker.
 */
public final class SessionViewModelFactory implements Factory {
    private final Provider sessionUseCaseProvider;
    private final Provider profileUseCaseProvider;
    private final Provider commentUseCaseProvider;
    private final Provider trackerProvider;

    public SessionViewModelFactory(Provider sessionUseCaseProvider, Provider profileUseCaseProvider, Provider commentUseCaseProvider, Provider trackerProvider) {
        this.sessionUseCaseProvider = sessionUseCaseProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.commentUseCaseProvider = commentUseCaseProvider;
        this.trackerProvider = trackerProvider;
    }

    public static SessionViewModelFactory create(Provider sessionUseCaseProvider, Provider profileUseCaseProvider, Provider commentUseCaseProvider, Provider trackerProvider) {

        return new SessionViewModelFactory(sessionUseCaseProvider, profileUseCaseProvider, commentUseCaseProvider, trackerProvider);
    }

    /**
     * Returns an instance with none of the four fields set.
     */
    public static AppViewModel newInstance() {
        return new AppViewModel();
    }

    public static AppViewModel createSession(Provider sessionUseCaseProvider, Provider profileUseCaseProvider, Provider commentUseCaseProvider, Provider trackerProvider) {

        // Each get() makes a new instance and reads every provider once; a cast fails with
        // ClassCastException if a provider yields another type.
        final AppViewModel instance = new AppViewModel();
        SessionInjector.injectProfileUseCase(instance, (ContentUseCases) sessionUseCaseProvider.get());
        SessionInjector.injectDataStore(instance, (WalletUseCase) profileUseCaseProvider.get());
        SessionInjector.injectCommentUseCase(instance, (FetchUseCase) commentUseCaseProvider.get());
        SessionInjector.injectTracker(instance, (AnalyticsTracker) trackerProvider.get());
        return instance;
    }

    @Override
    public AppViewModel get() {
        return createSession(sessionUseCaseProvider, profileUseCaseProvider, commentUseCaseProvider, trackerProvider);
    }
}
