/*
 * Load listener type for interstitial requests, passed to requestInterstitialAd.
 */
package ads.api;

public interface InterstitialLoadListener extends AdLoadListener {
}
