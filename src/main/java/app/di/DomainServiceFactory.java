package app.di;

import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import app.repository.ContentRepository;

/**
 * Builds ContentUseCases through provideSaveUseCase, using one ContentRepository read from
 * settingsProvider on every get().
 */
public final class DomainServiceFactory implements oq.c_2 {
    private final AppModule module;

    private final br.a_2 settingsProvider;

    public DomainServiceFactory(AppModule module,
                                br.a_2 settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ContentUseCases get() {
        return proxyProvideDomainService(module, settingsProvider);
    }

    public static DomainServiceFactory create(AppModule module,
                                              br.a_2 settingsProvider) {
        return new DomainServiceFactory(module, settingsProvider);
    }

    public static ContentUseCases proxyProvideDomainService(AppModule instance,
                                                            br.a_2 settingsProvider) {
        // A settingsProvider value that is not a ContentRepository fails here with
        // ClassCastException.
        return provideDomainService(instance, (ContentRepository) settingsProvider.get());
    }

    public static ContentUseCases provideDomainService(AppModule instance,
                                                       ContentRepository repository) {
        // The result is held to the non-null rule in the message.
        return (ContentUseCases) oq.f_2.c(instance.provideSaveUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
