package app.viewmodel;

import app.data.repository.FeedRepository;

/**
 * Builds FeedViewModel2 through its constructor, with a new instance for every get().
 */
public final class SettingsViewModelFactory implements oq.c_2  {
    private final br.a_2 repositoryProvider;

    public SettingsViewModelFactory(br.a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsViewModelFactory create(br.a_2 repositoryProvider) {
        return new SettingsViewModelFactory(repositoryProvider);
    }

    public static FeedViewModel2 createSettings(br.a_2 repositoryProvider) {
        // The provider must yield a FeedRepository, or the cast throws ClassCastException.
        return new FeedViewModel2((FeedRepository) repositoryProvider.get());
    }

    @Override
    public FeedViewModel2 get() {
        return createSettings(repositoryProvider);
    }
}
