// Stand-in for Smaato's AdMob adapters (not served here): they hold no ads here, so there is nothing to release.
package com.smaato.sdk.adapters.admob;

public final class SMAAdMobAdapter {
    private SMAAdMobAdapter() {}

    public static void onDestroy() {}
}
