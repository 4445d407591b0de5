/*
 * Supplies ExploreViewModel instances by building a new one for each get call and filling its
 * fields through three injector classes. Fields are set in layers: BaseInjector for the base view
 * model, FeedInjector for the feed use case, then ProfileInjector for the explore fields. Each
 * provider is read once per instance. The providers have no type parameters, so the casts in
 * injectAll decide what each must produce.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.FeedUseCase;
import com.prinelix.novel.app.shared.domain.usecases.NetworkEventUseCase;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;

import app.analytics3.AnalyticsTracker;
import app.viewmodel2.FeedState;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds an ExploreViewModel from seven providers.
 */
public final class ProfileViewModelFactory implements Factory {
    /**
     * Kept in the same order as the constructor and injectAll parameters. get passes them by
     * position, so swapping two of them still compiles and shows up only as a ClassCastException
     * at runtime.
     */
    private final Provider    userUseCaseProvider;
    private final Provider    eventTrackerProvider;
    private final Provider    feedUseCaseProvider;
    private final Provider    storyUseCaseProvider;
    private final Provider    networkEventUseCaseProvider;
    private final Provider    analyticsTrackerProvider;
    private final Provider    feedStateProvider;

    public ProfileViewModelFactory(
            Provider    userUseCaseProvider,
            Provider    eventTrackerProvider,
            Provider    feedUseCaseProvider,
            Provider    storyUseCaseProvider,
            Provider    networkEventUseCaseProvider,
            Provider    analyticsTrackerProvider,
            Provider    feedStateProvider
    ) {
        this.userUseCaseProvider     = userUseCaseProvider;
        this.eventTrackerProvider     = eventTrackerProvider;
        this.feedUseCaseProvider     = feedUseCaseProvider;
        this.storyUseCaseProvider = storyUseCaseProvider;
        this.networkEventUseCaseProvider  = networkEventUseCaseProvider;
        this.analyticsTrackerProvider             = analyticsTrackerProvider;
        this.feedStateProvider       = feedStateProvider;
    }

    public static ProfileViewModelFactory create(
            Provider    userUseCaseProvider,
            Provider    eventTrackerProvider,
            Provider    feedUseCaseProvider,
            Provider    storyUseCaseProvider,
            Provider    networkEventUseCaseProvider,
            Provider    analyticsTrackerProvider,
            Provider    feedStateProvider
    ) {
        return new ProfileViewModelFactory(
                userUseCaseProvider,
                eventTrackerProvider,
                feedUseCaseProvider,
                storyUseCaseProvider,
                networkEventUseCaseProvider,
                analyticsTrackerProvider,
                feedStateProvider);
    }

    /**
     * Returns an instance with none of the provider-based assignments that injectAll makes.
     */
    public static ExploreViewModel newInstance() {
        return new ExploreViewModel();
    }

    public static ExploreViewModel injectAll(
            Provider    userUseCaseProvider,
            Provider    eventTrackerProvider,
            Provider    feedUseCaseProvider,
            Provider    storyUseCaseProvider,
            Provider    networkEventUseCaseProvider,
            Provider    analyticsTrackerProvider,
            Provider    feedStateProvider
    ) {
        // Built with the constructor directly rather than through newInstance, giving the same
        // type.
        final ExploreViewModel instance = new ExploreViewModel();

        // Base class fields come first, then the feed use case, then the explore fields. If a cast
        // fails partway, the half-filled instance is never returned.
        BaseInjector.injectUserUseCase           (instance, (UserUseCase) userUseCaseProvider.get());
        BaseInjector.injectAnalyticsEventTracker        (instance, (AnalyticsEventTracker) eventTrackerProvider.get());
        // This compiles only because ExploreViewModel can be passed as a FeedViewModel.
        FeedInjector.injectFeedUseCase  (instance, (FeedUseCase) feedUseCaseProvider.get());
        // The StoryUseCase goes into the exploreUseCase field.
        ProfileInjector.injectExploreUseCase(instance, (StoryUseCase) storyUseCaseProvider.get());
        ProfileInjector.injectNetworkEventUseCase(instance, (NetworkEventUseCase) networkEventUseCaseProvider.get());
        ProfileInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
        // Feed state comes from its own provider, so whether instances share one depends on what
        // that provider returns.
        ProfileInjector.injectFeedState      (instance, (FeedState) feedStateProvider.get());
        return instance;
    }

    @Override
    public ExploreViewModel get() {
        // The argument order matches injectAll's parameters exactly.
        return injectAll(userUseCaseProvider, eventTrackerProvider, feedUseCaseProvider, storyUseCaseProvider,
                networkEventUseCaseProvider,analyticsTrackerProvider,feedStateProvider);
    }
}
