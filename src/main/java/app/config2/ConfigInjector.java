/*
 * Writes the given AnalyticsEventTracker straight into an InteractionTracker's
 * fireBaseEventUseCase field, as a static member-injection helper.
 */
package app.config2;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class ConfigInjector implements MembersInjector {

    public static void injectConfigUseCase(InteractionTracker instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.fireBaseEventUseCase = analyticsEventTracker;
    }
}
