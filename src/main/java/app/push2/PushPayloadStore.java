/*
 * Declares a store for push notification payloads keyed by pid, which can return a payload as a
 * model or as a Bundle, together with push settings such as the badge count, the enabled switch
 * and the channel id.
 */
package app.push2;

import android.os.Bundle;

import com.moengage.pushbase.model.NotificationPayload;

import java.util.List;

public interface PushPayloadStore {

    boolean containsPayload(String pid);

    long insertPayload(NotificationPayload payload);

    void removePayload(String pid);

    NotificationPayload getPayload(String pid);

    Bundle getPayloadBundle(String pid);

    List getAllPayloads();

    int getBadgeCount();

    void setBadgeCount(int count);

    long getLastShownTime(String pid);

    String getChannelId();

    boolean isEnabled();

    void setPushEnabled(boolean enabled);

    int getNotificationId(Bundle bundle);
}
