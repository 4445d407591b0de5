/*
 * Sets four fields of an ExploreViewModel: the story use case, feed state, analytics tracker and
 * network event use case. ProfileViewModelFactory calls each of them after the base and feed
 * injectors.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.NetworkEventUseCase;
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase;

import app.analytics3.AnalyticsTracker;
import app.viewmodel2.FeedState;
import dagger.MembersInjector;

public abstract class ProfileInjector implements MembersInjector {

    /**
     * The StoryUseCase is stored in the field named exploreUseCase.
     */
    public static void injectExploreUseCase(ExploreViewModel instance, StoryUseCase exploreUseCase) {
        instance.exploreUseCase = exploreUseCase;
    }


    public static void injectFeedState(ExploreViewModel instance, FeedState feedState) {
        instance.feedState = feedState;
    }

    public static void injectAnalyticsTracker(ExploreViewModel instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectNetworkEventUseCase(ExploreViewModel instance, NetworkEventUseCase networkEventUseCase) {
        instance.networkEventUseCase = networkEventUseCase;
    }

}
