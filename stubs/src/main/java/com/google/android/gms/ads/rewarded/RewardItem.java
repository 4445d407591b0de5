// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): the reward of a rewarded ad. A placeholder ad grants one unit of the default reward type.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
