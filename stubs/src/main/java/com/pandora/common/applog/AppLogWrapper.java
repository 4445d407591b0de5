// Stand-in for the BytePlus VOD SDK's AppLog wrapper (not served here): its AppLog instance records what it is given in
// the Android log (tag AppLog); nothing is sent.
package com.pandora.common.applog;

import android.util.Log;
import com.bytedance.applog.IAppLogInstance;

public final class AppLogWrapper {
    private static final IAppLogInstance INSTANCE = id -> Log.i("AppLog", "user unique id " + id);

    private AppLogWrapper() {}

    public static IAppLogInstance getAppLogInstance() {
        return INSTANCE;
    }
}
