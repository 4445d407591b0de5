/*
 * Builds a new FeedViewModel on each get call from three providers: base fields are assigned
 * first, then the feed use case. The static create and createFeedViewModel methods let generated
 * code run the same steps without keeping a factory instance.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FeedViewModelFactory implements Factory {

    /**
     * The providers carry no type parameters, so the casts in createFeedViewModel decide what each
     * one must return.
     */
    private final Provider        userUseCaseProvider;
    private final Provider        eventTrackerProvider;
    private final Provider            feedUseCaseProvider;


    public FeedViewModelFactory(
            Provider        userUseCaseProvider,
            Provider        eventTrackerProvider,
            Provider            feedUseCaseProvider
    ) {
        this.userUseCaseProvider = userUseCaseProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.feedUseCaseProvider = feedUseCaseProvider;

    }

    public static FeedViewModelFactory create(
            Provider        userUseCaseProvider,
            Provider        eventTrackerProvider,
            Provider            feedUseCaseProvider
    ) {
        return new FeedViewModelFactory(
                userUseCaseProvider,
                eventTrackerProvider,
                feedUseCaseProvider);
    }

    public static FeedViewModel createFeedViewModel(
            Provider        userUseCaseProvider,
            Provider        eventTrackerProvider,
            Provider            feedUseCaseProvider
    ) {

        // The constructor runs its own component injection first, and the assignments below then
        // set fields from the providers.
        final FeedViewModel instance = new FeedViewModel();
        BaseInjector.injectUserUseCase(instance, (UserUseCase) userUseCaseProvider.get());
        BaseInjector.injectAnalyticsEventTracker(instance, (AnalyticsEventTracker) eventTrackerProvider.get());
        // A provider that returns another type fails here with ClassCastException, after the two
        // base fields have already been set.
        FeedInjector.injectFeedUseCase(instance,     (FeedUseCase) feedUseCaseProvider.get());

        return instance;
    }

    @Override
    public FeedViewModel get() {
        // Every call reads all three providers again and returns a fresh instance.
        return createFeedViewModel(userUseCaseProvider, eventTrackerProvider,
                feedUseCaseProvider);
    }
}
