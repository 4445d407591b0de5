package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

import br.a_2;

/**
 * Builds a new StoryRepository on every get and resolves all three providers each time.
 */
public final class StoryRepositoryFactory implements oq.c_2 {

    private final a_2 remoteProvider;
    private final a_2 localProvider;
    private final a_2 cacheProvider;

    public StoryRepositoryFactory(a_2 remoteProvider, a_2 localProvider, a_2 cacheProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
        this.cacheProvider = cacheProvider;
    }

    public static StoryRepositoryFactory create(a_2 remoteProvider, a_2 localProvider, a_2 cacheProvider) {
        return new StoryRepositoryFactory(remoteProvider, localProvider, cacheProvider);
    }

    /**
     * The providers must yield the remote source, the local source and the feed state, in that
     * order; otherwise the casts throw.
     */
    public static StoryRepository provideStoryRepository(a_2 remoteProvider, a_2 localProvider, a_2 cacheProvider) {
        return new StoryRepository((AppRemoteDataSource) remoteProvider.get(), (LocalDataSource) localProvider.get(), (FeedState) cacheProvider.get());
    }

    @Override
    public StoryRepository get() {
        return provideStoryRepository(remoteProvider, localProvider, cacheProvider);
    }
}
