/*
 * Turns a FirebaseAnalytics provider into a FirebaseEventLogger for injection: get() and the
 * static provideWrapper both take one FirebaseAnalytics from the provider and pass it to a new
 * logger, so each call yields a separate logger object.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * This factory creates instances of {@link FirebaseEventLogger} from the provided
 * {@link FirebaseAnalytics} instance.
 */
public final class FirebaseAnalyticsWrapperFactory implements Factory<FirebaseEventLogger> {
    private final Provider<FirebaseAnalytics> analyticsProvider;

    public FirebaseAnalyticsWrapperFactory(Provider<FirebaseAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public FirebaseEventLogger get() {
        return provideWrapper(this.analyticsProvider);
    }

    public static FirebaseAnalyticsWrapperFactory create(
            Provider<FirebaseAnalytics> analyticsProvider) {
        return new FirebaseAnalyticsWrapperFactory(analyticsProvider);
    }

    public static FirebaseEventLogger provideWrapper(
            Provider<FirebaseAnalytics> analyticsProvider) {
        // The provider is queried again on every call, and the new logger is returned without a
        // null check.
        return new FirebaseEventLogger(analyticsProvider.get());
    }
}
