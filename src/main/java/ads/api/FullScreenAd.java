/*
 * Full-screen ad that can be checked for readiness and shown from an Activity.
 */
package ads.api;

import android.app.Activity;

public interface FullScreenAd extends AdUnit {
    boolean isAvailable();
    void show(Activity activity, FullScreenListener listener);
}
