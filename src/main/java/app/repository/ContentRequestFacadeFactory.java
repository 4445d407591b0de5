/*
 * Dagger factory that builds a ContentRequestFacade from a remote-source provider and a
 * local-source provider. Every get call asks both providers for an instance and constructs a new
 * facade, so no facade is cached here.
 */
package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContentRequestFacadeFactory implements Factory {

    private final Provider remoteProvider;
    private final Provider localProvider;


    public ContentRequestFacadeFactory(Provider remoteProvider, Provider localProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    @Override
    public ContentRequestFacade get() {
        return provideContentRequestFacade(remoteProvider, localProvider);
    }

    public static ContentRequestFacadeFactory create(Provider remoteProvider, Provider localProvider) {
        return new ContentRequestFacadeFactory(remoteProvider, localProvider);
    }

    public static ContentRequestFacade provideContentRequestFacade(Provider remoteProvider, Provider localProvider) {
        // The providers must yield AppRemoteDataSource and LocalDataSource in that order, or these
        // casts throw ClassCastException.
        return new ContentRequestFacade((AppRemoteDataSource) remoteProvider.get(), (LocalDataSource) localProvider.get());
    }
}
