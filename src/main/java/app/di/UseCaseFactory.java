/*
 * Supplies a FeedUseCase to Dagger from a StoryRepository and a ContentRequestFacade. get() passes
 * the module and both sources to proxyProvideUseCase, which reads and casts them and hands them to
 * provideUseCase, where the module's provideFeedUseCase builds the result.
 */
package app.di;

import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import app.repository.ContentRequestFacade;
import app.repository.StoryRepository;

public final class UseCaseFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider repositoryProvider;

    private final javax.inject.Provider facadeProvider;

    public UseCaseFactory(AppModule module,
                          javax.inject.Provider repositoryProvider,
                          javax.inject.Provider facadeProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.facadeProvider = facadeProvider;
    }

    @Override
    public FeedUseCase get() {
        return proxyProvideUseCase(module, repositoryProvider, facadeProvider);
    }

    public static UseCaseFactory create(AppModule module,
                                        javax.inject.Provider repositoryProvider,
                                        javax.inject.Provider facadeProvider) {
        return new UseCaseFactory(module, repositoryProvider, facadeProvider);
    }

    public static FeedUseCase proxyProvideUseCase(AppModule instance,
                                                  javax.inject.Provider repositoryProvider,
                                                  javax.inject.Provider facadeProvider) {
        // The repository source is read before the facade source. A value of the wrong type from
        // either throws ClassCastException, and a failure in the first means the second is never
        // read.
        return provideUseCase(instance, (StoryRepository) repositoryProvider.get(), (ContentRequestFacade) facadeProvider.get());
    }

    public static FeedUseCase provideUseCase(AppModule instance, StoryRepository repository,
                                             ContentRequestFacade facade) {
        // A null result from provideFeedUseCase becomes a NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFeedUseCase(repository, facade), "Cannot return null from a non-@Nullable @Provides method");
    }
}
