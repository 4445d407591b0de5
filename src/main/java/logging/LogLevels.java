/*
 * Defines six log levels, numbered from 0 for no_log up to 5 for verbose, as two lookup tables
 * built once when the class loads. One table maps a name to its number and the other maps the
 * number back to its name.
 */
package logging;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.HashMap;

public abstract class LogLevels {
    private static final HashMap nameToLevel;
    private static final HashMap levelToName;

    /**
     * Returns the field itself, so a change a caller makes to this map is seen by every other
     * caller.
     */
    public static final HashMap getLevelToName() {
        return levelToName;
    }

    public static final HashMap getNameToLevel() {
        return nameToLevel;
    }

    static {
        Pair noLogLevel = TuplesKt.to("no_log", 0);
        Pair errorLevel = TuplesKt.to("error", 1);
        Pair warnLevel = TuplesKt.to("warn", 2);
        Pair infoLevel = TuplesKt.to("info", 3);
        Pair debugLevel = TuplesKt.to("debug", 4);
        Pair verboseLevel = TuplesKt.to("verbose", 5);
        nameToLevel = MapsKt.hashMapOf(noLogLevel, errorLevel, warnLevel, infoLevel, debugLevel, verboseLevel);
        Pair noLogName = TuplesKt.to(0, "no_log");
        Pair errorName = TuplesKt.to(1, "error");
        Pair warnName = TuplesKt.to(2, "warn");
        Pair infoName = TuplesKt.to(3, "info");
        Pair debugName = TuplesKt.to(4, "debug");
        Pair verboseName = TuplesKt.to(5, "verbose");
        // This holds the same six pairs as nameToLevel, reversed. Adding or renaming a level in
        // one table without the other makes lookups fail in one direction.
        levelToName = MapsKt.hashMapOf(noLogName, errorName, warnName, infoName, debugName, verboseName);
    }
}
