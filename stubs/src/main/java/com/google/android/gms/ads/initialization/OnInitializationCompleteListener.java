// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): receives the outcome of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
