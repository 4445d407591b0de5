package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.NetworkEventUseCase;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;

import app.analytics3.AnalyticsTracker;
import app.viewmodel2.FeedState;
import dagger.MembersInjector;

/**
 * Method and parameter names differ from the fields they set: StoryUseCase goes to exploreUseCase,
 * FeedState to settingsStore, AnalyticsTracker to analyticsTracker and NetworkEventUseCase to
 * feedUseCase2.
 */
public abstract class ProfileInjector implements MembersInjector {

    public static void injectSettingsUseCase(ExploreViewModel d, StoryUseCase settingsUseCase) {
        d.exploreUseCase = settingsUseCase;
    }


    public static void injectScheduler(ExploreViewModel loader, FeedState settingsStore) {
        loader.settingsStore = settingsStore;
    }

    public static void injectApi(ExploreViewModel loader, AnalyticsTracker apiClient) {
        loader.analyticsTracker = apiClient;
    }

    public static void injectPaymentUseCase(ExploreViewModel loader, NetworkEventUseCase paymentUseCase) {
        loader.feedUseCase2 = paymentUseCase;
    }

}
