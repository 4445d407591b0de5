/*
 * Receives the outcome of a load: the loaded AdUnit, or an AdLoadError.
 */
package ads.api;

public interface AdLoadListener {

    void onAdLoaded(AdUnit ad);

    void onAdLoadFailed(AdLoadError error);
}
