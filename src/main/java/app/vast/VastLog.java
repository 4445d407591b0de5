/*
 * Static front over a single TagLogger tagged VastLog, with each method forwarding to it. Because
 * the logger is shared, an interceptor set through setLogInterceptor affects every later call from
 * any caller.
 */
package app.vast;

import common.TagLogger;

/**
 * Class for logging output
 */
public abstract class VastLog {

    private final static TagLogger logger = new TagLogger("VastLog");

    public static void logDebug(String tag, String message, Object... args) {
        logger.debug(tag, message, args);
    }

    public static void logException(String tag, Throwable throwable) {
        logger.error(tag, throwable);
    }

    public static void logInfo(String tag, String message, Object... args) {
        logger.info(tag, message, args);
    }

    public static void setLogInterceptor(TagLogger.Interceptor interceptor) {
        logger.setInterceptor(interceptor);
    }
}
