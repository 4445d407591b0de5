/*
 * Supplies a FeedRepository to Dagger. get() passes the module and the three sources to
 * proxyProvideSyncUseCase, which reads each source, casts it and hands the values to
 * provideSyncUseCase. provideSyncUseCase calls the module's provideFeedRepository and throws
 * NullPointerException with the fixed message on a null result. Nothing is stored between calls.
 */
package app.di;

import app.data.repository.FeedRepository;
import app.viewmodel2.ContentViewModel;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

/**
 * Builds a FeedRepository from three inputs.
 */
public final class SyncUseCaseFactory implements dagger.internal.Factory {
    private final AppModule module;

    /**
     * Must yield a ContentViewModel, and it is read first on every get().
     */
    private final javax.inject.Provider contentViewModelProvider;

    /**
     * Must yield a DownloadDao, and it is read second.
     */
    private final javax.inject.Provider downloadDaoProvider;

    /**
     * Must yield a FeedState. It is read last, so it is never read if either earlier read or cast
     * throws.
     */
    private final javax.inject.Provider feedStateProvider;

    /**
     * No argument is checked here, so a null source shows up only when get() calls it, as a
     * NullPointerException.
     */
    public SyncUseCaseFactory(AppModule module,
                              javax.inject.Provider contentViewModelProvider,
                              javax.inject.Provider downloadDaoProvider,
                              javax.inject.Provider feedStateProvider) {
        this.module = module;
        this.contentViewModelProvider = contentViewModelProvider;
        this.downloadDaoProvider = downloadDaoProvider;
        this.feedStateProvider = feedStateProvider;
    }

    @Override
    public FeedRepository get() {
        return proxyProvideSyncUseCase(module, contentViewModelProvider, downloadDaoProvider, feedStateProvider);
    }

    /**
     * Builds a new factory from the same arguments as the constructor each time it is called, and
     * keeps no shared instance.
     */
    public static SyncUseCaseFactory create(AppModule module,
                                            javax.inject.Provider contentViewModelProvider,
                                            javax.inject.Provider downloadDaoProvider,
                                            javax.inject.Provider feedStateProvider) {
        return new SyncUseCaseFactory(module, contentViewModelProvider, downloadDaoProvider, feedStateProvider);
    }

    public static FeedRepository proxyProvideSyncUseCase(AppModule instance,
                                                         javax.inject.Provider contentViewModelProvider,
                                                         javax.inject.Provider downloadDaoProvider,
                                                         javax.inject.Provider feedStateProvider) {
        // Sources are read in constructor order, so reordering the constructor arguments breaks
        // these casts.
        return provideSyncUseCase(instance, (ContentViewModel) contentViewModelProvider.get(), (DownloadDao) downloadDaoProvider.get(), (FeedState) feedStateProvider.get());
    }

    public static FeedRepository provideSyncUseCase(AppModule instance, ContentViewModel contentViewModel,
                                                    DownloadDao dao, FeedState feedState) {
        // provideFeedRepository takes the three in that same order, and its result is held to the
        // non-null rule.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFeedRepository(contentViewModel, dao, feedState), "Cannot return null from a non-@Nullable @Provides method");
    }
}
