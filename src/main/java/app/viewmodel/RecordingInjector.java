/*
 * Static setters for RecordingViewModel's public userUseCase and tracker. They only assign, with
 * no checks, and may run in either order.
 */
package app.viewmodel;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;
import dagger.MembersInjector;

public abstract class RecordingInjector implements MembersInjector {
    public static void injectTracker(final RecordingViewModel instance, AnalyticsEventTracker field) {
        instance.tracker = field;
    }

    public static void injectUserUseCase(final RecordingViewModel instance, UserUseCase field) {
        instance.userUseCase = field;
    }
}
