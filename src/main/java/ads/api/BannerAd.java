/*
 * Banner ad that draws itself into a ViewGroup and reports its size and whether it can refresh.
 */
package ads.api;

import android.view.ViewGroup;

public interface BannerAd extends AdUnit {
    void renderInto(ViewGroup container, BannerEventListener listener);

    boolean canRefresh();

    int getAdWidth();

    int getAdHeight();
}
