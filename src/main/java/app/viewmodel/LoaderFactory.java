package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;

import app.analytics.FirebaseEventLogger;

/**
 * Unlike the other factories, this one passes both dependencies to the constructor instead of
 * setting fields afterwards.
 */
public final class LoaderFactory implements oq.c_2 {
    private final br.a_2 useCaseProvider;
    private final br.a_2  repositoryProvider;

    public LoaderFactory(br.a_2 useCaseProvider, br.a_2 repositoryProvider) {
        this.useCaseProvider = useCaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static LoaderFactory create(br.a_2 useCaseProvider, br.a_2 repositoryProvider) {
        return new LoaderFactory(useCaseProvider, repositoryProvider);
    }

    public static ContinueWritingViewModel createLoader(br.a_2 useCaseProvider, br.a_2 repositoryProvider) {

        // The providers must yield ContentUseCases and FirebaseEventLogger in that order, or a
        // cast throws ClassCastException.
        return new ContinueWritingViewModel((ContentUseCases) useCaseProvider.get(), (FirebaseEventLogger) repositoryProvider.get());
    }

    @Override
    public ContinueWritingViewModel get() {
        return createLoader(useCaseProvider, repositoryProvider);
    }
}
