/*
 * Static member-injection helpers that write the analytics tracker and the remote-config instance
 * straight into a RecommendationBottomSheet's fields. Each call sets one field and does no null
 * check.
 */
package app.carousel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import dagger.MembersInjector;

public abstract class InjectionHelper implements MembersInjector {

    public static void injectUseCase(RecommendationBottomSheet instance, AnalyticsEventTracker fireBaseEventUseCase) {
        instance.fireBaseEventUseCase = fireBaseEventUseCase;
    }

    public static void injectRemoteConfig(RecommendationBottomSheet instance, FirebaseRemoteConfig firebaseRemoteConfig) {
        instance.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}
