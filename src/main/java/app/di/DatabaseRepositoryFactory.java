/*
 * Supplies a DownloadDao to Dagger from a PrineLixDatabase and a FeedState. get() passes the
 * module and both sources to proxyProvideDatabaseRepository, which reads each source, casts it and
 * hands both to provideDatabaseRepository. That method calls the module's provideDownloadDao and
 * rejects a null result. Nothing is cached, so every get() reads both sources again.
 */
package app.di;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

public final class DatabaseRepositoryFactory implements dagger.internal.Factory {
    private final AppModule module;

    /**
     * Must yield a PrineLixDatabase, because its value is cast to that type on each get().
     */
    private final javax.inject.Provider databaseProvider;

    /**
     * Must yield a FeedState, which becomes the second argument to provideDownloadDao.
     */
    private final javax.inject.Provider feedStateProvider;

    public DatabaseRepositoryFactory(AppModule module,
                                     javax.inject.Provider databaseProvider,
                                     javax.inject.Provider feedStateProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.feedStateProvider = feedStateProvider;
    }

    @Override
    public DownloadDao get() {
        return proxyProvideDatabaseRepository(module, databaseProvider, feedStateProvider);
    }

    public static DatabaseRepositoryFactory create(AppModule module,
                                                   javax.inject.Provider databaseProvider,
                                                   javax.inject.Provider feedStateProvider) {
        return new DatabaseRepositoryFactory(module, databaseProvider, feedStateProvider);
    }

    public static DownloadDao proxyProvideDatabaseRepository(AppModule instance,
                                                             javax.inject.Provider databaseProvider,
                                                             javax.inject.Provider feedStateProvider) {
        // The database source is read before the FeedState source, so if the first read or cast
        // throws, the second source is never read.
        return provideDatabaseRepository(instance, (PrineLixDatabase) databaseProvider.get(), (FeedState) feedStateProvider.get());
    }

    public static DownloadDao provideDatabaseRepository(AppModule instance,
                                                        PrineLixDatabase database, FeedState feedState) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideDownloadDao(database, feedState), "Cannot return null from a non-@Nullable @Provides method");
    }
}
