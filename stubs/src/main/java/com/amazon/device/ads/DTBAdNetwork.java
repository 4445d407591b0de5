// Stand-in for Amazon Publisher Services (not served here): the ad server that a bid is requested for.
package com.amazon.device.ads;

public enum DTBAdNetwork { GOOGLE_AD_MANAGER, UNITY_LEVELPLAY }
