package ads.inmobi.render;

import ads.inmobi.base.BaseInterstitialAd;

import com.google.ads.mediation.inmobi.c_2;
import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k;
import com.google.ads.mediation.inmobi.l;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Interstitial adapter that loads through the base class, using settings read from the mediation
 * extras.
 */
public class InMobiInterstitialRenderer extends BaseInterstitialAd {

    /**
     * Constructor.
     *
     * @param adConfiguration   The ad configuration from Google Mobile Ads SDK.
     * @param callback          A callback that calls when the ad finished loading or failed to load
     */
    public InMobiInterstitialRenderer(MediationInterstitialAdConfiguration adConfiguration, MediationAdLoadCallback callback, k inMobiEventForwarder, c_2 inMobiSdkWrapper) {
        super(adConfiguration, callback, inMobiEventForwarder, inMobiSdkWrapper);
    }

    @Override
    protected void loadAd(l inMobiInterstitialAd) {
        // The "c_admob" argument is the same in all four renderers, so change them together.
        i_2 config = j_2.a(adConfiguration.getContext(), adConfiguration.getMediationExtras(), "c_admob");
        inMobiInterstitialAd.d(config.b());
        inMobiInterstitialAd.e(config.a());
        // Both config values are applied to the ad before this final call.
        inMobiInterstitialAd.b();
    }
}
