package app.tooltip;

import app.enums.b_2;

public enum Edge {
    START,
    END,
    TOP,
    BOTTOM;

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final mr.a_2 entries = b_2.a(values());
}
