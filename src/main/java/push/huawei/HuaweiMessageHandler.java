/*
 * Receives each incoming RemoteMessage from the Huawei push library.
 */
package push.huawei;

import com.huawei.hms.push.RemoteMessage;

public interface HuaweiMessageHandler {

    void onMessageReceived(RemoteMessage remoteMessage);
}
