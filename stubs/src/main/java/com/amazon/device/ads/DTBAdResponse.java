// Stand-in for Amazon Publisher Services (not served here): a bid for the sizes of a request. With no bidder to answer,
// a bid carries the sizes asked for and no price or targeting.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = new ArrayList<>(sizes);
    }

    public List<DTBAdSize> getDTBAds() {
        return sizes;
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return Collections.emptyMap();
    }
}
