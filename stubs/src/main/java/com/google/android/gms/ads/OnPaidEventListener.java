// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): receives an ad's revenue. Placeholder ads earn none, so it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
