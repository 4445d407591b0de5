/*
 * Interstitial loader for Google Mobile Ads mediation that inherits InterstitialAdRenderer's
 * behavior and only fills in the request step. loadWithWrapper builds an i_2 through j_2.a from
 * the configuration's context, mediation extras and the "c_google" key. It hands the b() and a()
 * results to the parameters' d and e setters, then passes the bid response as bytes through c.
 */
package app.velmetro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.inmobi.c_2;
import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k;
import com.google.ads.mediation.inmobi.l;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class InterstitialAdLoader extends app.adrender.InterstitialAdRenderer {

    public InterstitialAdLoader(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback mediationAdLoadCallback, @Nullable k inMobiSingleton, @NonNull c_2 inMobiWrapper) {
        // The constructor just forwards all four arguments to InterstitialAdRenderer.
        super(mediationInterstitialAdConfiguration, mediationAdLoadCallback, inMobiSingleton, inMobiWrapper);
    }

    // Applies the mediation extras and loads the ad from the bid response
    @Override
    protected void loadWithWrapper(@NonNull l requestParams) {
        i_2 googleTargetingInfo = j_2.a(adConfiguration.getContext(), adConfiguration.getMediationExtras(), "c_google");
        requestParams.d(googleTargetingInfo.b());
        requestParams.e(googleTargetingInfo.a());
        // The bid response string is converted with the platform default charset, which on Android
        // is UTF-8.
        requestParams.c(adConfiguration.getBidResponse().getBytes());
    }
}
