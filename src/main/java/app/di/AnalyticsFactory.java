/*
 * Supplies FirebaseAnalytics to Dagger by asking the AppModule on each get(). get() goes through
 * proxyProvideAnalytics to provideAnalytics, which calls provideFirebaseAnalytics and turns a null
 * result into a NullPointerException carrying the message.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsFactory implements dagger.internal.Factory {
    private final AppModule module;

    public AnalyticsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public FirebaseAnalytics get() {
        return proxyProvideAnalytics(module);
    }

    public static AnalyticsFactory create(AppModule module) {
        return new AnalyticsFactory(module);
    }

    public static FirebaseAnalytics proxyProvideAnalytics(AppModule instance) {
        return provideAnalytics(instance);
    }

    public static FirebaseAnalytics provideAnalytics(AppModule instance) {
        // Nothing is cached here, so whether the same object comes back each time depends on the
        // module.
        return dagger.internal.Preconditions.checkNotNull(instance.provideFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
