// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): the state of one ad network adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();
}
