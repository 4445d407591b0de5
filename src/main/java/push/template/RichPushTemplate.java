/*
 * Contract for rich push templates: isTemplateSupported checks a NotificationPayload,
 * buildTemplate turns NotificationMetaData into a RichPushTemplateState, and two hooks receive a
 * dismissed notification's extras Bundle and the logout. Every method takes a Context and the
 * SdkInstance.
 */
package push.template;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.pushbase.internal.model.NotificationMetaData;
import com.moengage.pushbase.internal.model.RichPushTemplateState;
import com.moengage.pushbase.model.NotificationPayload;

public interface RichPushTemplate {

    boolean isTemplateSupported(Context context, NotificationPayload payload,
                                SdkInstance instance);

    RichPushTemplateState buildTemplate(Context context,
                                        NotificationMetaData notificationMetaData,
                                        SdkInstance instance);

    void onNotificationDismissed(Context context, Bundle extras,
                                 SdkInstance instance);

    void onLogout(Context context, SdkInstance instance);
}
