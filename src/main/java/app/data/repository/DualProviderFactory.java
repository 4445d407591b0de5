package app.data.repository;

import dagger.internal.Factory;
import source.ContentService;
import source.ContentStore;

public final class DualProviderFactory implements Factory {
    private final br.a_2 firstProvider;
    private final br.a_2 secondProvider;

    public DualProviderFactory(br.a_2 firstProvider, br.a_2 secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public LocalDataSource get() {
        // Builds a new LocalDataSource on every call; nothing is cached.
        return provideInstance(firstProvider, secondProvider);
    }

    /**
     * The first provider must yield a ContentService and the second a ContentStore, otherwise the
     * casts throw ClassCastException.
     */
    public static LocalDataSource provideInstance(br.a_2 firstProvider, br.a_2 secondProvider) {
        return new LocalDataSource((ContentService) firstProvider.get(), (ContentStore) secondProvider.get());
    }

    /**
     * Only stores the providers; nothing is fetched until get() runs.
     */
    public static DualProviderFactory create(br.a_2 firstProvider, br.a_2 secondProvider) {
        return new DualProviderFactory(firstProvider, secondProvider);
    }
}
