package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's optional Play licence-verification add-on (com.appsflyer:lvl, which no registry here
 * serves). The AppsFlyer SDK links against it; as a licence check it always refuses.
 */
public final class AppsFlyerLVL {

    /** What the SDK hears back from a check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused"));
    }
}
