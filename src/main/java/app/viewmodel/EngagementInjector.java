/*
 * Static setters for EngagementViewModel's package-private tracker and userUseCase. Because they
 * take the base type, they also fill these fields on subclasses such as StoryViewModel.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import dagger.MembersInjector;

public abstract class EngagementInjector implements MembersInjector {
    public static void injectTracker(final EngagementViewModel instance, AnalyticsEventTracker field) {
        instance.tracker = field;
    }

    public static void injectUserUseCase(final EngagementViewModel instance, UserUseCase field) {
        instance.userUseCase = field;
    }
}
