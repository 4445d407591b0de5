package app.ads.ironsource;

import app.ads.aps.ApsAdSupport;
import nq.b_2;

public abstract class EngineFieldInjector implements b_2 {
    /**
     * Assigns the ApsAdSupport to the interstitial's apsAdServer field and nothing more.
     */
    public static void injectField(final IronSourceInterstitialAd instance, ApsAdSupport field) {
        instance.apsAdServer = field;
    }
}
