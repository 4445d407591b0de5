/*
 * Dagger factory that builds a LocalDataSource from two providers; get and the static
 * provideInstance both read each provider on every call, so each get returns a new instance.
 */
package app.data.repository;

import dagger.internal.Factory;
import source.ContentService;
import source.ContentStore;
import javax.inject.Provider;

public final class DualProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public DualProviderFactory(Provider firstProvider, Provider secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public LocalDataSource get() {
        return provideInstance(firstProvider, secondProvider);
    }

    public static LocalDataSource provideInstance(Provider firstProvider, Provider secondProvider) {
        // The first provider must yield a ContentService and the second a ContentStore; a provider
        // of any other type fails here with ClassCastException.
        return new LocalDataSource((ContentService) firstProvider.get(), (ContentStore) secondProvider.get());
    }

    public static DualProviderFactory create(Provider firstProvider, Provider secondProvider) {
        return new DualProviderFactory(firstProvider, secondProvider);
    }
}
