/*
 * Writes analytics, remote-config and user dependencies into a ReelPlayerFragment's fields, one
 * static setter per field, with no validation, so the last call for a field wins.
 */
package app.playback;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.MembersInjector;

/**
 * Static setters for ReelPlayerFragment fields.
 */
public abstract class ShowInjector implements MembersInjector {

    /**
     * The fragment's field is spelled fireBaseEventUseCase, unlike firebaseEventUseCase on the
     * view model.
     */
    public static void injectFireBaseEventUseCase(ReelPlayerFragment instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.fireBaseEventUseCase = analyticsEventTracker;
    }

    /**
     * FirebaseRemoteConfig is written with its full package name because it is not imported.
     */
    public static void injectRemoteConfig(ReelPlayerFragment instance, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        instance.firebaseRemoteConfig = remoteConfig;
    }

    /**
     * The ProfileUseCase is stored in genericUseCase.
     */
    public static void injectGenericUseCase(ReelPlayerFragment instance, ProfileUseCase contentUseCases) {
        instance.genericUseCase = contentUseCases;
    }

    public static void injectUserUseCase(ReelPlayerFragment instance, UserUseCase userUseCase) {
        instance.userUseCase = userUseCase;
    }
}
