/*
 * Static setter that stores an ApsAdSupport in an IronSourceRewardedAd's apsAdServer field, with
 * no checks.
 */
package app.ads.ironsource;

import app.ads.aps.ApsAdSupport;
import dagger.MembersInjector;

public abstract class PlayerFieldInjector implements MembersInjector {
    public static void injectField(final IronSourceRewardedAd instance, ApsAdSupport field) {
        instance.apsAdServer = field;
    }
}
