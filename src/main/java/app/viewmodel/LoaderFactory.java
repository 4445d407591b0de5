/*
 * Creates a new ContinueWritingViewModel on each get call. It passes a profile use case and a
 * Firebase event logger from two providers into the constructor, instead of assigning fields after
 * construction.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;

import app.analytics.FirebaseEventLogger;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LoaderFactory implements Factory {
    private final Provider useCaseProvider;
    private final Provider  eventLoggerProvider;

    public LoaderFactory(Provider useCaseProvider, Provider eventLoggerProvider) {
        this.useCaseProvider = useCaseProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static LoaderFactory create(Provider useCaseProvider, Provider eventLoggerProvider) {
        return new LoaderFactory(useCaseProvider, eventLoggerProvider);
    }

    public static ContinueWritingViewModel createLoader(Provider useCaseProvider, Provider eventLoggerProvider) {

        // The providers must yield ProfileUseCase and FirebaseEventLogger in that order, or a
        // cast throws ClassCastException.
        return new ContinueWritingViewModel((ProfileUseCase) useCaseProvider.get(), (FirebaseEventLogger) eventLoggerProvider.get());
    }

    /**
     * Nothing is cached, so every call reads both providers and returns a fresh view model.
     */
    @Override
    public ContinueWritingViewModel get() {
        return createLoader(useCaseProvider, eventLoggerProvider);
    }
}
