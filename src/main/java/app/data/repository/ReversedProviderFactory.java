/*
 * Dagger factory that builds a new ContentViewModel on each get by reading both providers, with
 * the provider roles swapped compared with DualProviderFactory.
 */
package app.data.repository;

import dagger.internal.Factory;
import source.ContentService;
import source.ContentStore;
import javax.inject.Provider;

public final class ReversedProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public ReversedProviderFactory(Provider firstProvider, Provider secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ContentViewModel get() {
        return provideInstance(firstProvider, secondProvider);
    }

    public static ContentViewModel provideInstance(Provider firstProvider, Provider secondProvider) {
        // Here the first provider must yield a ContentStore and the second a ContentService,
        // matching the ContentViewModel constructor order; a mismatched type fails with
        // ClassCastException.
        return new ContentViewModel((ContentStore) firstProvider.get(), (ContentService) secondProvider.get());
    }

    public static ReversedProviderFactory create(Provider firstProvider, Provider secondProvider) {
        return new ReversedProviderFactory(firstProvider, secondProvider);
    }
}
