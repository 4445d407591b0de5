/*
 * Four side constants: start, end, top and bottom. A Kotlin EnumEntries view built from values()
 * is cached alongside them.
 */
package app.tooltip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Edge {
    START,
    END,
    TOP,
    BOTTOM;

    private static final EnumEntries<Edge> entries = EnumEntriesKt.enumEntries(values());
}
