/*
 * Produces a new FeedViewModel2 on each get call, passing the repository from its single provider
 * into the constructor.
 */
package app.viewmodel;

import app.data.repository.FeedRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory  {
    private final Provider repositoryProvider;

    public SettingsViewModelFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsViewModelFactory create(Provider repositoryProvider) {
        return new SettingsViewModelFactory(repositoryProvider);
    }

    public static FeedViewModel2 createFeedViewModel2(Provider repositoryProvider) {
        // The provider must return a FeedRepository, or the cast throws ClassCastException before
        // any view model is made.
        return new FeedViewModel2((FeedRepository) repositoryProvider.get());
    }

    @Override
    public FeedViewModel2 get() {
        return createFeedViewModel2(repositoryProvider);
    }
}
