/*
 * Contract for a module driven with MoEngage SDK types. It declares a one-time setup that takes a
 * Context, plus app-open, logout and show-trigger-for-an-Event callbacks, each of which receives
 * the SdkInstance.
 */
package app.rtt2;

import android.content.Context;

import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.model.SdkInstance;

public interface MoEModule {

    void initialiseModule(final Context context);

    void onAppOpen(final Context context, final SdkInstance sdkInstance);

    void onLogout(final Context context, final SdkInstance sdkInstance);

    void showTrigger(final Context context, final Event event, final SdkInstance sdkInstance);
}
