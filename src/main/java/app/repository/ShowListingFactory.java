/*
 * Dagger factory that stores a remote-source provider and a local-source provider and builds a new
 * ShowListing from them on each get call. The static create and provideShowListing mirror the
 * constructor and get, so either form yields the same construction.
 */
package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ShowListingFactory implements Factory {

    private final Provider remoteDataSourceProvider;

    private final Provider localDataSourceProvider;

    public ShowListingFactory(Provider remoteDataSourceProvider,
                              Provider localDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    @Override
    public ShowListing get() {
        return provideShowListing(remoteDataSourceProvider, localDataSourceProvider);
    }

    public static ShowListingFactory create(Provider remoteDataSourceProvider,
                                            Provider localDataSourceProvider) {
        return new ShowListingFactory(remoteDataSourceProvider, localDataSourceProvider);
    }

    public static ShowListing provideShowListing(Provider remoteDataSourceProvider,
                                                 Provider localDataSourceProvider) {
        // The first provider must produce an AppRemoteDataSource and the second a LocalDataSource.
        // Swapping them fails here with ClassCastException.
        return new ShowListing((AppRemoteDataSource) remoteDataSourceProvider.get(), (LocalDataSource) localDataSourceProvider.get());
    }
}
