package app.di;

import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import app.repository.ContentRepository;

/**
 * Builds ProfileUseCase through provideProfileUseCase, using one ContentRepository read from
 * settingsProvider on every get().
 */
public final class DomainServiceFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider settingsProvider;

    public DomainServiceFactory(AppModule module,
                                javax.inject.Provider settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ProfileUseCase get() {
        return proxyProvideDomainService(module, settingsProvider);
    }

    public static DomainServiceFactory create(AppModule module,
                                              javax.inject.Provider settingsProvider) {
        return new DomainServiceFactory(module, settingsProvider);
    }

    public static ProfileUseCase proxyProvideDomainService(AppModule instance,
                                                            javax.inject.Provider settingsProvider) {
        // A settingsProvider value that is not a ContentRepository fails here with
        // ClassCastException.
        return provideDomainService(instance, (ContentRepository) settingsProvider.get());
    }

    public static ProfileUseCase provideDomainService(AppModule instance,
                                                       ContentRepository repository) {
        // The result is held to the non-null rule in the message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideProfileUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
