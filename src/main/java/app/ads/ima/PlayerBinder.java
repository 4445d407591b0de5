/*
 * Writes dependencies into an AdPlaybackController from outside the class: each static method, in
 * the Dagger members-injection style, assigns one field directly on the given instance.
 */
package app.ads.ima;

import app.ads.aps.ApsAdSupport;
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase;

import dagger.MembersInjector;

public abstract class PlayerBinder implements MembersInjector {
    public static void injectApsAdSupport(AdPlaybackController instance, ApsAdSupport apsAdSupport) {
        instance.apsAdServer = apsAdSupport;
    }

    public static void injectFirebaseEventUseCase(AdPlaybackController instance, FirebaseEventUseCase firebaseEventUseCase) {
        instance.fireBaseEventUseCase = firebaseEventUseCase;
    }
}
