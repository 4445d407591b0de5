/*
 * Callback contract for a VAST ad shown through a VastActivity and an AdView2. The failure
 * callback alone carries no activity and reports an AdError instead.
 */
package app.vast;

import com.explorestack.iab.vast.activity.VastActivity;

import common.ClickInfo;
import errors.AdError;

public interface VastListener {
    void onVastClick(VastActivity vastActivity, AdView2 adView, ClickInfo clickInfo, String url);

    void onVastComplete(VastActivity vastActivity, AdView2 adView);

    void onVastDismiss(VastActivity vastActivity, AdView2 adView, boolean isCompleted);

    void onVastShowFailed(AdView2 adView, AdError vastError);

    void onVastShown(VastActivity vastActivity, AdView2 adView);
}
