// Stand-in: the listener type of Xiaomi's store referrer add-on, which no registry here serves.
// AppsFlyer's Xiaomi referrer reader implements it, and the host JVM needs the type to load that
// reader. The add-on's client is left out, so AppsFlyer finds no Xiaomi store, as on other devices.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
