// Stand-in for the BytePlus player kit (not served here): its debug log, written to the Android log under tag
// "PlayerKit" as "<class>@<hash> <method> <messages...>".
package com.byteplus.playerkit.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PlayerKit";

    private Logger() {}

    private static String line(Object owner, String method, Object... messages) {
        StringBuilder sb = new StringBuilder();
        if (owner != null) {
            sb.append(owner.getClass().getSimpleName()).append('@').append(Integer.toHexString(System.identityHashCode(owner)));
        }
        sb.append(' ').append(method);
        for (Object m : messages) sb.append(' ').append(m);
        return sb.toString();
    }

    public static void log(Object owner, String method, Object... messages) {
        Log.d(TAG, line(owner, method, messages));
    }

    public static void logError(Object owner, String method, Throwable error, Object... messages) {
        Log.e(TAG, line(owner, method, messages), error);
    }
}
