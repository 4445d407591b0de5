package app.data.repository;

import dagger.internal.Factory;
import source.ContentService;
import source.ContentStore;

public final class ReversedProviderFactory implements Factory {
    private final br.a_2 firstProvider;
    private final br.a_2 secondProvider;

    public ReversedProviderFactory(br.a_2 firstProvider, br.a_2 secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ContentViewModel get() {
        // Builds a new ContentViewModel on every call; nothing is cached.
        return provideInstance(firstProvider, secondProvider);
    }

    /**
     * The argument order is the opposite of DualProviderFactory. The first provider must yield a
     * ContentStore and the second a ContentService, or the casts throw.
     */
    public static ContentViewModel provideInstance(br.a_2 firstProvider, br.a_2 secondProvider) {
        return new ContentViewModel((ContentStore) firstProvider.get(), (ContentService) secondProvider.get());
    }

    /**
     * Only stores the providers; nothing is fetched until get() runs.
     */
    public static ReversedProviderFactory create(br.a_2 firstProvider, br.a_2 secondProvider) {
        return new ReversedProviderFactory(firstProvider, secondProvider);
    }
}
