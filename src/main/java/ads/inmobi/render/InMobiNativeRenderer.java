/*
 * Loads an InMobi native ad for Google Mobile Ads mediation. The constructor hands the
 * configuration, load callback, event forwarder and SDK wrapper to BaseNativeAd, and loadAd
 * configures the given native ad from the mediation extras before calling it.
 */
package ads.inmobi.render;

import ads.inmobi.base.BaseNativeAd;

import com.google.ads.mediation.inmobi.c_2;
import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k;
import com.google.ads.mediation.inmobi.o;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

public class InMobiNativeRenderer extends BaseNativeAd {

    public InMobiNativeRenderer(MediationNativeAdConfiguration adConfiguration, MediationAdLoadCallback callback, k inMobiEventForwarder, c_2 inMobiSdkWrapper) {
        super(adConfiguration, callback, inMobiEventForwarder, inMobiSdkWrapper);
    }

    @Override
    public void loadAd(o nativeAd) {
        // The config comes from the ad configuration's context and mediation extras with the fixed
        // tag "c_admob"; its b() and a() go into n() and o(), and both are set before i() runs.
        i_2 config = j_2.a(adConfiguration.getContext(), adConfiguration.getMediationExtras(), "c_admob");
        nativeAd.n(config.b());
        nativeAd.o(config.a());
        nativeAd.i();
    }
}
