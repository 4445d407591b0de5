package app.viewmodel2;

import javax.inject.Provider;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;

import dagger.internal.Factory;

public final class LocalDataSourceFactory implements Factory {
    private final Provider databaseProvider;

    public LocalDataSourceFactory(Provider db) {
        this.databaseProvider = db;
    }

    public static LocalDataSourceFactory create(Provider db) {
        return new LocalDataSourceFactory(db);
    }

    /**
     * The database is set only after construction, so the instance is unusable until
     * injectDatabase runs. Every get() yields a new instance.
     */
    public static LocalDataSource createLocalDataSource(Provider db) {
        LocalDataSource instance = new LocalDataSource();
        DatabaseInjector.injectDatabase(instance, (PrineLixDatabase) db.get());
        return instance;
    }

    @Override
    public LocalDataSource get() {
        return createLocalDataSource(databaseProvider);
    }
}
