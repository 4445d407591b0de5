package app.tooltip;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.b_2;

public abstract class SheetMembersInjector  implements b_2 {
    /**
     * Assigns the field directly, so TooltipManager must keep fireBaseEventUseCase visible from
     * this package.
     */
    public static void injectUseCase(TooltipManager instance, AnalyticsEventTracker useCase) {
        instance.fireBaseEventUseCase = useCase;
    }
}
