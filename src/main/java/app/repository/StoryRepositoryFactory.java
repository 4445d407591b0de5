/*
 * Dagger factory that resolves remote, local and feed-state providers and constructs a new
 * StoryRepository on each get call. The static provideStoryRepository holds the construction, so
 * get and outside callers share it.
 */
package app.repository;

import app.viewmodel2.AppRemoteDataSource;
import app.viewmodel2.FeedState;
import app.viewmodel2.LocalDataSource;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class StoryRepositoryFactory implements Factory {

    private final Provider remoteProvider;
    private final Provider localProvider;
    private final Provider feedStateProvider;

    public StoryRepositoryFactory(Provider remoteProvider, Provider localProvider, Provider feedStateProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
        this.feedStateProvider = feedStateProvider;
    }

    /**
     * create only wraps the providers, and nothing is resolved yet.
     */
    public static StoryRepositoryFactory create(Provider remoteProvider, Provider localProvider, Provider feedStateProvider) {
        return new StoryRepositoryFactory(remoteProvider, localProvider, feedStateProvider);
    }

    public static StoryRepository provideStoryRepository(Provider remoteProvider, Provider localProvider, Provider feedStateProvider) {
        // The order is fixed: remote source, local source, then FeedState. A provider of the wrong
        // type throws ClassCastException on these casts.
        return new StoryRepository((AppRemoteDataSource) remoteProvider.get(), (LocalDataSource) localProvider.get(), (FeedState) feedStateProvider.get());
    }

    @Override
    public StoryRepository get() {
        return provideStoryRepository(remoteProvider, localProvider, feedStateProvider);
    }
}
