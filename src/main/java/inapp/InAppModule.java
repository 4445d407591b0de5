/*
 * Contract for an in-app messaging module. It is set up with a Context, receives events and push
 * payload Bundles for a given SdkInstance, converts InAppV2Meta to InAppV3Meta, reacts to app open
 * and logout, and follows activity start, stop, resume and pause. Only the conversion and onLogout
 * declare JSONException.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.Event;
import com.moengage.core.internal.model.InAppV2Meta;
import com.moengage.core.internal.model.InAppV3Meta;
import com.moengage.core.internal.model.SdkInstance;

import org.json.JSONException;

public interface InAppModule {

    void initialiseModule(Context context);

    void handleEvent(Context context, SdkInstance sdkInstance,
                     Event event);

    void handlePushPayload(Context context, SdkInstance sdkInstance,
                           Bundle pushPayload);

    InAppV3Meta convertV2MetaToV3(InAppV2Meta inAppV2Meta) throws JSONException;

    void onAppOpen(Context context, SdkInstance sdkInstance);

    void onLogout(Context context, SdkInstance sdkInstance) throws JSONException;

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
