package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import br.a_2;

/**
 * Builds a new ContentRequestFacade on every get, and with it a new WorkManager lookup.
 */
public final class ContentRequestFacadeFactory implements oq.c_2 {

    private final a_2 remoteProvider;
    private final a_2 localProvider;


    public ContentRequestFacadeFactory(a_2 remoteProvider, a_2 localProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    @Override
    public ContentRequestFacade get() {
        return provideContentRequestFacade(remoteProvider, localProvider);
    }

    public static ContentRequestFacadeFactory create(a_2 remoteProvider, a_2 localProvider) {
        return new ContentRequestFacadeFactory(remoteProvider, localProvider);
    }

    /**
     * The first provider must yield AppRemoteDataSource and the second LocalDataSource; otherwise
     * the cast throws.
     */
    public static ContentRequestFacade provideContentRequestFacade(a_2 remoteProvider, a_2 localProvider) {
        return new ContentRequestFacade((AppRemoteDataSource) remoteProvider.get(), (LocalDataSource) localProvider.get());
    }
}
