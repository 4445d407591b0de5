// Stand-in for Smaato's AdMob adapters (not served here): named by network extras only.
package com.smaato.sdk.adapters.admob.rewarded;

public final class SMAAdMobSmaatoRewardedVideoAdapter {}
