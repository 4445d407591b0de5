// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): the events of a full-screen ad, in the SDK's order: shown, impression, (reward), dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
