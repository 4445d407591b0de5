package app.di;

import app.data.repository.FeedRepository;
import app.viewmodel2.ContentViewModel;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

/**
 * Builds a FeedRepository from three inputs. The provider names say nothing of type, so the casts
 * below fix what each must supply.
 */
public final class SyncUseCaseFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    public SyncUseCaseFactory(AppModule module,
                              javax.inject.Provider firstProvider,
                              javax.inject.Provider secondProvider,
                              javax.inject.Provider thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public FeedRepository get() {
        return proxyProvideSyncUseCase(module, firstProvider, secondProvider, thirdProvider);
    }

    public static SyncUseCaseFactory create(AppModule module,
                                            javax.inject.Provider firstProvider,
                                            javax.inject.Provider secondProvider,
                                            javax.inject.Provider thirdProvider) {
        return new SyncUseCaseFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    public static FeedRepository proxyProvideSyncUseCase(AppModule instance,
                                                         javax.inject.Provider firstProvider,
                                                         javax.inject.Provider secondProvider,
                                                         javax.inject.Provider thirdProvider) {
        // Sources are read in the order first, second, third. They must yield ContentViewModel,
        // DownloadDao and FeedState respectively, so reordering the constructor arguments breaks
        // these casts.
        return provideSyncUseCase(instance, (ContentViewModel) firstProvider.get(), (DownloadDao) secondProvider.get(), (FeedState) thirdProvider.get());
    }

    public static FeedRepository provideSyncUseCase(AppModule instance, ContentViewModel contentViewModel,
                                                    DownloadDao dao, FeedState entity) {
        // provideFeedRepository takes the three in that same order, and its result is held to the
        // non-null rule.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFeedRepository(contentViewModel, dao, entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
