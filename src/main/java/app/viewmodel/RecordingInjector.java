package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import nq.b_2;

/**
 * Assigns RecordingViewModel's two public use-case fields; each call replaces the earlier value.
 */
public abstract class RecordingInjector implements b_2 {
    public static void injectStoryUseCase(final RecordingViewModel instance, AnalyticsEventTracker field) {
        instance.storyUseCase = field;
    }

    public static void injectUserUseCase(final RecordingViewModel instance, UserUseCase field) {
        instance.userUseCase = field;
    }
}
