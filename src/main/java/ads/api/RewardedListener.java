/*
 * Full-screen listener with one extra event, onReward, for rewarded ads.
 */
package ads.api;

public interface RewardedListener extends FullScreenListener {
    void onReward();
}
