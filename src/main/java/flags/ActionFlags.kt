package flags

/**
 * Flags that EngagementViewModel raises around a user action request: isEnabled when one is
 * asked for, isStoryActionInProgress once it has been sent.
 */
object ActionFlags {
    @JvmField
    var isEnabled: Boolean = false

    @JvmField
    var isStoryActionInProgress: Boolean = false
}
