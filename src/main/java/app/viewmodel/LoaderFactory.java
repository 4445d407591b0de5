package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;

import app.analytics.FirebaseEventLogger;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Unlike the other factories, this one passes both dependencies to the constructor instead of
 * setting fields afterwards.
 */
public final class LoaderFactory implements Factory {
    private final Provider useCaseProvider;
    private final Provider  repositoryProvider;

    public LoaderFactory(Provider useCaseProvider, Provider repositoryProvider) {
        this.useCaseProvider = useCaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static LoaderFactory create(Provider useCaseProvider, Provider repositoryProvider) {
        return new LoaderFactory(useCaseProvider, repositoryProvider);
    }

    public static ContinueWritingViewModel createLoader(Provider useCaseProvider, Provider repositoryProvider) {

        // The providers must yield ContentUseCases and FirebaseEventLogger in that order, or a
        // cast throws ClassCastException.
        return new ContinueWritingViewModel((ContentUseCases) useCaseProvider.get(), (FirebaseEventLogger) repositoryProvider.get());
    }

    @Override
    public ContinueWritingViewModel get() {
        return createLoader(useCaseProvider, repositoryProvider);
    }
}
