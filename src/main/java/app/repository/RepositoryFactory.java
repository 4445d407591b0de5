package app.repository;

import app.viewmodel2.ContentViewModel;
import app.viewmodel2.LocalDataSource;

import br.a_2;

import ui2.SpotlightView;

/**
 * Builds a new ContentRepository on every get and resolves all three providers each time.
 */
public final class RepositoryFactory implements oq.c_2 {

    private final a_2 firstProvider;
    private final a_2 secondProvider;
    private final a_2 thirdProvider;

    public RepositoryFactory(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public ContentRepository get() {
        return createRepositoryProvider(firstProvider, secondProvider, thirdProvider);
    }

    public static RepositoryFactory create(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        return new RepositoryFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Provider order is fixed: view model, then local source, then spotlight view. A provider
     * bound to the wrong type throws ClassCastException here.
     */
    public static ContentRepository createRepositoryProvider(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        return new ContentRepository((ContentViewModel) firstProvider.get(), (LocalDataSource) secondProvider.get(), (SpotlightView) thirdProvider.get());
    }
}
