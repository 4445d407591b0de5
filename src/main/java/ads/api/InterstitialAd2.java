/*
 * Marker type for interstitials; all behaviour comes from FullScreenAd.
 */
package ads.api;

public interface InterstitialAd2 extends FullScreenAd {
}
