// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): an Ad Manager banner view; the first of its sizes is the one it shows.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        setSize(adSizes.length > 0 ? adSizes[0] : null);
    }
}
