package app.viewmodel2;

import app.network.ApiService;
import app.network.ContentApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {

    private final Provider localSourceProvider;
    private final Provider remoteSourceProvider;

    public RepositoryFactory(Provider localSourceProvider, Provider remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    public static RepositoryFactory create(Provider localSourceProvider, Provider remoteSourceProvider) {
        return new RepositoryFactory(localSourceProvider, remoteSourceProvider);
    }

    /**
     * Provider names do not match what they carry. localSourceProvider must supply ApiService and
     * remoteSourceProvider ContentApiService, or the casts throw ClassCastException. Each get()
     * builds a new AppRemoteDataSource.
     */
    public static AppRemoteDataSource createRepository(Provider localSourceProvider, Provider remoteSourceProvider) {
        return new AppRemoteDataSource(
                (ApiService) localSourceProvider.get(),
                (ContentApiService) remoteSourceProvider.get());
    }

    @Override
    public AppRemoteDataSource get() {
        return createRepository(localSourceProvider, remoteSourceProvider);
    }
}
