package app.carousel;

import com.google.firebase.remoteconfig.a_2;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;

import nq.b_2;

/**
 * Assigns dependencies straight into RecommendationBottomSheet fields, so those fields cannot be
 * private.
 */
public abstract class InjectionHelper implements b_2 {

    public static void injectUseCase(RecommendationBottomSheet instance, AnalyticsEventTracker fireBaseEventUseCase) {
        instance.fireBaseEventUseCase = fireBaseEventUseCase;
    }

    public static void injectRemoteConfig(RecommendationBottomSheet instance, a_2 firebaseRemoteConfig) {
        instance.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}
