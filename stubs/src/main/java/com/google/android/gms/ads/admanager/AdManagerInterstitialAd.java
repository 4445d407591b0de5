// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): an Ad Manager interstitial, shown as a placeholder.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {

    protected AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        LoadAdError error = checkAdUnit(adUnitId);
        main().post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId) {});
        });
    }
}
