/*
 * Static setter that stores an ApsAdSupport in an IronSourceInterstitialAd's apsAdServer field,
 * with no checks.
 */
package app.ads.ironsource;

import app.ads.aps.ApsAdSupport;
import dagger.MembersInjector;

public abstract class EngineFieldInjector implements MembersInjector {
    public static void injectField(final IronSourceInterstitialAd instance, ApsAdSupport field) {
        instance.apsAdServer = field;
    }
}
