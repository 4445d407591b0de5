/*
 * Five navigation target constants, NONE through CUSTOM, with no fields or behavior.
 */
package app.feedback;

public enum NavigationTarget {
    NONE,
    GO_BACK_TO_PLAYER,
    GO_BACK_TO_READER,
    OPEN_LAST_PLAYED_COMIC,
    CUSTOM
}
