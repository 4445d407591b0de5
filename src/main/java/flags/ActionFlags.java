package flags;

/** Flags that the engagement actions set while they run. */
public final class ActionFlags {
    public static boolean isEnabled;
    public static boolean isStoryActionInProgress;

    private ActionFlags() {
    }
}
