/*
 * Writes tagged Android log messages under TTVideoLog, each level gated by one bit of the shared
 * logFlags mask: bit 1 for debug messages and stack traces, bit 5 for warnings and bit 6 for
 * errors.
 */
package app.analytics5;

import android.util.Log;

public abstract class VideoLog {

    /**
     * 112 sets bits 4, 5 and 6, so by default warnings and errors are printed and debug output is
     * not.
     */
    public static int logFlags = 112;

    public static final void logDebug(String tag, String str) {
        if ((logFlags >> 1 & 1) == 1) {
            Log.d("TTVideoLog", String.format("<%s>%s", tag, str));
        }
    }

    public static void logThrowable(Throwable th) {
        if ((logFlags >> 1 & 1) == 1) {
            th.printStackTrace();
        }
    }

    public static void logError(String tag, String str) {
        if ((logFlags >> 6 & 1) == 1) {
            Log.e("TTVideoLog", String.format("<%s>%s", tag, str));
        }
    }

    // Sets bit "index" of logFlags to the value of "flag"
    public static final void setLogFlag(int index, int flag) {
        // For example, index 1 with flag 1 turns 112 into 114.
        logFlags = (flag << index) | (~(1 << index) & logFlags);
    }

    public static final void logWarning(String tag, String str) {
        if ((logFlags >> 5 & 1) == 1) {
            Log.w("TTVideoLog", String.format("<%s>%s", tag, str));
        }
    }
}
