package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a new ShowListing on every get and resolves both providers each time.
 */
public final class ShowListingFactory implements Factory {

    private final Provider storeProvider;

    private final Provider dataProvider;

    public ShowListingFactory(Provider storeProvider,
                              Provider dataProvider) {
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public ShowListing get() {
        return provideShowListing(storeProvider, dataProvider);
    }

    public static ShowListingFactory create(Provider storeProvider,
                                            Provider dataProvider) {
        return new ShowListingFactory(storeProvider, dataProvider);
    }

    /**
     * The first provider must yield AppRemoteDataSource and the second LocalDataSource; otherwise
     * the cast throws ClassCastException.
     */
    public static ShowListing provideShowListing(Provider storeProvider,
                                                 Provider dataProvider) {
        return new ShowListing((AppRemoteDataSource) storeProvider.get(), (LocalDataSource) dataProvider.get());
    }
}
