/*
 * Static Dagger member-injection helper that stores the given AnalyticsEventTracker in a
 * TooltipManager's fireBaseEventUseCase field.
 */
package app.tooltip;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class SheetMembersInjector implements MembersInjector {
    public static void injectUseCase(TooltipManager instance, AnalyticsEventTracker useCase) {
        instance.fireBaseEventUseCase = useCase;
    }
}
