/*
 * Supplies AppRemoteDataSource objects to dependency injection from two providers, one for
 * ApiService and one for ContentApiService, which are passed to the constructor in that order.
 */
package app.viewmodel2;

import app.network.ApiService;
import app.network.ContentApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {

    /**
     * The providers are held without being asked for values, and on each build the ApiService
     * provider is asked before the ContentApiService one.
     */
    private final Provider apiServiceProvider;
    private final Provider contentApiServiceProvider;

    public RepositoryFactory(Provider apiServiceProvider, Provider contentApiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.contentApiServiceProvider = contentApiServiceProvider;
    }

    /**
     * Static shortcut for the constructor, creating a separate factory on each call.
     */
    public static RepositoryFactory create(Provider apiServiceProvider, Provider contentApiServiceProvider) {
        return new RepositoryFactory(apiServiceProvider, contentApiServiceProvider);
    }

    /**
     * A provider of another type makes the casts throw ClassCastException. Each get() builds a new
     * AppRemoteDataSource.
     */
    public static AppRemoteDataSource createRepository(Provider apiServiceProvider, Provider contentApiServiceProvider) {
        return new AppRemoteDataSource(
                (ApiService) apiServiceProvider.get(),
                (ContentApiService) contentApiServiceProvider.get());
    }

    @Override
    public AppRemoteDataSource get() {
        return createRepository(apiServiceProvider, contentApiServiceProvider);
    }
}
