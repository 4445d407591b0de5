package app.di;

import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import app.repository.ContentRequestFacade;
import app.repository.StoryRepository;

/**
 * Produces a FeedUseCase from a StoryRepository and a ContentRequestFacade, fetching both afresh
 * on each get().
 */
public final class UseCaseFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider gatewayProvider;

    private final javax.inject.Provider settingsProvider;

    public UseCaseFactory(AppModule module,
                          javax.inject.Provider gatewayProvider,
                          javax.inject.Provider settingsProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FeedUseCase get() {
        return proxyProvideUseCase(module, gatewayProvider, settingsProvider);
    }

    public static UseCaseFactory create(AppModule module,
                                        javax.inject.Provider gatewayProvider,
                                        javax.inject.Provider settingsProvider) {
        return new UseCaseFactory(module, gatewayProvider, settingsProvider);
    }

    public static FeedUseCase proxyProvideUseCase(AppModule instance,
                                                  javax.inject.Provider gatewayProvider,
                                                  javax.inject.Provider settingsProvider) {
        // gatewayProvider must yield a StoryRepository and settingsProvider a
        // ContentRequestFacade. The field names do not match these types, so go by the casts.
        return provideUseCase(instance, (StoryRepository) gatewayProvider.get(), (ContentRequestFacade) settingsProvider.get());
    }

    public static FeedUseCase provideUseCase(AppModule instance, StoryRepository gateway,
                                             ContentRequestFacade facade) {
        // The result is held to the non-null rule in the message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFeedUseCase(gateway, facade), "Cannot return null from a non-@Nullable @Provides method");
    }
}
