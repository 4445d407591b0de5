/*
 * Load listener type for rewarded requests, passed to requestRewardedAd.
 */
package ads.api;

public interface RewardedLoadListener extends AdLoadListener {
}
