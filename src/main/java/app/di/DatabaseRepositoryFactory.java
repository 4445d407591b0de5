package app.di;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

/**
 * Builds a DownloadDao through the module each time get() runs. A fresh database and FeedState are
 * pulled from the two sources on every call.
 */
public final class DatabaseRepositoryFactory implements dagger.internal.Factory {
    private final AppModule module;

    private final javax.inject.Provider databaseProvider;

    private final javax.inject.Provider entityProvider;

    public DatabaseRepositoryFactory(AppModule module,
                                     javax.inject.Provider databaseProvider,
                                     javax.inject.Provider entityProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.entityProvider = entityProvider;
    }

    @Override
    public DownloadDao get() {
        return proxyProvideDatabaseRepository(module, databaseProvider, entityProvider);
    }

    public static DatabaseRepositoryFactory create(AppModule module,
                                                   javax.inject.Provider databaseProvider,
                                                   javax.inject.Provider entityProvider) {
        return new DatabaseRepositoryFactory(module, databaseProvider, entityProvider);
    }

    public static DownloadDao proxyProvideDatabaseRepository(AppModule instance,
                                                             javax.inject.Provider databaseProvider,
                                                             javax.inject.Provider entityProvider) {
        // Both sources are read before the module is called, database first. A value of the wrong
        // type throws ClassCastException before provideDownloadDao runs.
        return provideDatabaseRepository(instance, (PrineLixDatabase) databaseProvider.get(), (FeedState) entityProvider.get());
    }

    public static DownloadDao provideDatabaseRepository(AppModule instance,
                                                        PrineLixDatabase database, FeedState entity) {
        // The message states the rule for this result: it must not be null.
        return dagger.internal.Preconditions.checkNotNull(instance.provideDownloadDao(database, entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
