/*
 * Supplies a ProfileUseCase to Dagger. get() calls proxyProvideDomainService with the stored
 * module and repository source, and that method reads the source, casts it and passes it to
 * provideDomainService. provideDomainService calls the module and throws NullPointerException with
 * the fixed message if the result is null.
 */
package app.di;

import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import app.repository.ContentRepository;

/**
 * Builds ProfileUseCase through provideProfileUseCase, using one ContentRepository read from
 * repositoryProvider on every get().
 */
public final class DomainServiceFactory implements dagger.internal.Factory {
    private final AppModule module;

    /**
     * Read once per get(), and its value must be a ContentRepository, as the cast below requires.
     */
    private final javax.inject.Provider repositoryProvider;

    public DomainServiceFactory(AppModule module,
                                javax.inject.Provider repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProfileUseCase get() {
        return proxyProvideDomainService(module, repositoryProvider);
    }

    public static DomainServiceFactory create(AppModule module,
                                              javax.inject.Provider repositoryProvider) {
        return new DomainServiceFactory(module, repositoryProvider);
    }

    public static ProfileUseCase proxyProvideDomainService(AppModule instance,
                                                            javax.inject.Provider repositoryProvider) {
        // A repositoryProvider value that is not a ContentRepository fails here with
        // ClassCastException.
        return provideDomainService(instance, (ContentRepository) repositoryProvider.get());
    }

    public static ProfileUseCase provideDomainService(AppModule instance,
                                                       ContentRepository repository) {
        // Exceptions thrown by provideProfileUseCase pass through unchanged. Only a null return is
        // turned into an exception here.
        return dagger.internal.Preconditions.checkNotNull(instance.provideProfileUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
