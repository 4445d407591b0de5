// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): a rewarded ad, shown as a placeholder; closing it with its button earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.PlaceholderAd;

public abstract class RewardedAd extends PlaceholderAd {

    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError error = checkAdUnit(adUnitId);
        main().post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(new RewardedAd(adUnitId) {});
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, "Rewarded ad", () -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
