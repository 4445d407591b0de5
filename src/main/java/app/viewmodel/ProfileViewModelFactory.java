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
 * Builds an ExploreViewModel from seven providers. The parameter names do not match the types cast
 * to: data yields AnalyticsEventTracker, settings StoryUseCase, payment NetworkEventUseCase, api
 * AnalyticsTracker and scheduler FeedState.
 */
public final class ProfileViewModelFactory implements Factory {
    private final Provider    userUseCaseProvider;
    private final Provider    dataUseCaseProvider;
    private final Provider    feedUseCaseProvider;
    private final Provider    settingsUseCaseProvider;
    private final Provider    paymentUseCaseProvider;
    private final Provider    apiProvider;
    private final Provider    schedulerProvider;

    public ProfileViewModelFactory(
            Provider    userUseCaseProvider,
            Provider    dataUseCaseProvider,
            Provider    feedUseCaseProvider,
            Provider    settingsUseCaseProvider,
            Provider    paymentUseCaseProvider,
            Provider    apiProvider,
            Provider    schedulerProvider
    ) {
        this.userUseCaseProvider     = userUseCaseProvider;
        this.dataUseCaseProvider     = dataUseCaseProvider;
        this.feedUseCaseProvider     = feedUseCaseProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.paymentUseCaseProvider  = paymentUseCaseProvider;
        this.apiProvider             = apiProvider;
        this.schedulerProvider       = schedulerProvider;
    }

    public static ProfileViewModelFactory create(
            Provider    userUseCaseProvider,
            Provider    dataUseCaseProvider,
            Provider    feedUseCaseProvider,
            Provider    settingsUseCaseProvider,
            Provider    paymentUseCaseProvider,
            Provider    apiProvider,
            Provider    schedulerProvider
    ) {
        return new ProfileViewModelFactory(
                userUseCaseProvider,
                dataUseCaseProvider,
                feedUseCaseProvider,
                settingsUseCaseProvider,
                paymentUseCaseProvider,
                apiProvider,
                schedulerProvider);
    }

    /**
     * Returns an instance with no fields injected.
     */
    public static ExploreViewModel newInstance() {
        return new ExploreViewModel();
    }

    /**
     * Arguments are matched by position, so the order here must follow the order of the casts
     * below.
     */
    public static ExploreViewModel injectAll(
            Provider    userUseCaseProvider,
            Provider    dataUseCaseProvider,
            Provider    feedUseCaseProvider,
            Provider    settingsUseCaseProvider,
            Provider    paymentUseCaseProvider,
            Provider    apiProvider,
            Provider    schedulerProvider
    ) {
        // Every get() makes a new instance and reads each provider once.
        final ExploreViewModel instance = new ExploreViewModel();

        BaseInjector.injectUserUseCase           (instance, (UserUseCase) userUseCaseProvider.get());
        BaseInjector.injectAnalyticsEventTracker        (instance, (AnalyticsEventTracker) dataUseCaseProvider.get());
        // This compiles only because ExploreViewModel can be passed as a FeedViewModel;
        // feedUseCase is set here, and feedUseCase2 is set from the NetworkEventUseCase two lines
        // below.
        FeedInjector.injectFeedUseCase  (instance, (FeedUseCase) feedUseCaseProvider.get());
        // The StoryUseCase ends up in exploreUseCase, despite the settings name.
        ProfileInjector.injectSettingsUseCase(instance, (StoryUseCase) settingsUseCaseProvider.get());
        ProfileInjector.injectPaymentUseCase(instance, (NetworkEventUseCase) paymentUseCaseProvider.get());
        ProfileInjector.injectApi(instance, (AnalyticsTracker) apiProvider.get());
        ProfileInjector.injectScheduler      (instance, (FeedState) schedulerProvider.get());
        return instance;
    }

    @Override
    public ExploreViewModel get() {
        return injectAll(userUseCaseProvider, dataUseCaseProvider, feedUseCaseProvider, settingsUseCaseProvider,
                paymentUseCaseProvider,apiProvider,schedulerProvider);
    }
}
