// Stand-in for Amazon Publisher Services (not served here): reads a bid's encoded details.
package com.amazon.device.ads;

public final class SDKUtilities {
    private SDKUtilities() {}

    /** The slots the bid answers, comma-separated; a bid here carries no other detail. */
    public static String getBidInfo(DTBAdResponse response) {
        StringBuilder sb = new StringBuilder();
        for (DTBAdSize size : response.getDTBAds()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(size.getSlotUUID());
        }
        return sb.toString();
    }

    /** The encoded price point; a bid here has no price. */
    public static String getPricePoint(DTBAdResponse response) {
        return "";
    }
}
