package app.ads.ironsource;

import app.ads.aps.ApsAdSupport;
import nq.b_2;

public abstract class PlayerFieldInjector implements b_2 {
    /**
     * Assigns the ApsAdSupport to the rewarded ad's apsAdServer field and nothing more.
     */
    public static void injectField(final IronSourceRewardedAd instance, ApsAdSupport field) {
        instance.apsAdServer = field;
    }
}
