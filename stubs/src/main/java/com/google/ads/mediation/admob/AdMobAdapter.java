// Stand-in for the Google Mobile Ads SDK (served here only as empty shells): the AdMob adapter, named by network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
