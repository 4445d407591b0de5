// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): what served an ad. The ads here are the stand-in's own placeholders, so no mediation adapter served them.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    private final Bundle responseExtras = new Bundle();

    public Bundle getResponseExtras() {
        return responseExtras;
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
