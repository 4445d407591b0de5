/*
 * Offers two ways to log: tag() returns a Tagged writer bound to the caller's tag, while e, d and
 * print write under the fixed tag Toons. print maps levels 1 to 5 onto Android priorities and
 * builds its text only when the level is known.
 */
package logging

import android.util.Log

/**
 * The app's log: tagged lines, and lines at the levels of LogLevels (1 error … 5 verbose), written
 * to the Android log.
 */
object Logger {

    private const val TAG = "Toons"

    class Tagged internal constructor(private val tag: String) {
        fun d(message: String, vararg args: Any?) {
            // String.format runs only when args are given, so a message containing % with no args
            // is logged as is.
            Log.d(tag, if (args.isEmpty()) message else String.format(message, *args))
        }

        fun debug(message: String) {
            Log.d(tag, message)
        }

        fun error(message: String) {
            Log.e(tag, message)
        }

        fun error(throwable: Throwable, message: String) {
            Log.e(tag, message, throwable)
        }

        fun info(message: String) {
            Log.i(tag, message)
        }

        fun warn(message: String) {
            Log.w(tag, message)
        }

        fun verbose(message: String) {
            Log.v(tag, message)
        }

        fun log(message: Any?) {
            // A Throwable is logged as a warning with its stack trace; anything else goes through
            // toString, so a null message prints as null.
            if (message is Throwable) Log.w(tag, message) else Log.i(tag, message.toString())
        }
    }

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    /** Writes the message at the given level; 0 (no_log) and unknown levels write nothing. */
    @JvmStatic
    @JvmOverloads
    fun print(level: Int, throwable: Throwable? = null, message: () -> String) {
        val priority = when (level) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            5 -> Log.VERBOSE
            else -> return
        }
        // The lambda runs only after the level check, so a skipped level never builds its text;
        // with a throwable, a newline and its stack trace follow, so level 2 with an exception
        // logs the message then the trace at WARN.
        val text = message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, TAG, text)
    }
}
