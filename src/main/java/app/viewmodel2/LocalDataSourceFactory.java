/*
 * Builds LocalDataSource instances by calling the no-argument constructor and then setting the
 * database through DatabaseInjector, and an instance can only be used after that step. Each get()
 * makes a new instance from the database the provider currently returns.
 */
package app.viewmodel2;

import javax.inject.Provider;

import com.prinelix.novel.app.mobile.persistence.entities.PrineLixDatabase;

import dagger.internal.Factory;

public final class LocalDataSourceFactory implements Factory {
    private final Provider databaseProvider;

    public LocalDataSourceFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static LocalDataSourceFactory create(Provider databaseProvider) {
        return new LocalDataSourceFactory(databaseProvider);
    }

    public static LocalDataSource createLocalDataSource(Provider databaseProvider) {
        LocalDataSource instance = new LocalDataSource();
        DatabaseInjector.injectDatabase(instance, (PrineLixDatabase) databaseProvider.get());
        return instance;
    }

    @Override
    public LocalDataSource get() {
        return createLocalDataSource(databaseProvider);
    }
}
