package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import br.a_2;

/**
 * Builds a new ShowListing on every get and resolves both providers each time.
 */
public final class ShowListingFactory implements oq.c_2 {

    private final a_2 storeProvider;

    private final a_2 dataProvider;

    public ShowListingFactory(a_2 storeProvider,
                              a_2 dataProvider) {
        this.storeProvider = storeProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public ShowListing get() {
        return provideShowListing(storeProvider, dataProvider);
    }

    public static ShowListingFactory create(a_2 storeProvider,
                                            a_2 dataProvider) {
        return new ShowListingFactory(storeProvider, dataProvider);
    }

    /**
     * The first provider must yield AppRemoteDataSource and the second LocalDataSource; otherwise
     * the cast throws ClassCastException.
     */
    public static ShowListing provideShowListing(a_2 storeProvider,
                                                 a_2 dataProvider) {
        return new ShowListing((AppRemoteDataSource) storeProvider.get(), (LocalDataSource) dataProvider.get());
    }
}
