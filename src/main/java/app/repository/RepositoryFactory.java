package app.repository;

import app.viewmodel2.ContentViewModel;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;

import com.prinelix.novel.app.shared.ImagePrefetcher;
import dagger.internal.Factory;

/**
 * Builds a new ContentRepository on every get and resolves all three providers each time.
 */
public final class RepositoryFactory implements Factory {

    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public RepositoryFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public ContentRepository get() {
        return createRepositoryProvider(firstProvider, secondProvider, thirdProvider);
    }

    public static RepositoryFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new RepositoryFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Provider order is fixed: view model, then local source, then image prefetcher. A provider
     * bound to the wrong type throws ClassCastException here.
     */
    public static ContentRepository createRepositoryProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new ContentRepository((ContentViewModel) firstProvider.get(), (LocalDataSource) secondProvider.get(), (ImagePrefetcher) thirdProvider.get());
    }
}
