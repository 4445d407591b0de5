package app.playback;

import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.novel.app.shared.domain.usecases.ContentUseCases;
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase;

import dagger.MembersInjector;

/**
 * Static setters for ReelPlayerFragment fields. Method names do not always match the field they
 * fill; injectShowUseCase sets fireBaseEventUseCase.
 */
public abstract class ShowInjector implements MembersInjector {

    public static void injectShowUseCase(ReelPlayerFragment instance, AnalyticsEventTracker analyticsEventTracker) {
        instance.fireBaseEventUseCase = analyticsEventTracker;
    }

    /**
     * Stores the a_2 instance in firebaseRemoteConfig.
     */
    public static void injectRemoteConfig(ReelPlayerFragment instance, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        instance.firebaseRemoteConfig = remoteConfig;
    }

    public static void injectEpisodeUseCase(ReelPlayerFragment instance, ContentUseCases contentUseCases) {
        instance.genericUseCase = contentUseCases;
    }

    public static void injectUserUseCase(ReelPlayerFragment instance, UserUseCase userUseCase) {
        instance.userUseCase = userUseCase;
    }
}
