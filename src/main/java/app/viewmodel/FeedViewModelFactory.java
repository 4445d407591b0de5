package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Provider order is UserUseCase, AnalyticsEventTracker, FeedUseCase; the casts in
 * createFeedViewModel depend on it.
 */
public final class FeedViewModelFactory implements Factory {

    private final Provider        userUseCaseProvider;
    private final Provider        dataUseCaseProvider;
    private final Provider            feedUseCaseProvider;


    public FeedViewModelFactory(
            Provider        userUseCaseProvider,
            Provider        dataUseCaseProvider,
            Provider            feedUseCaseProvider
    ) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.dataUseCaseProvider = dataUseCaseProvider;
        this.feedUseCaseProvider = feedUseCaseProvider;

    }

    public static FeedViewModelFactory create(
            Provider        userUseCaseProvider,
            Provider        dataUseCaseProvider,
            Provider            feedUseCaseProvider
    ) {
        return new FeedViewModelFactory(
                userUseCaseProvider,
                dataUseCaseProvider,
                feedUseCaseProvider);
    }

    /**
     * The third parameter is the feed provider, even though it has a different name here than in
     * the constructor.
     */
    public static FeedViewModel createFeedViewModel(
            Provider        userUseCaseProvider,
            Provider        dataUseCaseProvider,
            Provider            useCaseProvider
    ) {

        // The constructor has already run component injection; the calls below run afterwards, so
        // provider values win for any field set twice.
        final FeedViewModel instance = new FeedViewModel();
        BaseInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        // A provider yielding any other type makes this cast throw ClassCastException.
        BaseInjector.injectAnalyticsEventTracker(instance, (AnalyticsEventTracker) dataUseCaseProvider.get());
        FeedInjector.injectFeedUseCase(instance,     (FeedUseCase) useCaseProvider.get());

        return instance;
    }

    @Override
    public FeedViewModel get() {
        return createFeedViewModel(userUseCaseProvider, dataUseCaseProvider,
                feedUseCaseProvider);
    }
}
