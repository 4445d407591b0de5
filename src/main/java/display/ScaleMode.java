package display;

/**
 * How the player scales its picture; PlayerConfig2 falls back to NONE.
 */
public enum ScaleMode {
    NONE
}
