// Stand-in for Amazon Publisher Services (not served here): a bid request. Nothing is fetched: a request with a slot
// is answered with a bid for its sizes, one without a slot fails.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class DTBAdRequest {
    private final DTBAdNetworkInfo networkInfo;
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private int autoRefreshSeconds;

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        for (DTBAdSize size : sizes) {
            if (size != null) this.sizes.add(size);
        }
    }

    public void setAutoRefresh(int seconds) {
        autoRefreshSeconds = seconds;
    }

    public void loadAd(DTBAdCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean hasSlot = false;
        for (DTBAdSize size : sizes) {
            if (size.getSlotUUID() != null && !size.getSlotUUID().isEmpty()) hasSlot = true;
        }
        if (!hasSlot) {
            main.post(() -> callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "No slot in the request")));
        } else {
            DTBAdResponse response = new DTBAdResponse(sizes);
            main.post(() -> callback.onSuccess(response));
        }
    }
}
