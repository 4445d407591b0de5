/*
 * Static Dagger member-injection helper that sets the fireBaseEventUseCase field of an
 * ActivityExplore to the given AnalyticsEventTracker.
 */
package app.dialog;

import com.prinelix.novel.app.onboarding.explore.ActivityExplore;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ExploreActivityInjector implements MembersInjector {
    public static void injectUseCase(ActivityExplore instance, AnalyticsEventTracker useCase) {
        instance.fireBaseEventUseCase = useCase;
    }
}
