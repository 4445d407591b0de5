/*
 * Marker type for rewarded ads; all behaviour comes from FullScreenAd.
 */
package ads.api;

public interface RewardedAd2 extends FullScreenAd {
}
