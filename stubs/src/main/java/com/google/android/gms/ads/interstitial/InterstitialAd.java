// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): an interstitial, shown as a placeholder.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.PlaceholderAd;

public abstract class InterstitialAd extends PlaceholderAd {

    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = checkAdUnit(adUnitId);
        main().post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new InterstitialAd(adUnitId) {});
        });
    }

    public void show(Activity activity) {
        showPlaceholder(activity, "Ad", null);
    }
}
