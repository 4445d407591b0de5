/*
 * Static setters that fill a BaseViewModel2's public fields from outside the class.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

/**
 * Sets the fields BaseViewModel2 declares.
 */
public final class BaseInjector {

    private BaseInjector() {
    }

    public static void injectUserUseCase(BaseViewModel2 instance, UserUseCase userUseCase) {
        instance.userUseCase = userUseCase;
    }

    public static void injectAnalyticsEventTracker(BaseViewModel2 instance, AnalyticsEventTracker eventTracker) {
        instance.eventTracker = eventTracker;
        // The same tracker goes into both fields, so either name reads one instance.
        instance.tracker = eventTracker;
    }
}
