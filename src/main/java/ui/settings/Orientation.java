/*
 * Two layout directions; PlayerConfig2 falls back to HORIZONTAL when none is set.
 */
package ui.settings;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
