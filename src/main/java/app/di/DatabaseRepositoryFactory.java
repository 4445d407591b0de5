package app.di;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;
import app.download2.DownloadDao;
import app.viewmodel2.FeedState;

/**
 * Builds a DownloadDao through the module each time get() runs. A fresh database and FeedState are
 * pulled from the two sources on every call.
 */
public final class DatabaseRepositoryFactory implements oq.c_2 {
    private final AppModule module;

    private final br.a_2 databaseProvider;

    private final br.a_2 entityProvider;

    public DatabaseRepositoryFactory(AppModule module,
                                     br.a_2 databaseProvider,
                                     br.a_2 entityProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.entityProvider = entityProvider;
    }

    @Override
    public DownloadDao get() {
        return proxyProvideDatabaseRepository(module, databaseProvider, entityProvider);
    }

    public static DatabaseRepositoryFactory create(AppModule module,
                                                   br.a_2 databaseProvider,
                                                   br.a_2 entityProvider) {
        return new DatabaseRepositoryFactory(module, databaseProvider, entityProvider);
    }

    public static DownloadDao proxyProvideDatabaseRepository(AppModule instance,
                                                             br.a_2 databaseProvider,
                                                             br.a_2 entityProvider) {
        // Both sources are read before the module is called, database first. A value of the wrong
        // type throws ClassCastException before provideDownloadDao runs.
        return provideDatabaseRepository(instance, (PrineLixDatabase) databaseProvider.get(), (FeedState) entityProvider.get());
    }

    public static DownloadDao provideDatabaseRepository(AppModule instance,
                                                        PrineLixDatabase database, FeedState entity) {
        // The message states the rule for this result: it must not be null.
        return (DownloadDao) oq.f_2.c(instance.provideDownloadDao(database, entity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
