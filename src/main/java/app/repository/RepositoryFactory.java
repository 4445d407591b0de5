/*
 * Dagger factory for ContentRepository that holds three raw providers and resolves them only when
 * a repository is requested. get and the static createRepositoryProvider share one construction
 * path, so callers can use either the instance or the static form.
 */
package app.repository;

import app.viewmodel2.ContentViewModel;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;

import com.prinelix.novel.app.shared.ImagePrefetcher;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {

    private final Provider contentDataSourceProvider;
    private final Provider localDataSourceProvider;
    private final Provider imagePrefetcherProvider;

    public RepositoryFactory(Provider contentDataSourceProvider, Provider localDataSourceProvider, Provider imagePrefetcherProvider) {
        this.contentDataSourceProvider = contentDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.imagePrefetcherProvider = imagePrefetcherProvider;
    }

    @Override
    public ContentRepository get() {
        return createRepositoryProvider(contentDataSourceProvider, localDataSourceProvider, imagePrefetcherProvider);
    }

    /**
     * create only stores the providers, and nothing is resolved until get.
     */
    public static RepositoryFactory create(Provider contentDataSourceProvider, Provider localDataSourceProvider, Provider imagePrefetcherProvider) {
        return new RepositoryFactory(contentDataSourceProvider, localDataSourceProvider, imagePrefetcherProvider);
    }

    /**
     * Provider order is fixed: view model, then local source, then image prefetcher. A provider
     * bound to the wrong type throws ClassCastException here.
     */
    public static ContentRepository createRepositoryProvider(Provider contentDataSourceProvider, Provider localDataSourceProvider, Provider imagePrefetcherProvider) {
        return new ContentRepository((ContentViewModel) contentDataSourceProvider.get(), (LocalDataSource) localDataSourceProvider.get(), (ImagePrefetcher) imagePrefetcherProvider.get());
    }
}
