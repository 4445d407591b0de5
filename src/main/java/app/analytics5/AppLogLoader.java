/*
 * Reports whether the AppLog class can be loaded, caching its Class under a lock on
 * AppLogLoader.class so that concurrent callers load it only once.
 */
package app.analytics5;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;

public abstract class AppLogLoader {

    private static Class appLogClass;

    private static Class loadAppLogClass() {
        synchronized (AppLogLoader.class) {
            if (appLogClass == null) {
                // Reading the static field forces the AppLog class to load
                IAppLogInstance appLog = AppLog.a;
                appLogClass = AppLog.class;
            }
            return appLogClass;
        }
    }

    public static boolean isAppLogAvailable() {
        try {
            // Any Exception thrown while loading gives false, but an Error such as
            // NoClassDefFoundError is not an Exception and is passed on to the caller.
            return loadAppLogClass() != null;
        } catch (Exception e) {
        }
        return false;
    }
}
